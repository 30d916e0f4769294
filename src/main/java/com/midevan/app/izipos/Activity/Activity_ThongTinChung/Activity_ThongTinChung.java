/*
 * Screen with two swipeable tabs. onCreate looks up the pager and the SmartTabLayout, then
 * initViewPager builds the logo fragment and the store-info fragment, passes them with their
 * titles to ViewPager_Adapter, and links the tab strip to the pager. initView must run first,
 * because initViewPager uses both view fields.
 */
package com.midevan.app.izipos.Activity.Activity_ThongTinChung;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.midevan.app.izipos.Activity.Activity_ThongTinChung.Fragment.Tab_LogoCuaHang;
import com.midevan.app.izipos.Activity.Activity_ThongTinChung.Fragment.Tab_ThongTinCuaHang;
import com.midevan.app.izipos.Adapter.ViewPager_Adapter;
import com.midevan.app.izipos.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_ThongTinChung extends AppCompatActivity {
    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private String[] TITLES;

    private ViewPager_Adapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__thong_tin_chung);
        initView();
        initViewPager();
    }

    private void initViewPager()
    {
        // The titles are listed in the same order as the fragments added below and are passed to
        // the adapter together with them.
        TITLES=new String[]{"LOGO CỬA HÀNG","THÔNG TIN CỬA HÀNG"};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Tab_LogoCuaHang());
        fragments.add(new Tab_ThongTinCuaHang());

        pagerAdapter = new ViewPager_Adapter(getSupportFragmentManager(), fragments, TITLES);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 pages on either side covers the whole two-page pager, so neither fragment's
        // view is torn down while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPagerTab.setFillViewport(true);

        // The tab strip builds its tabs from the pager's adapter, so it is linked only after
        // setAdapter.
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {

            }
        });
    }
    private void initView()
    {
        viewPagerTab=(SmartTabLayout)findViewById(R.id.viewPagerTab);
        viewPager=(ViewPager)findViewById(R.id.viewPager);
    }
}
