/*
 * Binds the views of a link-line question layout onto a ViewingLinkLineFragment's fields and sends
 * clicks on four of them to the fragment's onViewClicked. The constructor looks up every id under
 * the given root view, and unbind undoes that work. Each required lookup throws if its id is
 * missing or the view has the wrong type, so the root must contain all of them. Four clickable
 * views are also kept here, because unbind must remove their listeners and two of them have no
 * field on the fragment.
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
import com.ly.seventeen_shuoba.widget.ViewingLinkLineView;

/**
 * Must be unbound at most once: unbind clears the target and throws on a second call.
 */
public class ViewingLinkLineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it as the guard against being
     * called twice.
     */
    private ViewingLinkLineFragment target;

    /**
     * The four clickable views, held here so unbind can clear their listeners even where the
     * fragment keeps no reference.
     */
    private View scantronView;
    private View switchView;
    private View contentIvView;
    private View contentIv2View;

    /**
     * Precondition: source contains every id used below, each with a type matching its cast;
     * otherwise construction stops with an exception naming the failed field or method.
     */
    public ViewingLinkLineFragment_ViewBinding(final ViewingLinkLineFragment target, View source) {
        this.target = target;

        View view;
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'mView1'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'mTvDirection'", TextView.class);
        target.mView3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'mView3'", ImageView.class);
        // Looked up once as a plain View so the same object can both fill the field and receive
        // the listener; the description string names both uses so a failure message points at
        // either.
        view = Utils.findRequiredView(source, R.id.iv_scantron, "field 'mIvScantron' and method 'onViewClicked'");
        target.mIvScantron = Utils.castView(view, R.id.iv_scantron, "field 'mIvScantron'", ImageView.class);
        scantronView = view;
        // The listener captures the final target and passes on the clicked view, so one
        // onViewClicked can tell the four sources apart by id.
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
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", ViewingLinkLineView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mRvDirectionImages = Utils.findRequiredViewAsType(source, R.id.rv_direction_images, "field 'mRvDirectionImages'", RecyclerView.class);
        target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mTvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'mTvSubDesc'", TextView.class);
        // Only the click is bound here; the fragment has no field for this view, so contentIvView
        // is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.content_iv, "method 'onViewClicked'");
        contentIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.content_iv_2, "method 'onViewClicked'");
        contentIv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ViewingLinkLineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call fails at the guard above.
        this.target = null;

        target.mView1 = null;
        target.mTvTitle = null;
        target.mTvDirection = null;
        target.mView3 = null;
        target.mIvScantron = null;
        target.mCanvas = null;
        target.mSvLayout = null;
        target.mJzPlayer = null;
        target.mTvSwitch = null;
        target.mRlSwitch = null;
        target.mLlLine = null;
        target.mTvNum = null;
        target.mRvDirectionImages = null;
        target.mRvQuestionImages = null;
        target.mTvSubTitle = null;
        target.mTvSubDesc = null;

        // Removing the listeners drops the anonymous listeners, each of which holds the fragment,
        // so the views no longer keep it reachable.
        scantronView.setOnClickListener(null);
        scantronView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        contentIvView.setOnClickListener(null);
        contentIvView = null;
        contentIv2View.setOnClickListener(null);
        contentIv2View = null;
    }
}
