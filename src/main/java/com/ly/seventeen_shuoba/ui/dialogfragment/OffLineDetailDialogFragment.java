/*
 * Centered dialog that shows the string passed under the "content" argument and closes when its
 * cancel button is tapped.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class OffLineDetailDialogFragment extends BaseDialogFragment {

  @BindView(R.id.view1)
  View mView1;
  @BindView(R.id.content)
  TextView mContent;
  @BindView(R.id.tv_cancel)
  TextView mTvCancel;
  @BindView(R.id.cl)
  ConstraintLayout mCl;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_fragment_off_line_detail;
  }

  @Override
  protected void initViews() {
    // getString returns null for a missing key, and a null passed to setText leaves the text view
    // empty.
    String content = getArguments().getString("content");
    mContent.setText(content);
  }

  @OnClick(R.id.tv_cancel)
  public void onViewClicked() {
    dismiss();
  }

  @Override
  public boolean isCenter() {
    return true;
  }
}
