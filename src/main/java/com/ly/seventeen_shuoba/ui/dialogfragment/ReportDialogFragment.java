/*
 * Builds a cancel/confirm alert whose message names the student and the teacher from the
 * arguments, with generic words when either is empty. Confirming copies every argument into a
 * fastjson object, adds the current user's id and name from shared preferences, and posts the
 * object as JSON. A toast appears only when the server answers code 200; other codes and failures
 * show nothing from this class.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ly.seventeen_shuoba.network.ExamApiHolder;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * "Report to the teacher" for a student's work. Arguments: "pictureBookId" (the homework or
 * book), "studentId", "studentName", "teacherId", "teacherName" and "type". Confirming posts
 * them, with who reports, through ExamApiService.reportTeacher.
 */
public class ReportDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no arguments the bundle is empty, so both names read null and the message falls
        // back to 该同学 and 老师.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String teacher = args.getString("teacherName");
        String student = args.getString("studentName");
        // Example: studentName "Li" with no teacherName gives "将Li的作品报告给老师？"; with teacherName
        // "Wang" the text ends "报告给Wang老师？".
        String message = "将" + (TextUtils.isEmpty(student) ? "该同学" : student) + "的作品报告给"
                + (TextUtils.isEmpty(teacher) ? "老师" : teacher + "老师") + "？";
        return new AlertDialog.Builder(requireContext())
                .setTitle("报告老师")
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> dismiss())
                .setPositiveButton("确定", (dialog, which) -> report(args))
                .create();
    }

    /** Posts the report (the arguments and who reports) to the teacher's message list. */
    private void report(Bundle args) {
        // Taken now, while the fragment is attached, so the toast in the later network callback
        // does not need the fragment to still have a context.
        android.content.Context context = requireContext().getApplicationContext();
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();
        // Each bundle key is copied unchanged, so the body carries exactly the caller's keys; a
        // caller key named userId or userName is overwritten by the two puts below.
        for (String key : args.keySet()) {
            body.put(key, args.get(key));
        }
        body.put("userId", SharedPreferencesUtil.getString2(context, "userId"));
        body.put("userName", SharedPreferencesUtil.getString2(context, "student"));
        ExamApiHolder.getApiService().reportTeacher(RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<BaseData>(null) {
                    @Override
                    public void onNext(BaseData result) {
                        // Only code 200 counts as reported; any other code is dropped without
                        // feedback.
                        if (result.code == 200) {
                            ToastUtil.show(context, "已报告老师");
                        }
                    }
                });
    }
}
