/*
 * Binds DragFragment's view fields from the inflated layout by id, failing with a message that
 * names the field when a required view is missing. Clicks on tv_next, tv_clear and tv_save are
 * routed to onViewClicked through debouncing listeners. unbind nulls every bound field and
 * detaches the three listeners.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.DecalView;

public class DragFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private DragFragment target;

    public DragFragment_ViewBinding(DragFragment target, View source) {
        this.target = target;

        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        View view;
        // tv_next is looked up as a plain View before the cast, so the same instance can be kept
        // in nextView for unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        nextView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so rapid taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
        target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", LinearLayout.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
        target.mRvDragOption = Utils.findRequiredViewAsType(source, R.id.rv_drag_option, "field 'mRvDragOption'", RecyclerView.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mIvDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'mIvDrag'", ImageView.class);
        target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
        target.mDvDragLayout = Utils.findRequiredViewAsType(source, R.id.dv_drag_layout, "field 'mDvDragLayout'", DecalView.class);
        // tv_save has no field in the fragment; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DragFragment target = this.target;
        // A second unbind call throws here, because the first call nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mTvDesc = null;
        target.mContent = null;
        target.mTvNext = null;
        target.mTvClear = null;
        target.mRlUnfinish = null;
        target.mLlBtn = null;
        target.mRvDragOption = null;
        target.mRlBottom = null;
        target.mIvDrag = null;
        target.mRvQuestionImages = null;
        target.mDvDragLayout = null;

        // Detaching the listeners stops the views from keeping the released target reachable
        // through the click callbacks.
        nextView.setOnClickListener(null);
        nextView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View nextView;

    private View clearView;

    private View saveView;
}
