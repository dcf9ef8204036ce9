/*
 * Fill-in-the-blank variant that only supplies its own item layout and content layout to
 * SmallClickFillBlankFragment.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.LayoutInflater;
import android.view.View;

public class ZtSmallClickFillBlankFragment extends SmallClickFillBlankFragment {

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_zt_small_click_fill_blank;
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_small_click_fill_blank, null, false);
    }
}
