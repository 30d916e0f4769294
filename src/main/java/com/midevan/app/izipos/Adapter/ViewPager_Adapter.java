/*
 * Feeds a ViewPager from a list of fragments. Each page returns the fragment at its position, and
 * the page count is the size of the list.
 */
package com.midevan.app.izipos.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; titles[i] is the tab text of page i.
 */
public class ViewPager_Adapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titles;

    public ViewPager_Adapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        // The list is kept, not copied, so changing it after construction changes what getItem and
        // getCount report.
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least one entry per fragment; otherwise the lookup for a later page
        // throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
