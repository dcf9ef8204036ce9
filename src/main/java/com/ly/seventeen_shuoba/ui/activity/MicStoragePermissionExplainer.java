/*
 * PermissionX callback that shows a dialog for the denied permissions, asking for the microphone
 * to record answers and storage to save recordings.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class MicStoragePermissionExplainer implements ExplainReasonCallback {
    MicStoragePermissionExplainer(PdfActivity activity) {
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "请允许使用麦克风，以便录音做题。\n请允许使用存储，以便存储录音文件。", "去开启", "取消");
    }
}
