/*
 * Centred notice dialog telling the user that membership takes effect after the app is restarted
 * once payment is complete. initViews sets the title, message and both button labels in code.
 * Cancel and confirm do the same thing: they only close the dialog.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class VipHintDialogFragment extends BaseDialogFragment {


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
        return R.layout.vip_hint_dialog_fragment;
    }

    @Override
    protected void initViews() {
        mTitle.setText("温馨提示");
        mTvCancel.setText("取消");
        mTvSure.setText("确定");
        mContent.setText("支付完成后，重新启动 APP 即可生效会员特权");
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            // Both buttons only close the dialog; neither reports back which one was pressed.
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }
}
