/*
 * Finds the back button and the web view under the given root, stores them in
 * VocabuWebReportActivity's fields, and sends back taps to onViewClicked() through a debouncing
 * listener. unbind() works only once: it nulls both fields and the stored activity and detaches
 * the back listener. A second call throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class VocabuWebReportActivity_ViewBinding implements Unbinder {
    private VocabuWebReportActivity activity;
    private View backView;

    public VocabuWebReportActivity_ViewBinding(VocabuWebReportActivity target, View view) {
        this.activity = target;
        View view2 = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view2, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        // The web view is bound by id with no click listener, so only backView needs detaching in
        // unbind.
        target.mWebView = Utils.findRequiredViewAsType(view, R.id.wv, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        VocabuWebReportActivity vocabuWebReportActivity = this.activity;
        if (vocabuWebReportActivity != null) {
            this.activity = null;
            vocabuWebReportActivity.mIvBack = null;
            vocabuWebReportActivity.mWebView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
