package com.ly.seventeen_shuoba;

import com.permissionx.guolindev.c.a_2;
import com.permissionx.guolindev.request.m_2;

import java.util.List;

class StoragePermissionRationale implements a_2 {
        /**
         * The MainActivity argument is ignored and nothing is stored.
         */
        StoragePermissionRationale(MainActivity mainActivity) {
        }
        @Override
        public void a(m_2 scope, List<String> deniedList) {
            // The denied list is passed on unchanged, with a fixed prompt and two button labels.
            scope.a(deniedList, "请允许使用存储文件权限，以便app内更新。", "去开启", "取消");
        }
    }
