/*
 * Shows the permission reason dialog for the denied permissions, with a storage-and-recording
 * explanation, a confirm label and a cancel label.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class RecordPermissionRationaleTwo implements ExplainReasonCallback {
    /**
     * The fragment argument is accepted but neither stored nor used.
     */
    RecordPermissionRationaleTwo(ExamDetailFragment fragment) {
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList,
                "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。",
                "去开启",
                "取消");
    }
}
