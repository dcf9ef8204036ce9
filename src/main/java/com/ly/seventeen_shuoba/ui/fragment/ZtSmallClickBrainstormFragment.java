/*
 * Brainstorm variant that only supplies its own content layout; all behaviour stays in
 * SmallClickBrainstormFragment.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.LayoutInflater;
import android.view.View;

public class ZtSmallClickBrainstormFragment extends SmallClickBrainstormFragment {

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_small_click_brainstorm, null, false);
    }
}
