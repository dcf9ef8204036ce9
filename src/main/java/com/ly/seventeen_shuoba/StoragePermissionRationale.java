/*
 * Supplies the explanation shown when permissions are denied: it passes the denied list to the
 * scope's reason dialog, asking for storage access for in-app updates. The constructor ignores its
 * argument.
 */
package com.ly.seventeen_shuoba;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

class StoragePermissionRationale implements ExplainReasonCallback {
        StoragePermissionRationale(MainActivity mainActivity) {
        }
        @Override
        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
            scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便app内更新。", "去开启", "取消");
        }
    }
