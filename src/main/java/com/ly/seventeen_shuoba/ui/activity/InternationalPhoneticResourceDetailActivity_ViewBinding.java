/*
 * Looks up each view of the activity in the inflated layout, assigns it to the matching field, and
 * wires the back button to onBackClicked. findRequiredView and findRequiredViewAsType throw if an
 * id is absent or has the wrong type. unbind reverses every assignment and can run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.qiyukf.unicorn.R;

public class InternationalPhoneticResourceDetailActivity_ViewBinding implements Unbinder {
    private InternationalPhoneticResourceDetailActivity target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    public InternationalPhoneticResourceDetailActivity_ViewBinding(final InternationalPhoneticResourceDetailActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.iv_back, "field 'mIvBack' and method 'onBackClicked'");
        target.mIvBack = Utils.castView(view, com.ly.seventeen_shuoba.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so finish is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        target.mTvResourceTitle = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.tv_resource_title, "field 'mTvResourceTitle'", TextView.class);
        target.mJzPlayer = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
        target.mRvResourceFilter = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.rv_resource_filter, "field 'mRvResourceFilter'", RecyclerView.class);
        target.mRvPractice = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.rv_practice, "field 'mRvPractice'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        InternationalPhoneticResourceDetailActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvBack = null;
        target.mTvResourceTitle = null;
        target.mJzPlayer = null;
        target.mRvResourceFilter = null;
        target.mRvPractice = null;
        target.mTvEmpty = null;

        // Removing the listener releases the listener's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
