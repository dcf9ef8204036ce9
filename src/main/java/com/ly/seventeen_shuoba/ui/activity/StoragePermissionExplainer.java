/*
 * PermissionX callback that shows a dialog for the denied permissions, explaining that storage
 * access is needed for in-app updates.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class StoragePermissionExplainer implements ExplainReasonCallback {
    StoragePermissionExplainer(SmallMainActivity activity) {
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallback
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便app内更新。", "去开启", "取消");
    }
}
