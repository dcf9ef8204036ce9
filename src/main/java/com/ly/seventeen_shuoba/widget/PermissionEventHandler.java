/*
 * Answers permission-request events from the event interface it implements. Before permissions are
 * requested, it explains why in a non-cancelable alert, turning permission strings into Chinese
 * labels and the scene type into a scene phrase. Confirm tells the callback to proceed and cancel
 * intercepts the event. Events from a finishing activity are dropped. Scene type 10 is handled
 * only once per instance, 500 ms later, on the activity held by ActivityHolder. onDenyEvent shows
 * a separate alert when permissions are missing.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionEventHandler implements UnicornEventBase<RequestPermissionEventEntry> {

    /**
     * Several storage and media permissions share one label, so describePermissions lists that
     * label only once.
     */
    private Map<String, String> permissionNames = new HashMap<>();
    /**
     * Cleared by the first scene-10 event and never set back, so every later scene-10 event on
     * this instance is dropped without calling the callback.
     */
    private boolean shouldShowPrompt = true;
    public PermissionEventHandler() {
        permissionNames.put("android.permission.RECORD_AUDIO", "麦克风");
        permissionNames.put("android.permission.CAMERA", "相机");
        permissionNames.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
        permissionNames.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
        permissionNames.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
        permissionNames.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
        permissionNames.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
        permissionNames.put("android.permission.POST_NOTIFICATIONS", "通知栏权限");
    }
    private void showPermissionDialog(RequestPermissionEventEntry entry, Context context, EventCallback<RequestPermissionEventEntry> callback,int sceneType) {
        String permissions = describePermissions(entry.getPermissionList());

        // Scene types outside 0 to 9, including 10, leave this empty, so the message reads without
        // a scene phrase.
        String scene = "";
        switch (sceneType) {
            case 0:
                scene = "从本地选择媒体文件(视频和图片)";
                break;
            case 1:
                scene = "拍摄视频场景";
                break;
            case 2:
                scene = "保存图片到本地";
                break;
            case 3:
                scene = "保存视频到本地";
                break;
            case 4:
                scene = "选择本地视频";
                break;
            case 5:
                scene = "选择本地文件";
                break;
            case 6:
                scene = "选择本地图片";
                break;
            case 7:
                scene = "拍照";
                break;
            case 8:
                scene = "录音";
                break;
            case 9:
                scene = "视频客服";
                break;
        }

        // An empty permission description falls back to a generic "related" wording, so the
        // sentence stays complete.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("为保证您" + scene + "功能的正常使用，需要使用您的："
                        + (TextUtils.isEmpty(permissions) ? "相关" : permissions)
                        + "权限，\n拒绝或取消不影响使用其他服务")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm passes the entry to onProcessEventSuccess and cancel calls
                        // onInterceptEvent instead. Since the alert is not cancelable, one of the
                        // two buttons is the only way out.
                        callback.onProcessEventSuccess(entry);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onInterceptEvent();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Joins the labels of known permissions with "、". Unknown permissions are skipped, and
     * duplicate labels collapse in the set. For example, READ_EXTERNAL_STORAGE,
     * WRITE_EXTERNAL_STORAGE and CAMERA give two labels, in HashSet order. Returns "" for null,
     * empty or all-unknown input.
     */
    private String describePermissions(List<String> permissionList) {
        if (permissionList == null || permissionList.size() == 0) {
            return "";
        }
        Set<String> set = new HashSet<>();
        for (int i = 0; i < permissionList.size(); i++) {
            if (!TextUtils.isEmpty(permissionNames.get(permissionList.get(i)))) {
                set.add(permissionNames.get(permissionList.get(i)));
            }
        }

        if (set.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String suffixName : set) {
            builder.append(suffixName).append("、");
        }
        // Removes the trailing separator; the set is non-empty here, so there is always one to
        // drop.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry entry) {
        String permissions = describePermissions(entry.getPermissionList());
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("您没有：" + (TextUtils.isEmpty(permissions) ? "相关" : permissions)
                        + "权限，\n是否进行其他设置")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //由第三方自己处理没有的权限情况
                        Toast.makeText(context, "我自己处理没有的权限情况", Toast.LENGTH_SHORT).show();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(context, "我什么也没有做", Toast.LENGTH_SHORT).show();
                    }
                })
                .create();

        dialog.show();
        return true;
    }

    @Override
    public void onEvent(RequestPermissionEventEntry entry, Context context, EventCallback<RequestPermissionEventEntry> callback) {
        //这里展示权限申请示例

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) wrapper.getBaseContext();
                if (activity.isFinishing()) {
                    return;
                }
            }
        }
        int sceneType = entry.getScenesType();
        // For scene 10 only the first event is shown, 500 ms later on the main looper, using
        // ActivityHolder's activity at that moment. If there is none then, nothing is shown, and
        // the flag stays cleared anyway.
        if(sceneType == 10){
            if(!shouldShowPrompt){
                return;
            }
            shouldShowPrompt = false;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityHolder.getActivity() != null) {
                        showPermissionDialog(entry, ActivityHolder.getActivity(), callback,sceneType);
                    }
                }
            },500);
        }else {
            // Every other scene type is shown at once on the context that came with the event.
            showPermissionDialog(entry, context, callback,sceneType);
        }
    }
}
