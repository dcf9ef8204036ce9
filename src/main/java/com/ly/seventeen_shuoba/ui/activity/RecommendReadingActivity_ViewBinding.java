/*
 * Assigns RecommendReadingActivity's two view fields and routes clicks on both to onViewClicked.
 * Each clicked view is also kept in its own field so unbind can remove the listener it set.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class RecommendReadingActivity_ViewBinding implements Unbinder {
	private RecommendReadingActivity target;

	/**
	 * Keeps the view that received the listener, so unbind can detach it even after the activity's
	 * field is nulled.
	 */
	private View ivBackClickListener;
	private View cvReadingChinaClickListener;

	public RecommendReadingActivity_ViewBinding(RecommendReadingActivity target, View source) {
		this.target = target;

		// The description names both the field and the method so a missing view reports both uses.
		View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackClickListener = view;
		// ButterKnife's debouncing listener filters repeated clicks in quick succession before
		// onViewClicked is called.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cv_reading_china, "field 'cvReadingChina' and method 'onViewClicked'");
		target.cvReadingChina = Utils.castView(view, R.id.cv_reading_china, "field 'cvReadingChina'", CardView.class);
		cvReadingChinaClickListener = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RecommendReadingActivity target = this.target;
		// Throws on a second call instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.cvReadingChina = null;

		// Removing the listeners drops their references to the activity through the captured
		// target.
		ivBackClickListener.setOnClickListener(null);
		ivBackClickListener = null;
		cvReadingChinaClickListener.setOnClickListener(null);
		cvReadingChinaClickListener = null;
	}
}
