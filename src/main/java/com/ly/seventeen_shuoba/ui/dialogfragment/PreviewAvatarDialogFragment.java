/*
 * A confirmation dialog for an avatar, whose mode comes from the "type" argument. Type 1 reveals
 * the number view and asks to confirm an exchange. Type 2 reveals the "have" view and asks to
 * confirm enabling the avatar. Confirming type 1 opens an ExchangeSuccessDialogfragment and closes
 * this dialog; confirming type 2 only closes it.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class PreviewAvatarDialogFragment extends BaseDialogFragment {

    @BindView(R.id.preview_iv_avatar)
    ImageView mPreviewIvAvatar;
    @BindView(R.id.preview_tv_name)
    TextView mPreviewTvName;
    @BindView(R.id.preview_tv_num)
    TextView mPreviewTvNum;
    @BindView(R.id.preview_tv_desc)
    TextView mPreviewTvDesc;
    @BindView(R.id.preview_tv_cancel)
    TextView mPreviewTvCancel;
    @BindView(R.id.preview_tv_sure)
    TextView mPreviewTvSure;
    @BindView(R.id.preview_tv_have)
    TextView mPreviewTvHave;
    /**
     * Stays 0 when no arguments are given. With 0, or any value other than 1 or 2, the default
     * texts and hidden views stay as they are, and confirm does nothing.
     */
    private int previewType;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_preview_avatar;
    }

    @Override
    protected void initViews() {
        super.initViews();

        Bundle bundle = getArguments();
        if (bundle != null) {
            previewType = bundle.getInt("type");
        }

        if (previewType == 1) {
            mPreviewTvNum.setVisibility(View.VISIBLE);
            // The prompt text is fixed here. The 30 in it is not taken from any argument.
            mPreviewTvDesc.setText("确认要花30朵鲜花兑换该头像吗？");
        } else if (previewType == 2) {
            mPreviewTvHave.setVisibility(View.VISIBLE);
            mPreviewTvDesc.setText("确认要启用该头像吗？");
        }
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @OnClick({R.id.preview_tv_cancel, R.id.preview_tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.preview_tv_cancel:
                dismiss();
                break;
            case R.id.preview_tv_sure:
                if (previewType == 1) {
                    //兑换提示
                    ExchangeSuccessDialogfragment dialogFragment = new ExchangeSuccessDialogfragment();
                    // The success dialog is shown through the activity's fragment manager before
                    // this dialog is dismissed. It therefore outlives this dialog.
                    dialogFragment.show(mActivity.getSupportFragmentManager(), null);
                    dismiss();
                } else if (previewType == 2) {
                    //启用头像
                    dismiss();
                }
                break;
        }
    }
}
