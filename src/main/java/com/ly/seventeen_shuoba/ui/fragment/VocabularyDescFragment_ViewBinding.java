/*
 * Connects VocabularyDescFragment's fields to the views of its inflated layout and routes clicks
 * on the next button to onViewClicked. The constructor throws if a required id is missing or has
 * the wrong type. unbind clears the fields and the listener and may run only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class VocabularyDescFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second call throws IllegalStateException.
     */
    private VocabularyDescFragment target;

    private View nextView;

    public VocabularyDescFragment_ViewBinding(VocabularyDescFragment target, View source) {
        this.target = target;

        target.mIvType = Utils.findRequiredViewAsType(source, R.id.mIvType, "field 'mIvType'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.mTvType, "field 'mTvType'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.mTvDesc, "field 'mTvDesc'", TextView.class);
        // The button view fills mTvNext and is kept in nextView so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.mTvNext, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.mTvNext, "field 'mTvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped here because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        VocabularyDescFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvType = null;
        target.mTvType = null;
        target.mTvDesc = null;
        target.mTvNext = null;
        target.mTvNum = null;

        // After this, taps on the button no longer reach the fragment.
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
