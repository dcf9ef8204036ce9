/*
 * Binds the fragment's web view from the inflated layout and clears it on unbind; a second unbind
 * throws.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class ExamWritingWebFragment_ViewBinding implements Unbinder{
    private ExamWritingWebFragment target;

    public ExamWritingWebFragment_ViewBinding(ExamWritingWebFragment target, View source) {
        this.target = target;

        // Fails if the layout has no such view or the view is not an X5WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        ExamWritingWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
