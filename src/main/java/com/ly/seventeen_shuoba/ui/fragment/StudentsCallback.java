/*
 * Fills the fragment's student grid for the option that was selected when loadStudents sent the
 * request. A reply for a different or cleared option is dropped. A failed request shows a toast
 * and the error view, and a bad response shows its message but keeps the old list. On success the
 * list is refilled in place, the count label and onStudentCountLoaded get the server's
 * StudentCount, and an empty list shows the empty layout.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.widget.Toast;

import com.ly.seventeen_shuoba.bean.PeerReviewStudentsBean;

import java.util.List;

class StudentsCallback extends SmallClickPeerReviewFragment.GuardedCallback<PeerReviewStudentsBean> {
    final SmallClickPeerReviewFragment fragment;
    final int optionId;

    StudentsCallback(SmallClickPeerReviewFragment fragment, int optionId) {
        fragment.super();
        this.fragment = fragment;
        this.optionId = optionId;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        Toast.makeText(fragment.mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        fragment.getStateLayout().showErrorView();
    }

    @Override
    public void onSuccess(PeerReviewStudentsBean response) {
        // Ignore responses for an option that is no longer selected
        if (fragment.selectedOption == null) return;
        if (fragment.selectedOption.id != optionId) return;
        // Set before the code check, so even a rejected reply leaves the success view showing.
        fragment.getStateLayout().showSuccessView();
        if (response == null || response.Code != 0 || response.Data == null) {
            String msg = response != null ? response.Message : "获取学生列表失败";
            Toast.makeText(fragment.mContext, msg, Toast.LENGTH_SHORT).show();
            return;
        }

        fragment.students.clear();
        List<PeerReviewStudentsBean.DataBean.StudentBean> studentList = response.Data.Students;
        if (studentList != null) fragment.students.addAll(studentList);
        fragment.studentsAdapter.notifyDataSetChanged();
        fragment.mTvStudentCount.setText(response.Data.StudentCount + "张");
        fragment.onStudentCountLoaded(response.Data.StudentCount);
        if (fragment.students.isEmpty()) {
            fragment.studentsAdapter.setEmptyView(fragment.getEmptyLayoutId(), fragment.mRvStudents);
        }
    }
}
