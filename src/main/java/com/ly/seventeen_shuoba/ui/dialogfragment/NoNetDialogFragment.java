/*
 * Centered dialog for a failed server connection, built on the shared commit layout. initViews
 * sets the message and the back and retry labels. It hides the title and the view bound to
 * R.id.view with INVISIBLE, so both still keep their space in the layout. Both buttons reach the
 * same dismiss branch.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class NoNetDialogFragment extends BaseDialogFragment {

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
    return R.layout.dialog_fragment_old_diy_commit;
  }

  @Override
  protected void initViews() {
    mContent.setText("无法连接到服务器，请检查你的网络，或稍后重试。");
    mTvCancel.setText("返回");
    mTvSure.setText("重试");
    mTitle.setVisibility(View.INVISIBLE);
    mView.setVisibility(View.INVISIBLE);
  }

  @OnClick({ R.id.tv_cancel, R.id.tv_sure })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.tv_sure:
    case R.id.tv_cancel:
      dismiss();
      break;
    }
  }

  @Override
  public boolean isCenter() {
    return true;
  }
}
