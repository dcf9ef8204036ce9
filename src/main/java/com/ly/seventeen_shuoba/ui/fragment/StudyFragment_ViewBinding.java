/*
 * Butter Knife binding that sets StudyFragment's web view field from the inflated layout, throwing
 * if the id is missing or the view is not an X5WebView, and clears the field on unbind.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.utils.X5WebView;

public class StudyFragment_ViewBinding implements Unbinder {
    private StudyFragment target;

    public StudyFragment_ViewBinding(StudyFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view,"field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        StudyFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
