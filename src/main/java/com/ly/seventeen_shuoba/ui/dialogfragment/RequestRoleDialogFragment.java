/*
 * Builds a centered dialog from the layout given to BaseDialogFragment, fills the prompt with the
 * role offered in "tworole", and wires both buttons to one submit call that differs only in Type.
 * An answer the server accepts (Code 0) posts RefreshConversationEvent so the conversation
 * reloads, then closes the dialog. A non-zero code leaves the dialog open without a message. A
 * network failure shows a toast and also leaves the dialog open, so the user can answer again.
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
import com.ly.seventeen_shuoba.bean.ConverSubmitBean;
import com.ly.seventeen_shuoba.bean.RefreshConversationEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Centered dialog of a peer dialogue (ConversationActivity), shown when the partner asks to swap
 * roles (poll status 6): agreeing takes the partner's role "tworole". The answer goes through
 * Student/Submit (Type 4 = agree, 5 = refuse: this project's choice, next to the app's 0 = match,
 * 1 = clip, 2 = finished); after it the conversation reloads (RefreshConversationEvent).
 */
public class RequestRoleDialogFragment extends BaseDialogFragment {

    static final int TYPE_AGREE_SWAP = 4;
    static final int TYPE_REFUSE_SWAP = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_request_role;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The views are looked up on the dialog the base class returns, so that dialog must
        // already hold the layout from getLayoutId; otherwise findViewById returns null here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) dialog.findViewById(R.id.tv_content)).setText("对方申请与你交换角色，同意后你的角色是："
                + arguments.getString("tworole"));
        // Cancel is a real refusal sent to the server, not just a close: the partner learns the
        // answer through the same endpoint.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> answer(arguments, TYPE_REFUSE_SWAP));
        dialog.findViewById(R.id.tv_commit).setOnClickListener(v -> answer(arguments, TYPE_AGREE_SWAP));
        return dialog;
    }

    private void answer(Bundle arguments, int type) {
        // homeworkId and matchId default to 0 when the caller left them out, and the request is
        // still sent with those zeros.
        sSharedApi.conversationSubmit(type, arguments.getInt("homeworkId"), SharedPreferencesUtil.getString2(mActivity, "userId"), arguments.getInt("matchId"), "", 0)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<ConverSubmitBean>(null) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        Toast.makeText(mActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(ConverSubmitBean response) {
                        // Only Code 0 closes the dialog and triggers the reload; on any other code
                        // the user stays on this dialog.
                        if (response.Code == 0) {
                            EventBus.getDefault().post(new RefreshConversationEvent());
                            dismiss();
                        }
                    }
                });
    }
}
