/*
 * Applies the server's most recent evaluation of one student to the fragment's message box, scale
 * answers and voice panel when the request from loadLatestEvaluation completes. Both outcomes
 * first check that the student on screen is still the one asked about. They then wrap their
 * changes in programmaticUpdate, so the text watcher and the scale listeners do not count them as
 * user edits. A stored audio address puts the voice panel in the recorded state and hides the
 * submit button; any other result resets it to idle with the button shown.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ly.seventeen_shuoba.bean.PeerReviewLatestBean;

class LatestEvaluationCallback extends SmallClickPeerReviewFragment.GuardedCallback<PeerReviewLatestBean> {
    final SmallClickPeerReviewFragment fragment;
    final int studentId;

    LatestEvaluationCallback(SmallClickPeerReviewFragment fragment, int expectedStudentId) {
        // GuardedCallback is an inner class of the fragment, so its constructor needs the
        // enclosing instance, given here with a qualified super call.
        fragment.super();
        this.fragment = fragment;
        this.studentId = expectedStudentId;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        // A slow reply for a student the user has since left would overwrite another student's
        // form, so it is dropped.
        if (fragment.selectedStudent == null || fragment.selectedStudent.StudentId != studentId) {
            return;
        }
        fragment.programmaticUpdate = true;
        fragment.recordState = 0;
        fragment.hasUnsavedChanges = false;
        fragment.mBtnSubmitSynthesize.setVisibility(View.VISIBLE);
        fragment.updateRecordUi();
        fragment.programmaticUpdate = false;
    }

    @Override
    public void onSuccess(PeerReviewLatestBean response) {
        if (fragment.selectedStudent == null || fragment.selectedStudent.StudentId != studentId) {
            return;
        }
        fragment.programmaticUpdate = true;
        // A non-zero code or missing data falls to the idle branch at the end, the same state as a
        // saved evaluation with no audio.
        if (response != null && response.Code == 0 && response.Data != null) {
            if (!TextUtils.isEmpty(response.Data.EvaluateMessage)) {
                fragment.mEtMessage.setText(response.Data.EvaluateMessage);
            }
            if (!TextUtils.isEmpty(response.Data.EvaluateText)) {
                String text = response.Data.EvaluateText;
                // EvaluateText holds one number per scale item, joined by '#' in item order. For
                // example "3#1#" splits to ["3","1"] because split drops trailing empty strings,
                // and this gives item 0 the answer "C" and item 1 the answer "A".
                String[] scores = text.split("#");
                if (fragment.scaleDetails != null) {
                    // Stops at the shorter of the two lists, so extra numbers or extra items keep
                    // their current answers.
                    for (int i = 0; i < scores.length && i < fragment.scaleDetails.size(); i++) {
                        String val = scores[i];
                        if (!TextUtils.isEmpty(val)) {
                            try {
                                int num = Integer.parseInt(val);
                                // Only 1 to 26 map to a letter. Other numbers, and parts that fail
                                // to parse, leave that item's answer unchanged.
                                if (num >= 1 && num <= 26) {
                                    char option = (char) ('A' + num - 1);
                                    fragment.scaleDetails.get(i).Answer = String.valueOf(option);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    fragment.peerScaleAdapter.notifyDataSetChanged();
                    fragment.refreshScoreStatus();
                }
            }
            if (!TextUtils.isEmpty(response.Data.EvaluateAudio)) {
                fragment.recordState = 2;
                fragment.hasUnsavedChanges = false;
                fragment.mBtnSubmitSynthesize.setVisibility(View.GONE);
                // Clearing recordFile makes startPlayback and submitEvaluation fall back to
                // audioUrl instead of a local recording.
                fragment.recordFile = null;
                fragment.audioUrl = response.Data.EvaluateAudio;
                fragment.updateRecordUi();
            } else {
                fragment.recordState = 0;
                fragment.hasUnsavedChanges = false;
                fragment.mBtnSubmitSynthesize.setVisibility(View.VISIBLE);
                fragment.updateRecordUi();
            }
        } else {
            fragment.recordState = 0;
            fragment.hasUnsavedChanges = false;
            fragment.mBtnSubmitSynthesize.setVisibility(View.VISIBLE);
            fragment.updateRecordUi();
        }
        fragment.programmaticUpdate = false;
    }
}
