/*
 * Connects VocabularyPkActivity's annotated view fields to views in an inflated layout, and
 * releases them again. The constructor looks up each view by id and checks its type, and unbind
 * sets the same fields back to null. Both must list the same fields, so adding a view field to the
 * activity means changing both.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class VocabularyPkActivity_ViewBinding implements Unbinder {
    private VocabularyPkActivity target;

    /**
     * Each view is required; ButterKnife's Utils reports a missing or wrongly typed view using the
     * quoted field name.
     */
    public VocabularyPkActivity_ViewBinding(VocabularyPkActivity target, View source) {
        this.target = target;
        target.mTvTimerValue = Utils.findRequiredViewAsType(source, R.id.tv_timer_value, "field 'mTvTimerValue'", TextView.class);
        target.mLlTimer = Utils.findRequiredViewAsType(source, R.id.ll_timer, "field 'mLlTimer'", LinearLayout.class);
        target.mIvAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'mIvAvatarLeft'", RoundedImageView.class);
        target.mTvNameLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'mTvNameLeft'", TextView.class);
        target.mTvScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_score_left, "field 'mTvScoreLeft'", TextView.class);
        target.mLlDotsLeft = Utils.findRequiredViewAsType(source, R.id.ll_dots_left, "field 'mLlDotsLeft'", LinearLayout.class);
        target.mIvAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'mIvAvatarRight'", RoundedImageView.class);
        target.mTvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'mTvNameRight'", TextView.class);
        target.mTvScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_score_right, "field 'mTvScoreRight'", TextView.class);
        target.mLlDotsRight = Utils.findRequiredViewAsType(source, R.id.ll_dots_right, "field 'mLlDotsRight'", LinearLayout.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mVpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'mVpLayout'", NoTouchViewPager.class);
    }

    /**
     * Can run only once, because a second call finds target already cleared and throws. Afterwards
     * the activity's view fields are null, so code that runs later must handle that, as
     * updateScoreText and updateTimerText do.
     */
    @Override
    public void unbind() {
        VocabularyPkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTimerValue = null;
        target.mLlTimer = null;
        target.mIvAvatarLeft = null;
        target.mTvNameLeft = null;
        target.mTvScoreLeft = null;
        target.mLlDotsLeft = null;
        target.mIvAvatarRight = null;
        target.mTvNameRight = null;
        target.mTvScoreRight = null;
        target.mLlDotsRight = null;
        target.mRlHead = null;
        target.mVpLayout = null;
    }
}
