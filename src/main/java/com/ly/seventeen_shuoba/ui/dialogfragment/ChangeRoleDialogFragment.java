/*
 * Builds a centered confirmation dialog that shows both role names from the arguments. On confirm
 * it submits a swap request for the homework and match, using the current user id read from
 * SharedPreferences. A reply with Code 0 posts ChangeRoleEvent and closes the dialog. A request
 * failure shows a network toast, and any other code does nothing, leaving the dialog open. Cancel
 * just dismisses it without sending anything.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ChangeRoleEvent;
import com.ly.seventeen_shuoba.bean.ConverSubmitBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Centered dialog of a peer dialogue (ConversationActivity): asks whether to swap roles
 * ("onerole" is mine, "tworole" the partner's). Confirming sends the request through
 * Student/Submit (Type 3, this project's choice; 0 = match, 1 = clip, 2 = finished are the
 * app's) and posts ChangeRoleEvent, which starts the 59 s wait for the partner's answer.
 */
public class ChangeRoleDialogFragment extends BaseDialogFragment {

    /** Submit type of a swap request. */
    static final int TYPE_ASK_SWAP = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_role;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Absent arguments give an empty Bundle, so both ids become 0 and each role name prints as
        // "null" in the message text.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        int homeworkId = arguments.getInt("homeworkId");
        int matchId = arguments.getInt("matchId");
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("我的角色：" + arguments.getString("onerole")
                + "\n对方角色：" + arguments.getString("tworole") + "\n确定向对方申请交换角色吗？");
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The request is sent with the swap type, the homework id, the stored user id and the
        // match id, followed by an empty string and 0.
        dialog.findViewById(R.id.tv_commit).setOnClickListener(v ->
                sSharedApi.conversationSubmit(TYPE_ASK_SWAP, homeworkId, SharedPreferencesUtil.getString2(mActivity, "userId"), matchId, "", 0)
                        .compose(RxSchedulers.applySchedulers(null))
                        .subscribe(new ActivitySubscriber<ConverSubmitBean>(null) {
                            @Override
                            public void onFailure(Throwable throwable) {
                                Toast.makeText(mActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResult(ConverSubmitBean response) {
                                // Only Code 0 acts; other codes are ignored without any message,
                                // and the dialog stays on screen.
                                if (response.Code == 0) {
                                    EventBus.getDefault().post(new ChangeRoleEvent());
                                    dismiss();
                                }
                            }
                        }));
        return dialog;
    }
}
