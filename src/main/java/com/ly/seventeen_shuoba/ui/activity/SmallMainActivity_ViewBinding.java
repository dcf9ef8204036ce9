/*
 * Butter Knife binding for SmallMainActivity. The constructor finds the pager and the indicator
 * row in the given root view and assigns them to the activity's fields, failing if either id is
 * absent or of the wrong type; unbind nulls both fields.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallMainActivity_ViewBinding implements Unbinder {
    private SmallMainActivity target;

    public SmallMainActivity_ViewBinding(SmallMainActivity target, View source) {
        this.target = target;
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
        target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SmallMainActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVpContent = null;
        target.mLlIndicator = null;
    }
}
