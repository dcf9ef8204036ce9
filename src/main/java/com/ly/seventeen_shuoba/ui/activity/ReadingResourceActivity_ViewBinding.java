/*
 * Sets ReadingResourceActivity's eight bound view fields from a root view and clears them again.
 * The constructor resolves each id with findRequiredViewAsType, which throws if the view is
 * missing or of another type. unbind nulls the same fields and may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ReadingResourceActivity_ViewBinding implements Unbinder {
	/**
	 * Held only so unbind can reach the fields; it is nulled on unbind to mark the binding as
	 * spent.
	 */
	private ReadingResourceActivity target;

	/**
	 * refreshLayout and video_list are not assigned here; the activity looks them up itself in
	 * initVideoList.
	 */
	public ReadingResourceActivity_ViewBinding(ReadingResourceActivity target, View source) {
		this.target = target;

		target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		target.mTvVideoTab = Utils.findRequiredViewAsType(source, R.id.tv_video_tab, "field 'mTvVideoTab'", TextView.class);
		target.mTvPracticeTab = Utils.findRequiredViewAsType(source, R.id.tv_practice_tab, "field 'mTvPracticeTab'", TextView.class);
		target.mLlFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'mLlFilterContainer'", LinearLayout.class);
		target.mVideoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContent'", LinearLayout.class);
		target.mPracticeContent = Utils.findRequiredViewAsType(source, R.id.practice_content, "field 'mPracticeContent'", LinearLayout.class);
		target.mTvPracticeMessage = Utils.findRequiredViewAsType(source, R.id.tv_practice_message, "field 'mTvPracticeMessage'", TextView.class);
		target.mPracticeList = Utils.findRequiredViewAsType(source, R.id.practice_list, "field 'mPracticeList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		ReadingResourceActivity target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so the binding no longer references the activity.
		this.target = null;

		target.mIvBack = null;
		target.mTvVideoTab = null;
		target.mTvPracticeTab = null;
		target.mLlFilterContainer = null;
		target.mVideoContent = null;
		target.mPracticeContent = null;
		target.mTvPracticeMessage = null;
		target.mPracticeList = null;
	}
}
