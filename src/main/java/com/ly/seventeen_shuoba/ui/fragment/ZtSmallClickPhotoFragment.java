/*
 * Photo-answer variant that only supplies its own content layout.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.LayoutInflater;
import android.view.View;

public class ZtSmallClickPhotoFragment extends SmallClickPhotoFragment {

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_small_click_photo, null, false);
    }
}
