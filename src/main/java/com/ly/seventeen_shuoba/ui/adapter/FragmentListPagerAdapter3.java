/*
 * Serves a caller-owned list of fragments to a ViewPager by position; the list is held by
 * reference, so changes the caller makes show after notifyDataSetChanged.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter3 extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragmentListPagerAdapter3(FragmentManager fm, List<Fragment> fragments) {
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
     * Does not call super, so this adapter never detaches the fragments of pages scrolled away,
     * and they stay in the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁已创建的 Fragment
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE; // 告诉 ViewPager 数据已经改变
    }
}
