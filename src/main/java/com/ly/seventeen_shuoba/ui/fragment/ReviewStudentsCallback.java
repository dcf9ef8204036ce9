/*
 * Success handler for the peer-review student request that refills the fragment's student list,
 * refreshes its adapter and count label, and reports the count through onStudentCountLoaded.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.ly.seventeen_shuoba.bean.PeerReviewStudentsBean;

import java.util.List;

class ReviewStudentsCallback extends SmallClickPeerReviewFragment.GuardedCallback<PeerReviewStudentsBean> {
    final ZtSmallClickWritingPeerReviewFragment fragment;

    ReviewStudentsCallback(ZtSmallClickWritingPeerReviewFragment fragment) {
        // GuardedCallback is an inner class, so the fragment is its enclosing instance
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PeerReviewStudentsBean response) {
        // The success view is shown before any check, so a null, non-zero-code or data-less
        // response still leaves the success state on screen.
        fragment.getStateLayout().showSuccessView();
        if (response == null || response.Code != 0 || response.Data == null) return;
        fragment.students.clear();
        List<PeerReviewStudentsBean.DataBean.StudentBean> students = response.Data.Students;
        // A null Students list leaves the list empty after the clear above.
        if (students != null) fragment.students.addAll(students);
        fragment.studentsAdapter.notifyDataSetChanged();
        // A StudentCount of 12, for example, shows as "12张".
        fragment.mTvStudentCount.setText(response.Data.StudentCount + "张");
        fragment.onStudentCountLoaded(response.Data.StudentCount);
    }
}
