/*
 * Binds VocabularyBookListActivity's three view fields to the inflated layout and sends back-image
 * taps to onViewClicked. unbind clears the fields and the listener, and may be called only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class VocabularyBookListActivity_ViewBinding implements Unbinder {
    private VocabularyBookListActivity target;
    private View backView;

    public VocabularyBookListActivity_ViewBinding(final VocabularyBookListActivity target, View source) {
        this.target = target;

        View view;
        // mView1 is kept as a plain View, so no type cast is checked.
        target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is not passed on, matching the no-argument onViewClicked.
                target.onViewClicked();
            }
        });
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VocabularyBookListActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView1 = null;
        target.mTvBack = null;
        target.mRvLayout = null;

        // Removing the listener drops its hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
