/*
 * Login screen that keeps LoginActivity's behaviour but supplies the small_activity_login layout
 * and returns false from getOrientationPortrait.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.ly.seventeen_shuoba.R;

public class SmallLoginActivity extends LoginActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, SmallLoginActivity.class));
    }


    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    protected View getSuccView() {
        // Inflating with a null parent means the XML root's layout parameters are not resolved
        // here.
        return LayoutInflater.from(this).inflate(R.layout.small_activity_login, null, false);
    }
}
