/*
 * Binds the views of the read-aloud question layout onto a ViewingReadAloudFragment's fields and
 * sends clicks on the scantron icon and the video switch row to its onViewClicked. Each required
 * lookup throws if its id is missing or the view has the wrong type, so the root must contain all
 * of them. unbind clears the fields and both listeners and may run only once.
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

public class ViewingReadAloudFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only until unbind; unbind uses it to reject a second call.
     */
    private ViewingReadAloudFragment target;

    /**
     * Kept so unbind can remove the two click listeners after the fragment's fields are cleared.
     */
    private View scantronView;
    private View switchView;

    /**
     * The source root must hold every id below with a matching type, including rv_layout for the
     * sub-question list.
     */
    public ViewingReadAloudFragment_ViewBinding(final ViewingReadAloudFragment target, View source) {
        this.target = target;

        View view;
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'mView1'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
        target.mView3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'mView3'", ImageView.class);
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
        // Looked up once as a View so the same object fills mIvScantron and receives the listener;
        // the description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_scantron, "field 'mIvScantron' and method 'onViewClicked'");
        target.mIvScantron = Utils.castView(view, R.id.iv_scantron, "field 'mIvScantron'", ImageView.class);
        scantronView = view;
        // The anonymous listener captures the final target and passes the clicked view, so
        // onViewClicked can tell the two click sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCanvas = Utils.findRequiredViewAsType(source, R.id.canvas, "field 'mCanvas'", TextView.class);
        target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", NestedScrollView.class);
        target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
        target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_switch, "field 'mRlSwitch' and method 'onViewClicked'");
        target.mRlSwitch = Utils.castView(view, R.id.rl_switch, "field 'mRlSwitch'", RelativeLayout.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvDirectionImages = Utils.findRequiredViewAsType(source, R.id.rv_direction_images, "field 'mRvDirectionImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewingReadAloudFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails at the guard.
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

        // Removing the listeners drops the anonymous listeners, each of which holds the fragment,
        // so the views no longer keep it reachable.
        scantronView.setOnClickListener(null);
        scantronView = null;
        switchView.setOnClickListener(null);
        switchView = null;
    }
}
