/*
 * Binds the activity's mWebView to the view found by id in the inflated layout, which must exist
 * with the X5WebView type, and clears it on unbind. A second unbind throws IllegalStateException
 * because target is nulled on the first.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class ReadingCompositeExamActivity_ViewBinding implements Unbinder {
    private ReadingCompositeExamActivity target;

    public ReadingCompositeExamActivity_ViewBinding(ReadingCompositeExamActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        ReadingCompositeExamActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
    }
}
