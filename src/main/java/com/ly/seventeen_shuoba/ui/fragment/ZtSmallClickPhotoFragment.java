package com.ly.seventeen_shuoba.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Photo variant that replaces only the success layout.
 */
public class ZtSmallClickPhotoFragment extends SmallClickPhotoFragment {

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(2131493233, null, false);
    }
}
