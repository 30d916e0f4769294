/*
 * Screen with two swipeable tabs whose titles come from a fixed array. onCreate first looks up the
 * tab strip and the pager, then initViewPager builds both fragments, wires the adapter and links
 * the tab strip. initView must run before initViewPager, because initViewPager uses both views.
 */
package com.midevan.app.izipos.Activity.Activity_ThietLapHoaDon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.midevan.app.izipos.Activity.Activity_ThietLapHoaDon.Fragment.Tab_HoaDonHienThi;
import com.midevan.app.izipos.Activity.Activity_ThietLapHoaDon.Fragment.Tab_ThongTinHienThi;
import com.midevan.app.izipos.Adapter.ViewPager_Adapter;
import com.midevan.app.izipos.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_ThietLapHoaDon extends AppCompatActivity {

    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private ViewPager_Adapter pagerAdapter;
    /**
     * The adapter reads these titles by position, so their order must match the order of the
     * fragments list.
     */
    private String[] TITLES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__thiet_lap_hoa_don);

        //init view
        initView();

        //init viewpager
        initViewPager();
    }

    /*
         * initViewPager
         */
    private void initViewPager() {

        //TITLE
        TITLES = new String[]{"THÔNG TIN HIỂN THỊ", "HÓA ĐƠN HIỂN THỊ"};

        // Index 0 pairs with the first title and index 1 with the second.
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new Tab_ThongTinHienThi());
        fragments.add(new Tab_HoaDonHienThi());

        pagerAdapter = new ViewPager_Adapter(getSupportFragmentManager(), fragments, TITLES);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, which is 2, so both pages stay in memory once created
        // instead of being destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(TITLES.length);

        viewPagerTab.setFillViewport(true);
        viewPagerTab.setViewPager(viewPager);
        // The click handler is empty, so tapping a tab keeps the strip's default page switching.
        viewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {

            }
        });
    }

    /*
         * Init View
         */
    private void initView() {

        // Both ids must exist in the layout set in onCreate, or these calls return null and
        // initViewPager fails.
        viewPagerTab = findViewById(R.id.viewPagerTab);
        viewPager = findViewById(R.id.viewPager);
    }
}
