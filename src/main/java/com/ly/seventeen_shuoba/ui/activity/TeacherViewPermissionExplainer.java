/*
 * PermissionX callback that shows a dialog for the denied permissions, explaining that screen
 * sharing lets the teacher observe answering; the constructor argument is unused.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class TeacherViewPermissionExplainer implements ExplainReasonCallback {
    TeacherViewPermissionExplainer(ActivityWebSocketClient activityWebSocketClient) {
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "请允许使用共享屏幕权限，以便老师观察作答情况。", "去开启", "取消");
    }
}
