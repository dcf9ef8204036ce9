/*
 * Previews one AI conversation task before it starts. initView parses the task JSON from the
 * intent into question and shows its title, task text and cover at once. initData then asks the
 * API for the prepared question and, on success, copies its fields into question and draws the
 * screen again. The start button passes the current question, refreshed or not, to
 * AiConversationDetailWebActivity as JSON, and reLoad repeats the request.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiPrepareQuestionBean;
import com.ly.seventeen_shuoba.bean.AiPrepareQuestionBean.ResultBean.ScaleBean;
import com.ly.seventeen_shuoba.bean.AiQuestionListBean.ResultBean.QuestionsBean;
import com.ly.seventeen_shuoba.bean.AiQuestionListBean.ResultBean.QuestionsBean.ScalesBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class AiConversationPreviewActivity extends BaseActivity {
   @BindView(R.id.iv_cover)
   ImageView mIvCover;
   @BindView(R.id.tv_back)
   ImageView mTvBack;
   @BindView(R.id.tv_start)
   LinearLayout mTvStart;
   @BindView(R.id.tv_task_content)
   TextView mTvTaskContent;
   @BindView(R.id.tv_title)
   TextView mTvTitle;
   /**
    * Parsed from the taskData extra; stays null when the extra is absent, and then nothing is
    * bound or requested.
    */
   private QuestionsBean question;

   /**
    * Each text falls back through firstNonEmpty, so a blank title with unitName "Unit 1" shows
    * "Unit 1"; if all cover fields are empty, the image view keeps whatever it already showed.
    */
   private void bindQuestion() {
      if (this.question == null) {
         return;
      }

      this.mTvTitle.setText(this.firstNonEmpty(this.question.title, this.question.unitName, "AI对话"));
      TextView taskContentView = this.mTvTaskContent;
      QuestionsBean contentSource = this.question;
      String text = this.firstNonEmpty(contentSource.teacherContent, contentSource.studentContent, "来和 AI 尽情对话，完成任务吧。");
      taskContentView.setText(this.stripHtml(text));
      QuestionsBean imageSource = this.question;
      text = this.firstNonEmpty(imageSource.previewImage, imageSource.backgroundImage, imageSource.digitalHumanImage);
      if (!TextUtils.isEmpty(text)) {
         Glide.with(this).load(text).into(this.mIvCover);
      }

   }

   /**
    * Maps each prepare scale to the question's scale type, copying id, question id, sequence and
    * prompt; null in gives null out, and an empty list gives an empty list.
    */
   private List<ScalesBean> convertScales(List<ScaleBean> scales) {
      if (scales == null) {
         return null;
      } else {
         ArrayList<ScalesBean> result = new ArrayList<>();
         Iterator<ScaleBean> iterator = scales.iterator();

         while(iterator.hasNext()) {
            ScaleBean scale = iterator.next();
            ScalesBean converted = new ScalesBean();
            converted.rolePlayQuestionId = scale.rolePlayQuestionId;
            converted.sequence = scale.sequence;
            converted.dimensionPrompt = scale.dimensionPrompt;
            converted.id = scale.id;
            result.add(converted);
         }

         return result;
      }
   }

   /**
    * Returns the first argument that is neither null, empty nor whitespace only, untrimmed, or ""
    * when none qualifies. The isEmpty check comes first, so trim() is never called on null.
    */
   private String firstNonEmpty(String... values) {
      int count = values.length;

      for(int i = 0; i < count; ++i) {
         String value = values[i];
         if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.trim())) {
            return value;
         }
      }

      return "";
   }

   /**
    * Overwrites question's fields from the API result, null values included; title, unitName,
    * rolePlayQuestionMappingId and prepareId keep their values from the intent. Needs question to
    * be non-null, which initData checks before any request.
    */
   private void copyFromResult(AiPrepareQuestionBean.ResultBean result) {
      QuestionsBean target = this.question;
      target.id = result.id;
      target.contentType = result.contentType;
      target.sequence = result.sequence;
      target.maxWheel = result.maxWheel;
      target.aiSpeakRoleId = result.aiSpeakRoleId;
      target.backgroundImage = result.backgroundImage;
      target.digitalHumanImage = result.digitalHumanImage;
      target.teacherContent = result.teacherContent;
      target.studentContent = result.studentContent;
      target.promptTemplate = result.promptTemplate;
      target.userId = result.userId;
      target.userName = result.userName;
      target.voiceParameter = result.voiceParameter;
      target.rolePlayMode = result.rolePlayMode;
      target.layerTag = result.layerTag;
      target.nodeLevel = result.nodeLevel;
      target.groupId = result.groupId;
      target.previewImage = result.previewImage;
      // prepareScales is used when present, otherwise scales, and either choice may leave
      // target.scales null.
      List<ScaleBean> prepareScales = result.prepareScales;
      if (prepareScales != null) {
         target.scales = this.convertScales(prepareScales);
      } else {
         target.scales = this.convertScales(result.scales);
      }

   }

   /**
    * Removes anything shaped like a tag and turns &nbsp; into spaces, leaving other entities as
    * they are. For example, "<p>Hi&nbsp;there</p>" gives "Hi there".
    */
   private String stripHtml(String text) {
      return text.replaceAll("<[^>]+>", "").replaceAll("&nbsp;", " ").trim();
   }

   public static void show(Context context, String taskData) {
      Intent intent = new Intent(context, AiConversationPreviewActivity.class);
      intent.putExtra("taskData", taskData);
      context.startActivity(intent);
   }

   @Override
   protected View getSuccView() {
      return LayoutInflater.from(this).inflate(R.layout.activity_ai_conversation_preview, null, false);
   }

   @Override
   protected void initView() {
      StatusBarCompat.setStatusBarColor(this, Color.WHITE);
      StatusBarHelper.setStatusBarLightMode(this, true);
      String taskData = this.getIntent().getStringExtra("taskData");
      if (taskData != null) {
         this.question = (new Gson()).fromJson(taskData, QuestionsBean.class);
      }

      this.bindQuestion();
      this.initData();
   }

   /**
    * tv_back closes the screen; tv_start opens the web conversation with question serialized by
    * Gson.
    */
   @OnClick
   public void onViewClicked(View view) {
      if (view.getId() == R.id.tv_back) {
         this.finish();
      } else if (view.getId() == R.id.tv_start) {
         AiConversationDetailWebActivity.show(this, (new Gson()).toJson(this.question));
      }

   }

   @Override
   protected void reLoad() {
      this.initData();
   }

   /**
    * Turns zero or negative ids into null, so 7 is sent as 7 and 0 is sent as null.
    */
   private Integer positiveOrNull(int value) {
      return value > 0 ? Integer.valueOf(value) : null;
   }

   private void initData() {
      // Without a question or a positive id no request is made, and the intent data is shown as it
      // is.
      if (this.question != null && this.question.id > 0) {
         BaseActivity.sSharedApi.getAiPrepareQuestion(
                 this.question.id,
                 positiveOrNull(this.question.rolePlayQuestionMappingId),
                 positiveOrNull(this.question.prepareId),
                 positiveOrNull(this.question.nodeLevel),
                 positiveOrNull(this.question.groupId)
         )
                 .compose(RxSchedulers.applySchedulers(this))
                 .subscribe(new ActivitySubscriber<AiPrepareQuestionBean>(this) {
                    @Override
                    public void onFailure(Throwable error) {
                       // On failure the content view is still shown, with the data from the
                       // intent.
                       super.onFailure(error);
                       AiConversationPreviewActivity.this.mStateLayout.showCustom();
                    }

                    @Override
                    public void onNext(AiPrepareQuestionBean response) {
                       AiConversationPreviewActivity.this.mStateLayout.showCustom();
                       // Only codes 0 or 200 with a result count as success; anything else leaves
                       // the intent data on screen.
                       if (response != null && response.result != null && (response.code == 0 || response.code == 200)) {
                          AiConversationPreviewActivity.this.copyFromResult(response.result);
                          AiConversationPreviewActivity.this.bindQuestion();
                       }

                    }
                 });
      } else {
         this.mStateLayout.showCustom();
      }

   }
}
