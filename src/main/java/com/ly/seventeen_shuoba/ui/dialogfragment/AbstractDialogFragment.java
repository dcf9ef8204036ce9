/*
 * Shows a centred notice dialog that reuses the bind-class layout: initViews hides the cancel and
 * confirm buttons, sets a fixed title and fills the body from the "content" argument, and the
 * dialog closes when touched outside.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class AbstractDialogFragment extends BaseDialogFragment {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.cl)
    ConstraintLayout mCl;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_class;
    }

    @Override
    protected void initViews() {

        mTvCancel.setVisibility(View.GONE);
        mTvSure.setVisibility(View.GONE);
        mTitle.setText("提示");
        // Without arguments the body keeps the layout's own text; a missing "content" key gives a
        // null string and so an empty body.
        if (getArguments() != null) {
            String content = getArguments().getString("content");
            mContent.setText(content);
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean isCenter() {
        return true;
    }
}
