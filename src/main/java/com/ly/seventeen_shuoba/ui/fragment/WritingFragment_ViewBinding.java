/*
 * Binds the fragment's view fields to views found by id in the inflated layout, checking each
 * one's type and failing if it is absent. The scantron image gets a click listener that forwards
 * to the fragment's onViewClicked. unbind clears every bound field and removes that listener, and
 * may run only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyMultiLineEditText;

public class WritingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private WritingFragment target;

    /**
     * Kept so unbind can detach the click listener after the field on the fragment has been
     * cleared.
     */
    private View scantronView;

    public WritingFragment_ViewBinding(final WritingFragment target, View source) {
        this.target = target;

        target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
        target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
        target.tv_directions = Utils.findRequiredViewAsType(source, R.id.tv_directions, "field 'tv_directions'", TextView.class);
        target.mCanvas = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'mCanvas'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.et_edit_text = Utils.findRequiredViewAsType(source, R.id.et_edit_text, "field 'et_edit_text'", MyMultiLineEditText.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.rl_write = Utils.findRequiredViewAsType(source, R.id.rl_write, "field 'rl_write'", RelativeLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Fetched as a plain View first because the same view serves both as the typed field and
        // as the click source.
        View view = Utils.findRequiredView(source, R.id.iv_scantron, "field 'iv_scantron' and method 'onViewClicked'");
        target.iv_scantron = Utils.castView(view, R.id.iv_scantron, "field 'iv_scantron'", ImageView.class);
        scantronView = view;
        // The debouncing listener ignores rapid repeat clicks, so the scantron cannot be opened
        // twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        WritingFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_left = null;
        target.rl_right = null;
        target.tv_directions = null;
        target.mCanvas = null;
        target.recycler = null;
        target.et_edit_text = null;
        target.ll_root = null;
        target.rl_write = null;
        target.tv_num = null;
        target.tv_text_num = null;
        target.tv_title = null;
        target.iv_scantron = null;
        target.mSvLayout = null;

        // Removing the listener drops its reference to the fragment, so the view no longer keeps
        // it reachable.
        scantronView.setOnClickListener(null);
        scantronView = null;
    }
}
