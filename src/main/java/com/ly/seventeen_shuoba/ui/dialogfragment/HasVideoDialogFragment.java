/*
 * A centered notice that reuses dialog_instruction. It hides the cancel button, relabels the
 * confirm button, and builds its message from the content argument plus a fixed sentence. Confirm
 * dismisses the dialog. Destruction always posts HasVideoDismissEvent on the default EventBus,
 * whatever closed the dialog.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.HasVideoDismissEvent;

import org.greenrobot.eventbus.EventBus;

public class HasVideoDialogFragment extends BaseDialogFragment {
  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.content)
  TextView mContent;

  @BindView(R.id.tv_cancel)
  TextView mTvCancel;
  @BindView(R.id.tv_sure)
  TextView mTvSure;


  @Override
  protected void initViews() {
    mTitle.setText("提示");
    mTvCancel.setVisibility(View.GONE);
    mTvSure.setText("知道啦");

    // getArguments() must not be null here. The last character of content is dropped before the
    // suffix is added, so "Q3," becomes "Q3" followed by the suffix. A null or empty content
    // leaves the layout's own text in place.
    String content = getArguments().getString("content");
    if (!TextUtils.isEmpty(content)) {
      String message = content.substring(0, content.length() - 1) + "有讲解视频，可在已完成作业中查看哦~";
      mContent.setText(message);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The event is posted from onDestroy, not from the button, so subscribers hear of a back press
    // or an outside dismissal too.
    EventBus.getDefault().post(new HasVideoDismissEvent());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_instruction;
  }


  @Override
  public boolean isCenter() {
    return true;
  }

  /**
   * tv_sure is the only id bound, so the switch has a single case.
   */
  @OnClick({R.id.tv_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_sure:
        dismiss();
        break;
    }
  }
}
