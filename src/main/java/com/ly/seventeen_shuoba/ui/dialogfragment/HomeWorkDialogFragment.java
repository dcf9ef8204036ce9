/*
 * A feedback prompt about a question recorded ten times. It runs in two states, and the confirm
 * button's label marks which one is active. The first confirm changes the text, hides the back
 * button and sends an error report through sSharedApi.saveError. A second confirm, or back,
 * dismisses the dialog. The report combines the fragment arguments, the stored userId and the
 * current time.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.SaveErrorBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeWorkDialogFragment extends BaseDialogFragment {
  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.content)
  TextView mContent;

  @BindView(R.id.tv_cancel)
  TextView mTvCancel;
  @BindView(R.id.tv_sure)
  TextView mTvSure;
  /**
   * These four fields are filled from the arguments in initViews. They stay null when no arguments
   * were set.
   */
  private String questionId;
  private String homeworkId;
  private String lastAudioUrl;
  private String score;

  @Override
  protected void initViews() {
    mTitle.setText("作业提示");
    mTvCancel.setText("返回");
    mTvSure.setText("我要反馈");
    mContent.setText("您这道题录音次数已经达到10次，请问您是否认为这道题目有问题需要反馈？");

    Bundle arguments = getArguments();
    if (arguments != null) {
      questionId = arguments.getString("questionId");
      homeworkId = arguments.getString("homeworkId");
      lastAudioUrl = arguments.getString("lastAudioUrl");
      score = arguments.getString("score");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_instruction;
  }


  @Override
  public boolean isCenter() {
    return true;
  }

  @OnClick({R.id.tv_cancel, R.id.tv_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        dismiss();
        break;
      case R.id.tv_sure:
        // The label text acts as the state flag. It equals "我要反馈" only on the first press; after
        // it is set to "确认" the next press takes the else branch. The literal here must match the
        // text set in initViews.
        boolean equals = TextUtils.equals("我要反馈", mTvSure.getText().toString());
        if (equals) {
          mTvSure.setText("确认");
          mTvCancel.setVisibility(View.GONE);//隐藏”返回“键
          mContent.setText("感谢您的反馈，建议您跳过这道小题，去完成剩余内容吧。");
          //调用接口
          String studentId = SharedPreferencesUtil.getString2(mActivity, "userId");
          // The JSON body carries every field as a string, including score, exactly as it came
          // from the arguments.
          JsonObject params = new JsonObject();
          params.addProperty("questionId", questionId);
          params.addProperty("studentId", studentId);
          params.addProperty("lastAudioUrl", lastAudioUrl);
          params.addProperty("score", score);
          // submitTime uses the device's default time zone and the pattern yyyy-MM-dd HH:mm:ss.
          params.addProperty("submitTime", formatDate(new Date(System.currentTimeMillis())));
          // questionId and homeworkId must hold integer text, because Integer.parseInt throws
          // NumberFormatException on null or non-numeric input before the request is built. The UI
          // has already switched state, and the result is ignored, so the dialog never waits for
          // the call.
          sSharedApi.saveError(studentId, 4, params.toString(), "作业反馈",
            Integer.parseInt(questionId),Integer.parseInt(homeworkId)
          )
            .compose(RxSchedulers.applySchedulers(null))
            .subscribe(new ActivitySubscriber<SaveErrorBean>(null) {
              @Override
              public void onResult(SaveErrorBean bean) {

              }
            });
        } else {
          dismiss();
        }
        break;
    }
  }

  /**
   * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
   * calls.
   */
  private String formatDate(Date date) {
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.format(date);
  }
}
