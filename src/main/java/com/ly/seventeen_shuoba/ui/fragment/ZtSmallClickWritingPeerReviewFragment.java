/*
 * Writing peer-review variant of ZtClickPeerReviewFragment that hides the score panel and layers 2
 * and 3 and, during view setup, requests the student list from the writing endpoint, passing it to
 * ReviewStudentsCallback.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;

import com.ly.seventeen_shuoba.bean.PeerReviewStudentsBean;
import com.ly.seventeen_shuoba.network.RxSchedulers;

import io.reactivex.Observable;

public class ZtSmallClickWritingPeerReviewFragment extends ZtClickPeerReviewFragment {

    @Override
    protected Observable<PeerReviewStudentsBean> fetchPeerReviewStudents(int lessonId, int pageSize, String className) {
        return BaseFragment.sSharedApi.getWritingPeerReviewStudents(lessonId, pageSize, className);
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView, so these settings override the visibility left by the base
        // setup.
        getStateLayout().findViewById(R.id.ll_score_panel).setVisibility(View.GONE);
        getStateLayout().findViewById(R.id.ll_layer2).setVisibility(View.GONE);
        getStateLayout().findViewById(R.id.ll_layer3).setVisibility(View.GONE);
        // Always requested with 0 as the method's argument.
        loadPeerReviewStudents(0);
    }

    private void loadPeerReviewStudents(int lessonId) {
        if (getArguments() == null) return;
        int lessonDetailId = getArguments().getInt("lessonDetailId");
        // The "userId" argument is what is sent as className; missing keys give 0 and null from
        // the Bundle.
        String className = getArguments().getString("userId");
        // The arguments go in this order: lessonDetailId, then this method's parameter, then
        // className; the callback fills the list and count.
        BaseFragment.sSharedApi.getWritingPeerReviewStudents(lessonDetailId, lessonId, className)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new ReviewStudentsCallback(this));
    }
}
