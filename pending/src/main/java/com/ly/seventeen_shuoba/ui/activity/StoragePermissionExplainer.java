package com.ly.seventeen_shuoba.ui.activity;

import com.permissionx.guolindev.c.a_2;
import com.permissionx.guolindev.request.m_2;

import java.util.List;

/**
 * Shows the storage rationale. The activity argument is not kept.
 */
class StoragePermissionExplainer implements a_2 {
    StoragePermissionExplainer(SmallMainActivity activity) {
    }

    @Override // com.permissionx.guolindev.c.a_2
    public void a(m_2 scope, List<String> deniedList) {
        scope.a(deniedList, "请允许使用存储文件权限，以便app内更新。", "去开启", "取消");
    }
}
