/*
 * Finishes the submit started by submitClickerEvaluate: it dismisses the loading dialog and then
 * either marks the evaluation as done or lets the user try again. On code 0 it hides the submit
 * button, clears hasUnsavedChanges and calls the fragment's onSubmitSuccess hook. A bad code or a
 * network failure shows a message and re-enables the button.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ly.seventeen_shuoba.bean.BaseBean;

import com.google.gson.JsonObject;

import org.java_websocket.enums.ReadyState;

class SubmitEvaluateCallback extends SmallClickPeerReviewFragment.GuardedCallback<BaseBean> {
    final SmallClickPeerReviewFragment fragment;
    /**
     * Audio value that was submitted, which may be empty, passed on with the log call.
     */
    final String audioPath;

    SubmitEvaluateCallback(SmallClickPeerReviewFragment fragment, String audioPath) {
        fragment.super();
        this.fragment = fragment;
        this.audioPath = audioPath;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        Toast.makeText(fragment.mContext, "提交评价失败，请检查网络", Toast.LENGTH_SHORT).show();
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        fragment.mBtnSubmitSynthesize.setEnabled(true);
    }

    @Override
    public void onSuccess(BaseBean bean) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
        if (bean != null && bean.Code == 0) {
            // Sends the click message and log 114 with the audio value only when the client's
            // getReadyState() equals ReadyState.OPEN. The submission counts as done either way.
            if (fragment.activity != null && fragment.activity.mClient != null && fragment.activity.mClient.getReadyState() == ReadyState.OPEN) {
                JsonObject json = new JsonObject();
                json.addProperty("action", "click");
                // deviceId is the userId argument, the same value that was sent as StudentId in
                // the submitted body.
                json.addProperty("deviceId", fragment.getArguments().getString("userId"));
                fragment.activity.mClient.send(json.toString());
                Log.e("SmallClickActivity", "生生互评音频上传: " + json.toString());
                fragment.activity.sendLog(114, audioPath);
            }
            Toast.makeText(fragment.mContext, "提交成功", Toast.LENGTH_SHORT).show();
            // Hidden rather than disabled, the same way LatestEvaluationCallback hides it when
            // saved audio exists. A later text or scale edit shows it again.
            fragment.mBtnSubmitSynthesize.setVisibility(View.GONE);
            fragment.hasUnsavedChanges = false;
            fragment.onSubmitSuccess();
        } else {
            String msg = bean != null ? bean.Message : "提交评价失败";
            Toast.makeText(fragment.mContext, msg, Toast.LENGTH_SHORT).show();
            fragment.mBtnSubmitSynthesize.setEnabled(true);
        }
    }
}
