/*
 * Shows a centered confirm dialog warning that chats in the consultation window are archived for
 * teachers to read. It reuses the shared content-confirm layout and sets the title, body and
 * button texts in code. The caller registers an OnConfirmListener with setListener before showing
 * it. Confirm notifies that listener and then dismisses, while cancel only dismisses.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class CustomerServiceHintDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.mTvCancel)
    TextView mTvCancel;
    @BindView(R.id.mTvSure)
    TextView mTvSure;
    @BindView(R.id.mCl)
    ConstraintLayout mCl;

    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // Makes the root container wrap its content so the long notice sets the dialog height,
        // whatever height the shared layout declares.
        ViewGroup.LayoutParams params = mCl.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCl.setLayoutParams(params);

        mTitle.setText("提示");
        mContent.setText("本咨询窗口全部聊天记录同步存档至教师后台，老师可完整查看所有发送内容，请文明规范发言，仅咨询学习相关事宜，请勿刷屏、发送无关内容。");
        mTvCancel.setText("取消");
        mTvSure.setText("确认");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_content_confirm;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @OnClick({R.id.mTvCancel, R.id.mTvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvCancel:
                dismiss();
                break;
            case R.id.mTvSure:
                // A missing listener is allowed; the dialog still closes.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
