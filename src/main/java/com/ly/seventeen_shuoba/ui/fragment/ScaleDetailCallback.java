/*
 * Loads the items of the scale whose id is passed in the arguments and puts them in the fragment's
 * shared scaleDetails list, with a new adapter built for the response's ScoreType. The adapter's
 * child-click listener turns the tapped option view into a letter answer from A to E for that
 * item. It then refreshes the score summary and, unless the change came from code, marks the form
 * as unsaved and shows the submit button.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;

import com.ly.seventeen_shuoba.R;

import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.ScaleBean;
import com.ly.seventeen_shuoba.ui.adapter.DimensionEvaluateAdapter;

class ScaleDetailCallback extends SmallClickPeerReviewFragment.GuardedCallback<ScaleBean> {
    final SmallClickPeerReviewFragment fragment;

    ScaleDetailCallback(SmallClickPeerReviewFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
    }

    @Override
    public void onSuccess(ScaleBean response) {
        // A non-zero code or missing details leaves the empty list and the adapter created in
        // initView in place.
        if (response.Code != 0 || response.Data == null || response.Data.Details == null) {
            return;
        }
        for (int i = 0; i < response.Data.Details.size(); i++) {
            // Numbers the items from 1 in list order, so the third item gets Index 3.
            response.Data.Details.get(i).Index = i + 1;
        }
        // Clearing and refilling keeps the single list object that the fragment,
        // LatestEvaluationCallback and submitClickerEvaluate all read.
        fragment.scaleDetails.clear();
        fragment.scaleDetails.addAll(response.Data.Details);
        fragment.peerScaleAdapter = new DimensionEvaluateAdapter(
                fragment.getPeerScaleLayoutId(), fragment.scaleDetails, response.Data.ScoreType);
        fragment.mRvPeerScale.setAdapter(fragment.peerScaleAdapter);
        fragment.peerScaleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EvaluateBean.DetailsBean detail = fragment.scaleDetails.get(position);
            int id = view.getId();
            // Each group of view ids stands for one option position across the different item
            // layouts. A tap on an id outside every group leaves the answer unchanged but still
            // refreshes the list and the status.
            if (id == R.id.iv_star5_1 || id == R.id.iv_star3_1 || id == R.id.ll_yes_option || id == R.id.rating_famliy_item_1 || id == R.id.rating_famliy_item_1_two || id == R.id.ll_answer_a) {
                detail.Answer = "A";
            } else if (id == R.id.iv_star5_2 || id == R.id.iv_star3_2 || id == R.id.ll_option_b || id == R.id.rating_famliy_item_2 || id == R.id.rating_famliy_item_2_two || id == R.id.ll_answer_b) {
                detail.Answer = "B";
            } else if (id == R.id.iv_star5_3 || id == R.id.iv_star3_3 || id == R.id.rating_famliy_item_3 || id == R.id.rating_famliy_item_3_two) {
                detail.Answer = "C";
            } else if (id == R.id.iv_star5_4 || id == R.id.rating_famliy_item_4) {
                detail.Answer = "D";
            } else if (id == R.id.iv_star5_5 || id == R.id.rating_famliy_item_5) {
                detail.Answer = "E";
            }
            fragment.peerScaleAdapter.notifyDataSetChanged();
            fragment.refreshScoreStatus();
            if (!fragment.programmaticUpdate) {
                fragment.hasUnsavedChanges = true;
                fragment.mBtnSubmitSynthesize.setVisibility(View.VISIBLE);
            }
        });
        fragment.refreshScoreStatus();
    }
}
