/*
 * Screen that shows one web page, whose address arrives as the intent extra "url". onCreate finds
 * the views, prepares the WebView (JavaScript on, a progress dialog shown, a custom client
 * installed) and then loads the URL. The client keeps link navigation inside this WebView and
 * dismisses the progress dialog when a page finishes. On a load error it shows a dialog whose
 * confirm button closes the screen. The back icon and the error dialog both end the activity, and
 * onDestroy removes the progress dialog if it is still up.
 */
package com.midevan.app.izipos.Activity.Activity_TinChiTiet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevan.app.izipos.R;

public class Activity_TinChiTiet extends AppCompatActivity implements View.OnClickListener{
    private WebView web_view;
    private ProgressDialog progressBar;
    private ImageView img_back;

    /**
     * Starts empty and is replaced in onCreate by the intent extra before the first load.
     */
    private String url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tin_chi_tiet);
        initView();
        // The client and the progress dialog must exist before loadUrl, or the first page's finish
        // and error events would go unhandled.
        initWebView();
        url=getIntent().getStringExtra("url");
        web_view.loadUrl(url);
    }
    private void initView()
    {
        web_view=(WebView)findViewById(R.id.web_view);
        img_back=(ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Shown before the first load and dismissed from onPageFinished, or when the screen ends.
        progressBar=ProgressDialog.show(Activity_TinChiTiet.this, getBaseContext().getResources().getString(R.string.baiviet), "Loading...");
        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // this screen instead of handing the link elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire for every page or redirect, but the dialog is shown only
                // once, so it is dismissed only while it is still visible.
                if(progressBar.isShowing())
                    progressBar.dismiss();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                LayoutInflater inflater=getLayoutInflater();
                final View dialogView=inflater.inflate(R.layout.dialog_layout_1, null);
                final Dialog dialog=new Dialog(Activity_TinChiTiet.this);
                dialog.setContentView(dialogView);
                dialog.setCancelable(true);
                ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                // A transparent background inset by 50 pixels on each side leaves a margin around
                // the full-width dialog.
                InsetDrawable inset = new InsetDrawable(back, 50);
                dialog.getWindow().setBackgroundDrawable(inset);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();

                Button btn_done = (Button) dialogView.findViewById(R.id.btn_dongy);
                Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_huybo);
                TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_title);
                txt_title.setText(getBaseContext().getResources().getString(R.string.dacoloixayra));
                // The cancel button is hidden, so confirm is the only button shown. Because the
                // dialog is cancelable, the back key can still close it and leave the user on the
                // page.
                btn_cancel.setVisibility(View.GONE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming closes the whole screen, and the dialog is dismissed as well
                        // so it is not left open over the finishing activity.
                        finish();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The page may still be loading, and its progress dialog must not outlive the screen.
        if (progressBar.isShowing())
            progressBar.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // img_back is the only view registered with this listener.
        switch (v.getId())
        {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
