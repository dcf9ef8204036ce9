/*
 * Feeds a ViewPager from a list of FragmentTab entries through FragmentStatePagerAdapter and
 * returns each tab's fragment by position.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ly.seventeen_shuoba.widget.FragmentTab;

import java.util.List;

public class StatePagerFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<FragmentTab> fragments;

    public StatePagerFragmentAdapter(FragmentManager fm, List<FragmentTab> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * The empty body never calls the base class, so pages leaving the offscreen range are neither
     * removed nor have their state saved.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls getItem when it needs a fragment for a position it does not
        // currently hold.
        return fragments.get(position).getFragment();
    }
}
