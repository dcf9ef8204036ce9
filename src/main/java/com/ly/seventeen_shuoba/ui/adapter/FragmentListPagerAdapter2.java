/*
 * Serves a fixed list of fragments to a ViewPager, taking the count and each page straight from
 * the list given at construction. Pages are never torn down, because destroyItem ignores the
 * request.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * fragment分页适配
 */
public class FragmentListPagerAdapter2 extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
     * super is not called, so FragmentPagerAdapter never detaches the fragment and pages scrolled
     * away from keep their fragment attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的 Fragment
    }
}
