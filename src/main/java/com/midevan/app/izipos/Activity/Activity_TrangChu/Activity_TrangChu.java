/*
 * Home screen that sets up a three-tab pager and a navigation drawer, then loads shared account
 * data and adjusts the drawer to it. Shortly after creation it asks GetCommon_Presenter for that
 * data using the token stored in SessionUser. The presenter answers through onSuccess_GetCommon or
 * onFailed_GetCommon. On success the activity refreshes the user-info and avatar sessions and
 * fills in a default stock location if the session has none. It then broadcasts the location id on
 * EventBus, hides drawer entries according to the user's roles, and shows the name and avatar. The
 * activity stays registered on EventBus from its first onStart until onDestroy, so later
 * EventChangeInfo posts redraw the header from the sessions.
 */
package com.midevan.app.izipos.Activity.Activity_TrangChu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;
import com.midevan.app.izipos.Activity.Activity_BaoCaoSanPham.Activity_BaoCaoSanPham;
import com.midevan.app.izipos.Activity.Activity_CaiDat.Activity_CaiDat;
import com.midevan.app.izipos.Activity.Activity_DangNhap.API_DangNhap.Model.Data_DangNhap;
import com.midevan.app.izipos.Activity.Activity_HoaDonBanHang.Activity_HoaDonBanHang;
import com.midevan.app.izipos.Activity.Activity_HoaDonTraHang.Activity_HoaDonTraHang;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Activity_TaiKhoan2;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.GetCommon_Presenter;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.IGetCommon_ViewListenner;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.DataCommon_Model;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Api_GetCommon.Model.Role;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Tab_NhatKy;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Tab_ThongKe;
import com.midevan.app.izipos.Activity.Activity_TrangChu.Fragment.Tab_TinTuc;
import com.midevan.app.izipos.Adapter.ViewPager_Adapter;
import com.midevan.app.izipos.EventBus.EventChangeInfo;
import com.midevan.app.izipos.EventBus.EventGetStockLocationSuccess;
import com.midevan.app.izipos.R;
import com.midevan.app.izipos.Util.AvatarUser_Model;
import com.midevan.app.izipos.Util.SessionAvatarUser;
import com.midevan.app.izipos.Util.SessionUser;
import com.midevan.app.izipos.Util.SessionUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Activity_TrangChu extends AppCompatActivity implements IGetCommon_ViewListenner, View.OnClickListener {
    private CircleImageView imgAvatar;
    private TextView tvName;
    private ImageView imgCaiDat;

    private GetCommon_Presenter getCommon_presenter;

    private SessionUser sessionUser;
    private SessionUserInfo sessionUserInfo;
    private SessionAvatarUser sessionAvatarUser;
    private LinearLayout lnProfile;

    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private ViewPager_Adapter pagerAdapter;
    /**
     * Tab captions, in the same order as the fragments built in initViewPager; the adapter pairs
     * them by index.
     */
    private String TITLES[];

    //navigation
    private LinearLayout lnBetKitchens, lnBanHangPos, lnSanPham, lnNhomSanPham, lnKhachHang, lnNhaCungCap, lnQuanLyPhongBan, lnBaoCaoSanPham;
    private View viewTop, viewSanPham, viewNhomSanPham, viewKhachHang, viewNhaCungCap, viewQuanLyPhongBan, viewBaoCaoSanPham;
    private DrawerLayout drawerLayout;
    private ImageView img_menu;

    private LinearLayout ln_quanlykhohang, ln_quanlyhoadon;
    private LinearLayout ln_child_quanlykhohang, ln_child_quanlyhoadon;
    private ImageView img_qlkh, img_qlhd;

    private LinearLayout ln_child_hoadonbanhang;
    private ImageView img_taikhoan;
    private View viewQuanLyKhoHang, viewQuanLyHoaDon;

    private LinearLayout ln_child_hoadontrahang;

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__trang_chu);

        // initView must run first, because initViewPager uses viewPager and viewPagerTab, which it
        // looks up.
        initView();
        initViewPager();

        // The sessions and the presenter are created before the delayed request is posted, so
        // getCommon and the callbacks can use them.
        sessionUser = new SessionUser(getBaseContext());
        sessionUserInfo = new SessionUserInfo(getBaseContext());
        sessionAvatarUser = new SessionAvatarUser(getBaseContext());
        getCommon_presenter = new GetCommon_Presenter();



        // The Handler is bound to the main looper here, so getCommon runs on the UI thread 500 ms
        // after onCreate returns; the presenter's callbacks then update views directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCommon();
            }
        }, 500);



    }

    private void getCommon() {
        // Sends the token saved at login; this activity itself never checks that SessionUser holds
        // one.
        getCommon_presenter.receiveHandle(Activity_TrangChu.this, sessionUser.getSessionUser().getToken());
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void initViewPager() {
        TITLES = new String[]{getBaseContext().getResources().getString(R.string.thongke),
                getBaseContext().getResources().getString(R.string.nhatky),
                getBaseContext().getResources().getString(R.string.tintuc)};

        // Order here decides tab order: index 0 statistics, 1 journal, 2 news.
        List<Fragment> listFragment = new ArrayList<Fragment>();
        listFragment.add(new Tab_ThongKe());
        listFragment.add(new Tab_NhatKy());
        listFragment.add(new Tab_TinTuc());


        pagerAdapter = new ViewPager_Adapter(getSupportFragmentManager(), listFragment, TITLES);
        viewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 3, no tab fragment is destroyed when the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(3);

        viewPagerTab.setFillViewport(true);
        viewPagerTab.setViewPager(viewPager);
        // The tab click listener is empty, so a tap only does the pager's own page change.
        viewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
            }
        });
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void initView() {
        lnProfile = findViewById(R.id.lnProfile);

        imgAvatar = findViewById(R.id.imgAvatar);
        imgCaiDat = findViewById(R.id.imgCaiDat);
        tvName = findViewById(R.id.tvName);

        lnBetKitchens = findViewById(R.id.lnBetKitchens);
        lnBanHangPos = findViewById(R.id.lnBanHangPos);
        lnSanPham = findViewById(R.id.lnSanPham);
        lnNhomSanPham = findViewById(R.id.lnNhomSanPham);
        lnKhachHang = findViewById(R.id.lnKhachHang);
        lnNhaCungCap = findViewById(R.id.lnNhaCungCap);
        lnQuanLyPhongBan = findViewById(R.id.lnQuanLyPhongBan);

        viewBaoCaoSanPham = findViewById(R.id.viewBaoCaoSanPham);
        viewQuanLyPhongBan = findViewById(R.id.viewQuanLyPhongBan);
        viewNhaCungCap = findViewById(R.id.viewNhaCungCap);
        viewKhachHang = findViewById(R.id.viewKhachHang);
        viewQuanLyHoaDon = findViewById(R.id.viewQuanLyHoaDon);
        viewQuanLyKhoHang = findViewById(R.id.viewQuanLyKhoHang);
        viewNhomSanPham = findViewById(R.id.viewNhomSanPham);
        viewSanPham = findViewById(R.id.viewSanPham);
        viewTop = findViewById(R.id.viewTop);

        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewPagerTab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        drawerLayout = findViewById(R.id.drawerLayout);
        img_menu = findViewById(R.id.img_menu);

        ln_quanlykhohang = findViewById(R.id.ln_quanlykhohang);
        ln_quanlyhoadon = findViewById(R.id.ln_quanlyhoadon);

        ln_child_quanlykhohang = findViewById(R.id.ln_child_quanlykhohang);
        ln_child_quanlyhoadon = findViewById(R.id.ln_child_quanlyhoadon);

        ln_child_hoadonbanhang = findViewById(R.id.ln_child_hoadonbanhang);

        img_qlkh = findViewById(R.id.img_qlkh);
        img_qlhd = findViewById(R.id.img_qlhd);
        img_taikhoan = findViewById(R.id.img_taikhoan);

        ln_child_hoadontrahang = findViewById(R.id.ln_child_hoadontrahang);
        lnBaoCaoSanPham = findViewById(R.id.lnBaoCaoSanPham);

        //hide:
        lnBanHangPos.setVisibility(View.GONE);
        lnBetKitchens.setVisibility(View.GONE);
        viewTop.setVisibility(View.GONE);

        lnSanPham.setVisibility(View.GONE);
        viewSanPham.setVisibility(View.GONE);

        lnNhomSanPham.setVisibility(View.GONE);
        viewNhomSanPham.setVisibility(View.GONE);

        // Of the drawer groups with collapsible children, only the invoice group (ln_quanlyhoadon)
        // stays visible at start; the stock group is hidden along with its divider.
        ln_quanlykhohang.setVisibility(View.GONE);
        viewQuanLyKhoHang.setVisibility(View.GONE);

        lnKhachHang.setVisibility(View.GONE);
        viewKhachHang.setVisibility(View.GONE);

        lnNhaCungCap.setVisibility(View.GONE);
        viewNhaCungCap.setVisibility(View.GONE);

        lnQuanLyPhongBan.setVisibility(View.GONE);
        viewQuanLyPhongBan.setVisibility(View.GONE);


        // Every clickable view routes to this activity's onClick, which tells them apart by view
        // id.
        lnProfile.setOnClickListener(this);
        imgCaiDat.setOnClickListener(this);

        lnBaoCaoSanPham.setOnClickListener(this);
        ln_child_hoadontrahang.setOnClickListener(this);

        img_taikhoan.setOnClickListener(this);
        ln_child_hoadonbanhang.setOnClickListener(this);

        ln_quanlykhohang.setOnClickListener(this);
        ln_quanlyhoadon.setOnClickListener(this);

        img_menu.setOnClickListener(this);
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onSuccess_GetCommon(DataCommon_Model data) {
        //info user:
        sessionUserInfo.clearUserInfoStorage();
        // User info is replaced wholesale: the old record is cleared before the new one from the
        // response is stored.
        sessionUserInfo.createSessionUserInfo(data.getUserInfo());
        //avatar user:
        AvatarUser_Model avatarUser_model = new AvatarUser_Model();
        avatarUser_model.setMobileProfileAvatarDirPath(data.getMobileProfileAvatarDirPath());
        avatarUser_model.setUserInfo(data.getUserInfo().getAvatar());
        // The store name is read from the current avatar session before that session is cleared
        // two lines down; reading it afterwards would lose it.
        avatarUser_model.setNameStore(sessionAvatarUser.getSessionAvatarUser().getNameStore());

        sessionAvatarUser.clearAvatarUserStorage();
        sessionAvatarUser.createSessionAvatarUser(avatarUser_model);

        //set LocationID mặc định if Empty
        if (sessionUser.getSessionUser().getLocationId().isEmpty()){
            // Runs only on first use with no saved location: it takes the first stock location
            // flagged as default and stops at it. If none is flagged, or the list is empty, the id
            // stays the empty string.
            String localtionID_dealt = "";
            for (int i = 0; i < data.getStockLocation().size(); i ++){
                if (data.getStockLocation().get(i).getDefaultLocation() == true){
                    localtionID_dealt = String.valueOf(data.getStockLocation().get(i).getLocationId());
                    break;
                }
            }

            // The session is rebuilt from a fresh Data_DangNhap that carries only the business
            // field and token already stored, plus the chosen location id.
            Data_DangNhap data_dangNhap = new Data_DangNhap();
            data_dangNhap.setBiznessField(sessionUser.getSessionUser().getBiznessField());
            data_dangNhap.setToken(sessionUser.getSessionUser().getToken());
            data_dangNhap.setLocationId(localtionID_dealt);

            //session:
            sessionUser.clearUserStorage();
            sessionUser.createSessionUser(data_dangNhap);
        }
        // Posted whether or not a default was just chosen, so subscribers always receive the
        // location id currently in the session.
        EventGetStockLocationSuccess eventGetStockLocationSuccess = new EventGetStockLocationSuccess(sessionUser.getSessionUser().getLocationId());
        EventBus.getDefault().post(eventGetStockLocationSuccess);

        boolean isContai = false;
        // Finds whether any role has id 1 or 2; isContai stays false for an empty role list, which
        // hides the entries below.
        for (Role item : data.getRoles())
            if (item.getRoleId() == 1 || item.getRoleId() == 2){
                isContai = true;
                break;
            }

        // Most of these entries were already hidden in initView, and nothing here shows them
        // again. The invoice group and its divider are the only items whose visibility this block
        // changes.
        if (isContai == false){
            lnBanHangPos.setVisibility(View.GONE);
            lnBetKitchens.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);

            lnSanPham.setVisibility(View.GONE);
            viewSanPham.setVisibility(View.GONE);

            lnNhomSanPham.setVisibility(View.GONE);
            viewNhomSanPham.setVisibility(View.GONE);

            ln_quanlyhoadon.setVisibility(View.GONE);
            viewQuanLyHoaDon.setVisibility(View.GONE);

            ln_quanlykhohang.setVisibility(View.GONE);
            viewQuanLyKhoHang.setVisibility(View.GONE);

            lnKhachHang.setVisibility(View.GONE);
            viewKhachHang.setVisibility(View.GONE);

            lnNhaCungCap.setVisibility(View.GONE);
            viewNhaCungCap.setVisibility(View.GONE);

            lnQuanLyPhongBan.setVisibility(View.GONE);
            viewQuanLyPhongBan.setVisibility(View.GONE);
        }

        //show:
        tvName.setText(sessionUserInfo.getSessionUserInfo().getFirstName());
        // The avatar loads only when the session has a store name and a non-empty avatar file
        // name; otherwise the image view keeps its previous image.
        if (sessionAvatarUser.getSessionAvatarUser().getNameStore().isEmpty() || sessionAvatarUser.getSessionAvatarUser().getUserInfo() == null || sessionAvatarUser.getSessionAvatarUser().getUserInfo().isEmpty()){
        }
        else{
            // The URL is the directory path joined directly with the file name, for example
            // "avatars/" + "u7.png" gives "avatars/u7.png"; the directory value must end in its
            // own separator.
            Picasso.get().load(sessionAvatarUser.getSessionAvatarUser().getMobileProfileAvatarDirPath() + sessionAvatarUser.getSessionAvatarUser().getUserInfo())
                    .into(imgAvatar);
        }

    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onFailed_GetCommon(String ms) {
        // The presenter's message is shown as-is, and nothing else on the screen changes on
        // failure.
        Toast.makeText(Activity_TrangChu.this.getBaseContext(), ms, Toast.LENGTH_SHORT).show();
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press builds and shows a new confirmation dialog and is consumed here, so the
        // screen stays behind the dialog until the user confirms.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The layout is inflated without a parent, then given to the dialog as its whole
            // content.
            LayoutInflater inflater = getLayoutInflater();
            View alertLayout = inflater.inflate(R.layout.dialog_layout_1, null);

            // exit confirmation dialog
            Dialog dialog = new Dialog(Activity_TrangChu.this);
            dialog.setContentView(alertLayout);
            dialog.setCancelable(true);
            ColorDrawable cd = new ColorDrawable(android.graphics.Color.TRANSPARENT);
            // The 50 px inset on a transparent background leaves a margin on every side of the
            // dialog, even though the window is set to full width below.
            InsetDrawable inset = new InsetDrawable(cd, 50);
            dialog.getWindow().setBackgroundDrawable(inset);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.show();

            Button btn_dongy, btn_huybo;
            TextView txt_title;

            // The buttons are found on alertLayout after show(); this works because that view is
            // the dialog's content.
            btn_dongy = (Button) alertLayout.findViewById(R.id.btn_dongy);
            btn_huybo = (Button) alertLayout.findViewById(R.id.btn_huybo);

            txt_title = alertLayout.findViewById(R.id.txt_title);
            txt_title.setText(getBaseContext().getResources().getString(R.string.banchacchanmuonthoat));

            btn_huybo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn_dongy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming finishes this activity, sends the user to the home screen in a
                    // new task, and then ends the app's whole process.
                    Activity_TrangChu.this.finish();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());

                    dialog.dismiss();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed here fall through with no effect.
        switch (v.getId()){
            case R.id.lnProfile:
                Intent intent = new Intent(Activity_TrangChu.this, Activity_TaiKhoan2.class);
                startActivity(intent);
                break;
            // The drawer's account icon and the header profile row open the same account screen.
            case R.id.img_taikhoan:
                Intent intent1 = new Intent(Activity_TrangChu.this, Activity_TaiKhoan2.class);
                startActivity(intent1);
                break;
            case R.id.imgCaiDat:
                Intent intent2 = new Intent(Activity_TrangChu.this, Activity_CaiDat.class);
                startActivity(intent2);
                break;
            case R.id.ln_child_hoadonbanhang:
                //hóa đơn bán hàng
                Intent intent3 = new Intent(Activity_TrangChu.this, Activity_HoaDonBanHang.class);
                startActivity(intent3);
                break;
            case R.id.ln_child_hoadontrahang:
                //hóa đơn trả hàng
                Intent intent4 = new Intent(Activity_TrangChu.this, Activity_HoaDonTraHang.class);
                startActivity(intent4);
                break;
            case R.id.lnBaoCaoSanPham:
                //báo cáo sản phẩm
                Intent intent5 = new Intent(Activity_TrangChu.this, Activity_BaoCaoSanPham.class);
                startActivity(intent5);
                break;
            case R.id.img_menu:
                // Gravity.START opens the drawer on the leading edge, which is left in
                // left-to-right layouts.
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.ln_quanlykhohang:
                // Toggles the stock management sub-list and flips its arrow: expanded shows the up
                // arrow, collapsed shows the down arrow. The check is only for GONE, so an
                // INVISIBLE list would be treated as open and collapsed.
                if (ln_child_quanlykhohang.getVisibility() == View.GONE) {
                    ln_child_quanlykhohang.setVisibility(View.VISIBLE);
                    img_qlkh.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.ic_dropup_grey));
                } else {
                    ln_child_quanlykhohang.setVisibility(View.GONE);
                    img_qlkh.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.ic_dropdown_grey));
                }
                break;
            case R.id.ln_quanlyhoadon:
                // Same toggle for the invoice sub-list, with its own arrow image.
                if (ln_child_quanlyhoadon.getVisibility() == View.GONE) {
                    ln_child_quanlyhoadon.setVisibility(View.VISIBLE);
                    img_qlhd.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.ic_dropup_grey));
                } else {
                    ln_child_quanlyhoadon.setVisibility(View.GONE);
                    img_qlhd.setImageDrawable(getBaseContext().getResources().getDrawable(R.drawable.ic_dropdown_grey));
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the foreground, so the isRegistered
        // check keeps EventBus from rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps this activity subscribed while it is stopped
        // behind other screens, so changes made there still reach the header.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it may set views directly whatever thread posted the event.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeInfo event) {
        // Name and avatar are read from the sessions, not from the event, so the header shows
        // whatever the sessions hold when the event arrives. The avatar rule is the same one used
        // after a successful load.
        tvName.setText(sessionUserInfo.getSessionUserInfo().getFirstName());
        if (sessionAvatarUser.getSessionAvatarUser().getNameStore().isEmpty() || sessionAvatarUser.getSessionAvatarUser().getUserInfo() == null || sessionAvatarUser.getSessionAvatarUser().getUserInfo().isEmpty()){
        }
        else{
            Picasso.get().load(sessionAvatarUser.getSessionAvatarUser().getMobileProfileAvatarDirPath() + sessionAvatarUser.getSessionAvatarUser().getUserInfo())
                    .into(imgAvatar);
        }
    }
}
