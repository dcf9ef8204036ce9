/*
 * Supplies the PermissionX rationale for denied permissions: a dialog over the denied list that
 * asks for storage and network-state access to test network speed, with enable and cancel buttons.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class NetworkPermissionRationale implements ExplainReasonCallback {
    NetworkPermissionRationale(MineFrament frament) {}

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限和获取手机网络状态权限，以便测试当前网速。", "去开启", "取消");
    }
}
