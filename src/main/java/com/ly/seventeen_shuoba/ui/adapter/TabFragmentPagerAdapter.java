/*
 * Serves a fixed list of fragments and matching titles to a ViewPager, keeping each page's
 * fragment once it is created.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final String[] pageTitles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[]  pageTitles) {
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pageTitles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * super is not called, so FragmentStatePagerAdapter never removes the fragment or saves its
     * state when the page leaves the window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // pageTitles needs at least as many entries as fragments, or this throws
        // ArrayIndexOutOfBoundsException.
        return pageTitles[position];
    }
}
