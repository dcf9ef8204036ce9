/*
 * Portrait variant of SmallSetStudentNumActivity with its own layout. A click on the btnback view
 * closes the screen; every other click goes to the base handler. show starts it from the given
 * Context.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ly.seventeen_shuoba.R;

public class ZtSetStudentNumActivity extends SmallSetStudentNumActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, ZtSetStudentNumActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zt_set_student_num, null, false);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnback) {
            finish();
        } else {
            super.onViewClicked(view);
        }
    }

    @Override
    public boolean getOrientationPortrait() {
        return true;
    }
}
