/*
 * Centered notice with one button, built on the same two-button commit layout. initViews sets a
 * fixed title and message, hides the cancel button with GONE so it takes no space, and labels the
 * sure button. Tapping sure only dismisses.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class NewDiyHintDialogFragment extends BaseDialogFragment {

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
    return R.layout.dialog_fragment_old_diy_commit;
  }

  @Override
  protected void initViews() {
    mTitle.setText("提示");
    mTvCancel.setVisibility(View.GONE);
    mTvSure.setText("确定");
    mContent.setText("请同学完成作答后进行提交");
  }

  /**
   * The switch has a single case, so a click from any other id does nothing.
   */
  @OnClick(R.id.tv_sure)
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.tv_sure:
      dismiss();
      break;
    }
  }

  @Override
  public boolean isCenter() {
    return true;
  }
}
