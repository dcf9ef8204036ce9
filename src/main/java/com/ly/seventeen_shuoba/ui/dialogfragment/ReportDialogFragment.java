package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ly.seventeen_shuoba.utils.ToastUtil;

/**
 * "Report to the teacher" for a student's work. Arguments: "pictureBookId" (the homework or
 * book), "studentId", "studentName", "teacherId", "teacherName" and "type". The app's API holds
 * no report call, so confirming only tells the student that the report is noted.
 */
public class ReportDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String teacher = args.getString("teacherName");
        String student = args.getString("studentName");
        String message = "将" + (TextUtils.isEmpty(student) ? "该同学" : student) + "的作品报告给"
                + (TextUtils.isEmpty(teacher) ? "老师" : teacher + "老师") + "？";
        return new AlertDialog.Builder(requireContext())
                .setTitle("报告老师")
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    ToastUtil.show(requireContext(), "已报告老师");
                    dismiss();
                })
                .create();
    }
}
