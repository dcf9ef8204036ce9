/*
 * Hosts MineFrament in the mInfoContent container under a status bar in the halo color, and always
 * shows the success state.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.fragment.MineFrament;

import qiu.niorgai.StatusBarCompat;

public class PersonalCenterActivity extends BaseActivity {

    @Override
    protected View getSuccView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_person_center, null, false);
        return view;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.halo));
        getStateLayout().showSuccessView();
        // Skips adding when the fragment manager already holds a fragment in the container, as
        // after recreation, so no duplicate is stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.mInfoContent) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mInfoContent, new MineFrament());
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void reLoad() {
        getStateLayout().showSuccessView();
    }
}
