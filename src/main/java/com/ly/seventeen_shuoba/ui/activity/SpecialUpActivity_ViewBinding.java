/*
 * Connects the activity's layout views to its fields and routes clicks on the back and class views
 * to onViewClicked. The constructor runs the lookups against the given source view. unbind later
 * reverses them, so it must come after construction and only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SpecialUpActivity_ViewBinding implements Unbinder {
    private SpecialUpActivity target;

    /**
     * Kept so unbind can detach the listener from the same view that received it.
     */
    private View backView;
    private View classView;

    public SpecialUpActivity_ViewBinding(final SpecialUpActivity target, View source) {
        this.target = target;

        View view;
        target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
        // Throws if the id is absent from the layout. The message names both the field and the
        // method that depend on this view.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener ignores a click that arrives too soon after another,
        // so rapid taps on back cannot call finish repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onViewClicked'");
        target.mTvClass = Utils.castView(view, R.id.tv_class, "field 'mTvClass'", TextView.class);
        classView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SpecialUpActivity target = this.target;
        // Clearing target marks the bindings as released. A second call finds null and throws
        // instead of touching the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView1 = null;
        target.mTvBack = null;
        target.mTvClass = null;
        target.mRvLayout = null;

        // Removing the listeners drops the anonymous classes that reference the activity, so the
        // views no longer keep it reachable.
        backView.setOnClickListener(null);
        backView = null;
        classView.setOnClickListener(null);
        classView = null;
    }
}
