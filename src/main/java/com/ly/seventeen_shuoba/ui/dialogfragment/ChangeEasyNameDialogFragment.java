/*
 * Shows a centered rename dialog prefilled with the current name, and on confirm sends the trimmed
 * new name with the entry id to the server. The id and row position are read from the fragment
 * arguments once, when the dialog is built, and captured by the click handlers. A reply with Code
 * 0 posts a ChangeNameEvent carrying the new name and row, then closes the dialog. Any other code
 * shows the server's Message, and a request failure shows a network toast; in both cases the
 * dialog stays open for another try.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ChangeNameEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Renames an online-exam wrong question. Arguments: "content" (the current TypeName), "id" (the
 * wrong-book entry) and "position" (its row). The new name is saved through ErrorBook/ChangeName
 * (wrongbookChangeName, which nothing else calls); on success a ChangeNameEvent tells the list
 * to show it.
 */
public class ChangeEasyNameDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_easy_name;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Missing arguments fall back to an empty Bundle, so id and position read as 0 and the
        // prefilled name as empty instead of throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int id = args.getInt("id");
        int position = args.getInt("position");
        EditText etName = dialog.findViewById(R.id.et_name);
        etName.setText(args.getString("content", ""));
        // Moves the cursor to the end of the prefilled text so typing continues after it.
        etName.setSelection(etName.getText().length());
        TextView tvCancel = dialog.findViewById(R.id.mTvCancel);
        TextView tvSure = dialog.findViewById(R.id.mTvSure);
        tvCancel.setOnClickListener(v -> dismiss());
        tvSure.setOnClickListener(v -> {
            // The name is trimmed before the check, so a name of only spaces counts as empty and
            // is rejected before any request is made.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(MyApplication.getAppContext(), "请输入名称", Toast.LENGTH_SHORT).show();
                return;
            }
            sSharedApi.wrongbookChangeName(id, name)
                    .compose(RxSchedulers.applySchedulers(null))
                    .subscribe(new ActivitySubscriber<BaseBean>(null) {
                        @Override
                        public void onFailure(Throwable e) {
                            Toast.makeText(MyApplication.getAppContext(), "网络异常~请检查网络。", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResult(BaseBean bean) {
                            // Code 0 is the success case. The event carries the trimmed name and
                            // the argument position, and the dialog is dismissed only after the
                            // event is posted.
                            if (bean.Code == 0) {
                                EventBus.getDefault().post(new ChangeNameEvent(name, position));
                                dismiss();
                            } else {
                                // On a non-zero code the server's message is shown as is, and the
                                // dialog stays open with the typed name.
                                Toast.makeText(MyApplication.getAppContext(), bean.Message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        });
        return dialog;
    }
}
