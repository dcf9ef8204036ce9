/*
 * Centered confirm dialog that fills the shared two-button layout with a title, two button labels
 * and a message built from the int argument "time". The sure button posts a NewDiyCommitEvent on
 * the default EventBus and then dismisses, so subscribers elsewhere handle the completion. The
 * cancel button only dismisses.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.NewDiyCommitEvent;

import org.greenrobot.eventbus.EventBus;

public class NewDiyCommitDialogFragment extends BaseDialogFragment {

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
    mTvCancel.setText("继续学习");
    mTvSure.setText("确认完成");
    // Needs arguments that hold an int under "time". Bundle.getInt returns 0 for a missing key, so
    // in that case the message reports 0 minutes.
    mContent.setText("您已学习了" + getArguments().getInt("time") + "分钟是否完成作业");
  }

  @OnClick({ R.id.tv_cancel, R.id.tv_sure })
  public void onViewClicked(View view) {
    switch (view.getId()) {
    case R.id.tv_cancel:
      dismiss();
      break;
    case R.id.tv_sure:
      EventBus.getDefault().post(new NewDiyCommitEvent());
      dismiss();
      break;
    }
  }

  @Override
  public boolean isCenter() {
    return true;
  }
}
