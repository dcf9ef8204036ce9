package com.ly.seventeen_shuoba.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Fill-in-the-blank variant with its own item layout and success layout.
 */
public class ZtSmallClickFillBlankFragment extends SmallClickFillBlankFragment {

    @Override
    protected int getItemLayoutId() {
        return 2131493482;
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(2131493232, null, false);
    }
}
