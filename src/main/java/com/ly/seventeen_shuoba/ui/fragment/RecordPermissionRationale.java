/*
 * Supplies the PermissionX rationale for denied permissions: a dialog over the denied list
 * explaining that storage saves recordings and the microphone records answers, with enable and
 * cancel buttons.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class RecordPermissionRationale implements ExplainReasonCallback {
    RecordPermissionRationale(ExamDetailFragment fragment) {}

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
    }
}
