/*
 * Binds the activity's X5WebView from the inflated layout by its id and clears the field again on
 * unbind. The constructor fails if the view is missing or has another type. A second unbind throws
 * because the activity reference is cleared the first time.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class SummaryCompletionExamActivity_ViewBinding implements Unbinder {
    private SummaryCompletionExamActivity activity;

    public SummaryCompletionExamActivity_ViewBinding(SummaryCompletionExamActivity activity, View view) {
        this.activity = activity;
        activity.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", X5WebView.class);
    }

    @Override
    public void unbind() {
        SummaryCompletionExamActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mWebView = null;
    }
}
