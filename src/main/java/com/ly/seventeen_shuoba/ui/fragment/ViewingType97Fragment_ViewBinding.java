/*
 * Connects ViewingType97Fragment's annotated fields to views found by id in the inflated layout,
 * and routes clicks on the scantron image and the video toggle to onViewClicked. The constructor
 * does every lookup and throws if a required id is missing or has the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears every field and listener,
 * and a second call throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class ViewingType97Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private ViewingType97Fragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View scantronView;
    private View switchView;

    public ViewingType97Fragment_ViewBinding(ViewingType97Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the string names the field in that error.
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvSubTitle, "field 'mTvTitle'", TextView.class);
        target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.mTvDirection, "field 'mTvDirection'", TextView.class);
        target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", ImageView.class);
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.mRvLayout, "field 'mRvLayout'", RecyclerView.class);
        // A clickable view is found once and then cast, so the same View fills the field and
        // receives the listener.
        View view = Utils.findRequiredView(source, R.id.mIvScantron, "field 'mIvScantron' and method 'onViewClicked'");
        target.mIvScantron = Utils.castView(view, R.id.mIvScantron, "field 'mIvScantron'", ImageView.class);
        scantronView = view;
        // The debouncing listener drops rapid repeat clicks before passing the view on, and
        // onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The stem field mCanvas binds to id mTvTitle, while mTvTitle binds to mTvSubTitle, as the
        // fragment's annotations declare.
        target.mCanvas = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mCanvas'", TextView.class);
        target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.mSvLayout, "field 'mSvLayout'", NestedScrollView.class);
        target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.mJzPlayer, "field 'mJzPlayer'", MyJZVideoPlayer.class);
        target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.mTvSwitch, "field 'mTvSwitch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRlSwitch, "field 'mRlSwitch' and method 'onViewClicked'");
        target.mRlSwitch = Utils.castView(view, R.id.mRlSwitch, "field 'mRlSwitch'", RelativeLayout.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvDirectionImages = Utils.findRequiredViewAsType(source, R.id.mRvDirectionImages, "field 'mRvDirectionImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewingType97Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails the check above.
        this.target = null;

        target.mView1 = null;
        target.mTvTitle = null;
        target.mTvDirection = null;
        target.mView3 = null;
        target.mRvLayout = null;
        target.mIvScantron = null;
        target.mCanvas = null;
        target.mSvLayout = null;
        target.mJzPlayer = null;
        target.mTvSwitch = null;
        target.mRlSwitch = null;
        target.mRvDirectionImages = null;

        // Removing the listeners stops clicks from reaching the fragment after its views are
        // released.
        scantronView.setOnClickListener(null);
        scantronView = null;
        switchView.setOnClickListener(null);
        switchView = null;
    }
}
