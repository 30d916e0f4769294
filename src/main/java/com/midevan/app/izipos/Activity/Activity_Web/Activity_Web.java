/*
 * Shows a web page in a WebView with JavaScript enabled, taking the address from the launching
 * intent's "url" extra. onCreate binds the views and configures the WebView before it loads
 * anything. Configuring the WebView opens a progress dialog and installs a client that keeps link
 * navigation inside the same WebView. The client closes the progress dialog when a page finishes
 * and shows a custom error dialog when loading fails. Both the error dialog's confirm button and
 * the back image close the activity.
 */
package com.midevan.app.izipos.Activity.Activity_Web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevan.app.izipos.R;

public class Activity_Web extends AppCompatActivity implements View.OnClickListener {
    private String url = "";
    private WebView web_view;
    private ImageView img_back;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__web);
        initView();
        // initWebView must run before loadUrl so that the client and the progress dialog are in
        // place for the first load.
        initWebView();
        // The address comes only from this extra and replaces the empty default of the field;
        // getStringExtra returns null when the extra is absent.
        url = getIntent().getStringExtra("url");
        web_view.loadUrl(url);
    }

    private void initView() {
        web_view = (WebView) findViewById(R.id.web_view);
        img_back = (ImageView) findViewById(R.id.img_back);

        img_back.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The dialog is shown at once, before any page starts loading, and stays up until
        // onPageFinished dismisses it.
        progressDialog = ProgressDialog.show(Activity_Web.this, getBaseContext().getResources().getString(R.string.thongbao),
                "Loading...");


        web_view.setWebViewClient(new WebViewClient() {
            // Each link is loaded into this same WebView, and returning true reports it as
            // handled, so navigation stays in the activity.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs for every page, including ones loaded after the dialog is
                // already gone, so the dialog is dismissed only while it still shows.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_layout_1, null);
                final Dialog dialog = new Dialog(Activity_Web.this);
                dialog.setContentView(dialoglayout);
                dialog.setCancelable(true);
                ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                // A transparent background inset by 50 px on each side, combined with the
                // MATCH_PARENT width below, keeps the dialog 50 px in from the screen edges.
                InsetDrawable inset = new InsetDrawable(back, 50);
                dialog.getWindow().setBackgroundDrawable(inset);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.show();
                Button btn_dongy, btn_huybo;
                btn_dongy = (Button) dialoglayout.findViewById(R.id.btn_dongy);
                btn_huybo = (Button) dialoglayout.findViewById(R.id.btn_huybo);
                TextView txt_title = (TextView) dialoglayout.findViewById(R.id.txt_title);
                txt_title.setText(getBaseContext().getResources().getString(R.string.dacoloixayra));
                // Only the confirm button stays visible, so the user leaves through it or by
                // cancelling the dialog, which setCancelable(true) allows.
                btn_huybo.setVisibility(View.GONE);

                btn_huybo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_dongy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming closes the whole activity, not just the dialog.
                        finish();
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        }
    }
}
