/*
 * Confirms submitting a practice set that still has unanswered questions. It shows a fixed title
 * and button labels alongside a message supplied by the caller. The user can go back to answering,
 * or post a PracticeCommitEvent on the default EventBus and close.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.PracticeCommitEvent;

import org.greenrobot.eventbus.EventBus;

public class PracticeCommitDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_practice_commit;
    }

    @Override
    protected void initViews() {
        mTitle.setText("题目漏答提示");
        mTvCancel.setText("返回作答");
        mTvSure.setText("仍然提交");
        // The message comes from the "content" argument. With no arguments, the content view keeps
        // its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mContent.setText(bundle.getString("content"));
        }
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel only closes the dialog, so nothing is posted.
                dismiss();
                break;
            case R.id.tv_sure:
                // The event is posted before dismiss. The submission itself happens in whichever
                // subscriber handles it, not in this dialog.
                EventBus.getDefault().post(new PracticeCommitEvent());
                dismiss();
                break;
        }
    }
}
