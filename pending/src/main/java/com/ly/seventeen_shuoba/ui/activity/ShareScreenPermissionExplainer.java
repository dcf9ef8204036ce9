package com.ly.seventeen_shuoba.ui.activity;

import com.permissionx.guolindev.c.a_2;
import com.permissionx.guolindev.request.m_2;

import java.util.List;

/**
 * Shows the screen-sharing rationale. The client argument is not kept.
 */
class ShareScreenPermissionExplainer implements a_2 {
    ShareScreenPermissionExplainer(SmallClickActivity.SocketListener.ActivitySocketClient activitySocketClient) {
    }

    @Override // com.permissionx.guolindev.c.a_2
    public void a(m_2 scope, List<String> deniedList) {
        scope.a(deniedList, "请允许使用共享屏幕权限，以便老师观察作答情况。", "去开启", "取消");
    }
}
