/*
 * Shows a centered confirmation dialog after an upload fails. It has a fixed title, a message and
 * two buttons. Clicks from both buttons go through onViewClicked to an optional OnRetryListener.
 * The companion binding injects the views before initViews sets their texts.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class RetryDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.v)
    View mView;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.cl)
    ConstraintLayout mCl;
    private OnRetryListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_retry;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    protected void initViews() {
        mTitle.setText("温馨提示");
        mContent.setText("由于网络问题上传失败，请检查网络状况后重试");
        mTvCancel.setText("取消");
        mTvSure.setText("重试");
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        // Each branch calls the listener only when one is set, and then dismisses. Without a
        // listener, either button still closes the dialog.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null)
                    listener.cancel();
                dismiss();
                break;
            case R.id.tv_sure:
                if (listener != null)
                    listener.onRetry();
                dismiss();
                break;
        }
    }

    /**
     * Holds the callbacks for the two buttons. cancel() runs for the cancel button and onRetry()
     * for the retry button, each just before the dialog closes.
     */
    public interface OnRetryListener {
        void onRetry();
        void cancel();
    }
}
