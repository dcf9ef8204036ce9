/*
 * Centered dialog that shows the text passed as the "content" argument and closes when either the
 * back icon or the back text is tapped.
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

public class ConversationPointDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_test0;
    }

    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    protected void initViews() {

        // Without arguments the text view keeps its layout text; a missing "content" key sets
        // null, which shows as empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String content = arguments.getString("content");
            mTvContent.setText(content);
        }
    }

    @OnClick({R.id.tv_back, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back views fall through to the same dismiss.
            case R.id.tv_back:
            case R.id.iv_back:
                dismiss();
                break;
        }
    }
}
