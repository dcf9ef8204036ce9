/*
 * Shows one multiple-choice homework question in a dialog and reports the chosen option back
 * through EventBus. initViews reads the question, its index and the question count from the
 * arguments. It fills the stem, an optional image and an answer-analysis panel, then builds one
 * option row per '#'-separated part of the direction text and a horizontal progress strip. Tapping
 * an unselected option on an unchecked question marks it, posts a Type34Event with its letter and
 * index, and dismisses. The host activity, captured in onAttach, supplies the wrong-book state
 * that decides which analysis parts appear.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.ReadDetailBean;
import com.ly.seventeen_shuoba.bean.Type34Event;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.ChoiceOptionAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.JudgeBarAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Type34DialogFragment extends BaseDialogFragment {
  @BindView(R.id.rl_head)
  RelativeLayout mRlHead;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  @BindView(R.id.rv_layout)
  RecyclerView mRvLayout;
  @BindView(R.id.rv_progress)
  RecyclerView mRvProgress;
  @BindView(R.id.iv_image)
  ImageView mIvImg;
  @BindView(R.id.tv_analysis_answer)
  TextView mTvAnalysisAnswer;
  @BindView(R.id.view1)
  TextView mView1;
  @BindView(R.id.tv_analysis)
  TextView mTvAnalysis;
  @BindView(R.id.view2)
  TextView mView2;
  @BindView(R.id.tv_wrong)
  TextView mTvWrong;
  @BindView(R.id.ll_analysis_detail)
  LinearLayout mLlAnalysisDetail;
  @BindView(R.id.tv_open)
  TextView mTvOpen;
  @BindView(R.id.ll_analysis)
  LinearLayout mLlAnalysis;
  /**
   * Set in onAttach only when the host is a NewHomeworkActivity; once an item is present,
   * initViews reads its wrongBookId, isFinished and wrongBookData.
   */
  private NewHomeworkActivity homeworkActivity;
  private ItemDetailBean.ListBean item;

  /**
   * Option rows shared with the adapter; the selection lives in each entry's select flag and is
   * changed in place before notifyDataSetChanged.
   */
  private List<ReadDetailBean> readDetails = new ArrayList<>();

  @Override
  public boolean isCanceledOnTouchOutside() {
    return true;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_type34;
  }

  @Override
  protected void initViews() {
    // Set before the argument check, so the header still dismisses the dialog when no arguments
    // were passed.
    mRlHead.setOnClickListener(view -> dismiss());
    Bundle bundle = getArguments();
    if(bundle == null){
      return;
    }
    item = (ItemDetailBean.ListBean) bundle.getSerializable("data");
    int position = bundle.getInt("position");
    int size = bundle.getInt("size");
    if (item != null) {
      // The analysis panel is shown whenever wrongBookId is anything but 1, or, when it is 1, only
      // once the homework is finished.
      if(homeworkActivity.wrongBookId != 1||homeworkActivity.isFinished) {
        mLlAnalysis.setVisibility(View.VISIBLE);
        mTvAnalysisAnswer.setText(item.getAnswerContent());
        if (homeworkActivity.wrongBookId != 1) {
          List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = homeworkActivity.wrongBookData.Analyses;
          if (analyses != null && !analyses.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the cause names with '、' and adds no separator after the last one, so names X,
            // Y, Z give 'X、Y、Z'.
            for (int i = 0; i < analyses.size(); i++) {
              if (i == analyses.size() - 1) {
                stringBuilder.append(analyses.get(i).CausalAnalysisName);
              } else {
                stringBuilder.append(analyses.get(i).CausalAnalysisName).append("、");
              }
            }
            mTvWrong.setText(stringBuilder.toString());
          } else {
            mView2.setVisibility(View.GONE);
            mTvWrong.setVisibility(View.GONE);
          }
        } else {
          mView2.setVisibility(View.GONE);
          mTvWrong.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.errorAnalysis)) {
          mTvAnalysis.setText(item.errorAnalysis);
        } else {
          mView1.setVisibility(View.GONE);
          mTvAnalysis.setVisibility(View.GONE);
        }
      }
      CommonUtils.setHtmlText(item.getQuestionContent(), mTvContent);
      if (!TextUtils.isEmpty(item.getQuestionImage())) {
        mIvImg.setVisibility(View.VISIBLE);
        CommonUtils.loadScaledImage(item.paragraphPosition, mIvImg, homeworkActivity, item.getQuestionImage());
      } else {
        mIvImg.setVisibility(View.GONE);
      }
      // Without direction text there are no options: the method returns here, so neither the
      // option list nor the progress strip gets an adapter.
      if (TextUtils.isEmpty(item.getDirection())) {
        return;
      }
      // Each '#'-separated piece becomes one unselected option, so 'a#b#c' gives three rows;
      // String.split drops trailing empty pieces, so 'a#b#' gives two.
      String[] split = item.getDirection().split("#");
      for (int i = 0; i < split.length; i++) {
        readDetails.add(new ReadDetailBean(split[i], false));
      }

        ChoiceOptionAdapter2 choiceAdapter;
        // The adapter gets the server answer, or the locally stored answer when that is empty,
        // plus whether the question is already checked.
        choiceAdapter=new ChoiceOptionAdapter2(R.layout.item_choice_option, readDetails,  TextUtils.isEmpty(item.getAnswer())?item.localAnswer:item.getAnswer(),item.getIsCheck() == 1,item.getAnswerContent());
      mRvLayout.setLayoutManager(new LinearLayoutManager(getContext()));
      mRvLayout.setAdapter(choiceAdapter);
      //设置点击事件
      choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
          // Checked questions are read-only, and tapping the option already selected does nothing,
          // so the same choice is never posted twice.
          if (item.getIsCheck() == 1) {
            return;
          }
          if (readDetails.get(i).select) {
            return;
          }
          for (int j = 0; j < readDetails.size(); j++) {
            readDetails.get(j).select = false;
          }
          readDetails.get(i).select = true;
          choiceAdapter.notifyDataSetChanged();
          String option;
          // Row index maps to a letter, 0 to A through 3 to D; a fifth or later row yields an
          // empty option string.
          if (i == 0) {
            option = "A";
          } else if (i == 1) {
            option = "B";
          } else if (i == 2) {
            option = "C";
          } else if (i == 3) {
            option = "D";
          } else {
            option = "";
          }
          EventBus.getDefault().post(new Type34Event(option,position));
          dismiss();
        }
      });
      List<String> datas = new ArrayList<>();
      // checkState gives one comma-separated entry per question; without it, size empty entries
      // are used. Arrays.asList returns a fixed-size list, and split drops trailing empty pieces,
      // so '1,0,,' yields two entries.
      String checkState = bundle.getString("checkState");
      if(!TextUtils.isEmpty(checkState)){
        datas = Arrays.asList(checkState.split(","));
      }else {
        for (int i = 0; i < size; i++) {
          datas.add("");
        }
      }

      JudgeBarAdapter judgeBarAdapter = new JudgeBarAdapter(R.layout.item_judge_progress, datas, position);
      mRvProgress.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
      mRvProgress.setAdapter(judgeBarAdapter);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    FragmentActivity activity = getActivity();
    if (activity instanceof NewHomeworkActivity) {
      homeworkActivity = (NewHomeworkActivity) activity;
    }
  }
  @OnClick({R.id.tv_open})
  public void onViewClicked() {
        // Toggles the detail block by comparing the button's current label with the expand
        // caption; any other label counts as expanded, so the next tap collapses it.
        if (TextUtils.equals("查看答案解析", mTvOpen.getText().toString())) {
          mTvOpen.setText("收起答案解析");
          mLlAnalysisDetail.setVisibility(View.VISIBLE);
        } else {
          mTvOpen.setText("查看答案解析");
          mLlAnalysisDetail.setVisibility(View.GONE);
        }
  }
}
