/*
 * Shows two tabbed pages in a ViewPager, with a SmartTabLayout strip as the tab bar. onCreate
 * inflates the layout, then looks up the two views, then builds the pager. That order matters
 * because initViewPager dereferences the views that initView assigns. Titles and fragments are
 * paired by index, so the first title labels the first fragment.
 */
package com.midevan.app.izipos.Activity.Activity_TaiKhoan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Fragment.Tab_TaiKhoan;
import com.midevan.app.izipos.Activity.Activity_TaiKhoan.Fragment.Tab_ThongTinTaiKhoan;
import com.midevan.app.izipos.Adapter.ViewPager_Adapter;
import com.midevan.app.izipos.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_TaiKhoan extends AppCompatActivity {
    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private ViewPager_Adapter pagerAdapter;
    private String[] TITLES;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tai_khoan);
        initView();
        initViewPager();
    }

    private void initViewPager() {
        // Both arrays must keep the same length and order, since the adapter pairs them by
        // position.
        TITLES = new String[]{"ẢNH ĐẠI DIỆN", "THÔNG TIN TÀI KHOẢN"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Tab_TaiKhoan());
        fragmentList.add(new Tab_ThongTinTaiKhoan());

        pagerAdapter = new ViewPager_Adapter(this.getSupportFragmentManager(), fragmentList, TITLES);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments attached while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);

        viewPagerTab.setFillViewport(true);
        // The pager needs its adapter before it is bound to the tab strip, so that the strip can
        // read the page count and titles.
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
            }
        });
    }

    private void initView() {
        viewPagerTab = findViewById(R.id.viewPagerTab);
        viewPager =  findViewById(R.id.viewPager);
    }
}
