package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The usage-time reminder. Arguments: "LimitServiceTime", the minutes between reminders, and
 * "hour", how many reminders today has had, so the app has been used hour x LimitServiceTime
 * minutes today.
 */
public class RemindTimeDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int minutes = args.getInt("hour", 1) * args.getInt("LimitServiceTime", 60);
        String used = minutes % 60 == 0 ? (minutes / 60) + "小时" : minutes + "分钟";
        return new AlertDialog.Builder(requireContext())
                .setTitle("温馨提示")
                .setMessage("你今天已经使用了" + used + "，请注意休息，保护眼睛。")
                .setPositiveButton("我知道了", (dialog, which) -> dismiss())
                .create();
    }
}
