/*
 * Pager adapter over a list of fragments with a parallel title array whose entries pair by index;
 * the titles array must be at least as long as the list, or getPageTitle throws for the extra
 * pages.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TitledPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public TitledPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on every call; the base class asks only when the
        // FragmentManager has no fragment for this position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title for page 2 is titles[2], matching fragments.get(2).
        return titles[position];
    }
}
