/*
 * Shows an invoice's details in two tabs, Tab_ThongTin and Tab_SanPham, and allows deleting the
 * invoice. onCreate reads saleId from the intent and starts fetching that sale's items. Either
 * callback then fills TITLES, builds the pager and posts events on the default EventBus: one with
 * the item list on success, plus the invoice deserialized from the intent's "DataBanHang" or
 * "DataTraHang" JSON. TITLES must be set before initViewPager, and the events are posted only
 * after the pager exists. Delete opens a confirmation dialog; a successful delete returns saleId
 * with result code KEY_RESULT and finishes.
 */
package com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice.DeleteInvoice_Presenter;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice.IDeleteInVoice_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_DeleteInvoice.Model.DataDeleteInvoce_Model;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.GetItemsSale_Presenter;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.IGetItemsSale_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Api_GetItemsSale.Model.ItemsSale_Model;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Fragment.Tab_SanPham;
import com.midevan.app.izipos.Activity.Activity_ChiTietHoaDon.Fragment.Tab_ThongTin;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Api_GetData_HoaDonBanHang.Model.SalesManageDataList_BanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Api_GetData_HoaDonTraHang.Model.SalesManageDataList_TraHang;
import com.midevan.app.izipos.Adapter.ViewPager_Adapter;
import com.midevan.app.izipos.EventBus.EventGetItemsSale;
import com.midevan.app.izipos.EventBus.EventViewDetailInvoice_BanHang;
import com.midevan.app.izipos.EventBus.EventViewDetailInvoice_TraHang;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.SessionUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Activity_ChiTietHoaDon extends AppCompatActivity implements IGetItemsSale_ViewListenner, IDeleteInVoice_ViewListenner, View.OnClickListener {
    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private ViewPager_Adapter pagerAdapter;
    private String TITLES[];
    private ImageView imgDelete, imgBack;
    private ProgressBar progressBar;
    /**
     * Static, so every instance shares it and other classes can read it as
     * Activity_ChiTietHoaDon.saleId; onCreate overwrites it only when the intent carries "saleId".
     */
    public static String saleId = "";
    private GetItemsSale_Presenter getItemsSale_presenter;
    private SessionUser sessionUser;
    private DeleteInvoice_Presenter deleteInvoice_presenter;
    /**
     * Result code passed to setResult after a successful delete, for the caller to compare against
     * in its result handling.
     */
    public static final int KEY_RESULT = 210296;
    /**
     * Item-count suffix for the second tab title; it stays empty unless the items fetch succeeds,
     * so after a failure the title has no count.
     */
    private String soluong = "";
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__chi_tiet_hoa_don);
        initView();
        // Gson is created before the request starts because both callbacks use it to parse the
        // intent's invoice JSON.
        gson = new Gson();
        if (getIntent().hasExtra("saleId"))
            saleId = getIntent().getStringExtra("saleId");
        sessionUser = new SessionUser(getBaseContext());
        deleteInvoice_presenter = new DeleteInvoice_Presenter();
        getItemsSale_presenter = new GetItemsSale_Presenter();
        // Token and location come from the stored session; the answer arrives in
        // onSuccess_GetItemsSale or onFailed_GetItemsSale.
        getItemsSale_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), saleId);
    }

    private void initView() {
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewPagerTab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        imgDelete = (ImageView) findViewById(R.id.imgDelete);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        imgDelete.setOnClickListener(this);
        imgBack.setOnClickListener(this);

    }

    /**
     * Fragments are added in the same order as TITLES, so the first tab is Tab_ThongTin and the
     * second Tab_SanPham; TITLES is null until a callback assigns it.
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Tab_ThongTin());
        fragmentList.add(new Tab_SanPham());
        pagerAdapter = new ViewPager_Adapter(getSupportFragmentManager(), fragmentList, TITLES);
        viewPager.setAdapter(pagerAdapter);
        // Keeps both tab fragments alive instead of destroying the one that goes off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPagerTab.setFillViewport(true);
        viewPagerTab.setViewPager(viewPager);

    }

    @Override
    public void onSuccess_GetItemsSale(List<ItemsSale_Model> itemsSale_models) {
        // For example, 3 items give " ( 3 )", making the second title the product string followed
        // by " ( 3 )".
        soluong = " ( " + itemsSale_models.size() + " )";
        TITLES = new String[]{getBaseContext().getResources().getString(R.string.thongtin), getBaseContext().getResources().getString(R.string.sanpham) + soluong};
        initViewPager();
        // Copies the items into a new list so the posted event holds its own list rather than the
        // one received from the presenter.
        List<ItemsSale_Model> items = new ArrayList<>();
        items.addAll(itemsSale_models);
        EventBus.getDefault().post(new EventGetItemsSale(items));
        // The two extras are checked independently, so an intent carrying both posts both invoice
        // events.
        if (getIntent().hasExtra("DataBanHang")) {
            String bundle = getIntent().getStringExtra("DataBanHang");
            SalesManageDataList_BanHang salesManageDataList_banHang = gson.fromJson(bundle, SalesManageDataList_BanHang.class);
            EventBus.getDefault().post(new EventViewDetailInvoice_BanHang(salesManageDataList_banHang));
        }
        if (getIntent().hasExtra("DataTraHang")) {
            String bundle = getIntent().getStringExtra("DataTraHang");
            SalesManageDataList_TraHang salesManageDataList_traHang = gson.fromJson(bundle, SalesManageDataList_TraHang.class);
            EventBus.getDefault().post(new EventViewDetailInvoice_TraHang(salesManageDataList_traHang));
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed_GetItemsSale(String message) {
        Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
        // Tabs are still built on failure so the screen is usable, just without an item count; the
        // invoice itself came with the intent and is shown as on success.
        TITLES = new String[]{getBaseContext().getResources().getString(R.string.thongtin), getBaseContext().getResources().getString(R.string.sanpham) + soluong};
        initViewPager();
        if (getIntent().hasExtra("DataBanHang")) {
            EventBus.getDefault().post(new EventViewDetailInvoice_BanHang(gson.fromJson(getIntent().getStringExtra("DataBanHang"), SalesManageDataList_BanHang.class)));
        }
        if (getIntent().hasExtra("DataTraHang")) {
            EventBus.getDefault().post(new EventViewDetailInvoice_TraHang(gson.fromJson(getIntent().getStringExtra("DataTraHang"), SalesManageDataList_TraHang.class)));
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgDelete:
                LayoutInflater layoutInflater = getLayoutInflater();
                // Inflated with no parent because the dialog supplies the container when
                // setContentView is called.
                View view = layoutInflater.inflate(R.layout.dialog_delete_invoice, null);
                final Dialog dialog = new Dialog(Activity_ChiTietHoaDon.this);
                dialog.setContentView(view);
                dialog.setCancelable(true);
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                // A transparent background inset by 50 pixels leaves a margin around the dialog
                // content inside the full-width window.
                InsetDrawable insetDrawable = new InsetDrawable(colorDrawable, 50);
                dialog.getWindow().setBackgroundDrawable(insetDrawable);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                // The buttons are looked up in the inflated dialog view, not in the activity
                // layout, where findViewById would not find them.
                Button btnXoa = (Button) view.findViewById(R.id.btnXoa);
                Button btnHuy = (Button) view.findViewById(R.id.btnHuyBo);

                btnHuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                btnXoa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request starts and the dialog closes at once; the outcome
                        // arrives later in onSuccess_DeleteInVoice or onFailed_DeleteInVoice.
                        deleteInvoice();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    private void deleteInvoice() {
        // Uses the same static saleId, token and location as the items fetch in onCreate.
        deleteInvoice_presenter.receiveHandle(this, sessionUser.getSessionUser().getToken(), sessionUser.getSessionUser().getLocationId(), saleId);
    }

    @Override
    public void onSuccess_DeleteInVoice(DataDeleteInvoce_Model dataDeleteInvoce_model) {
        Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.quatrinhxoathanhcong), Toast.LENGTH_SHORT).show();
        // The returned intent carries the deleted saleId, so the calling screen knows which
        // invoice was removed when it sees KEY_RESULT.
        Intent intent = new Intent();
        intent.putExtra("saleId", saleId);
        setResult(KEY_RESULT, intent);
        finish();
    }

    @Override
    public void onFailed_DeleteInVoice(String message) {
        // "404" means the invoice could not be deleted; other messages are shown as-is
        if(message.equals("404"))
            Toast.makeText(getBaseContext(), getBaseContext().getResources().getString(R.string.quatrinhxoakhongthanhcong), Toast.LENGTH_SHORT).show();
       else Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
    }
}
