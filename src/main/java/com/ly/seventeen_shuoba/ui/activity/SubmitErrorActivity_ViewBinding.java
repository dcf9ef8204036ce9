/*
 * Binds a SubmitErrorActivity to its layout. It looks up five views into the activity's fields,
 * and gives iv_back and tv_submit a debouncing listener that calls onViewClicked, keeping those
 * two views so the listeners can be detached later. unbind may run only once: it nulls the five
 * fields and removes both listeners, and a second call throws.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SubmitErrorActivity_ViewBinding implements Unbinder {

    private SubmitErrorActivity target;
    private View ivBackView;
    private View tvSubmitView;

    public SubmitErrorActivity_ViewBinding(SubmitErrorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two lists and mLlSubmit are reference-only. They get no listener, and unbind only
        // nulls their fields.
        target.mRvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'mRvAnswer'", RecyclerView.class);
        target.mRvSubmit = Utils.findRequiredViewAsType(source, R.id.rv_submit, "field 'mRvSubmit'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'mLlSubmit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubmitErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the cleanup, so the check above rejects any later call.
        this.target = null;

        target.mIvBack = null;
        target.mRvAnswer = null;
        target.mRvSubmit = null;
        target.mTvSubmit = null;
        target.mLlSubmit = null;

        // Detaching the listeners removes the views' links back to the activity, which both
        // anonymous listeners capture.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
