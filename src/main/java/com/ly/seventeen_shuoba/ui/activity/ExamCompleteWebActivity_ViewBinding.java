/*
 * Binds the back icon, title and web view of an ExamCompleteWebActivity by id when constructed,
 * and clears those fields on unbind.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class ExamCompleteWebActivity_ViewBinding implements Unbinder {
    private ExamCompleteWebActivity target;

    @UiThread
    public ExamCompleteWebActivity_ViewBinding(ExamCompleteWebActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view has another type.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        ExamCompleteWebActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvHead = null;
        target.mWebView = null;
    }
}
