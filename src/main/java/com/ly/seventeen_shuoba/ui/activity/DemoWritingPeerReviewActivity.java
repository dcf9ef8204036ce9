/*
 * Opens a screen that hosts ZtSmallClickWritingPeerReviewFragment with the user, student and
 * lesson values it was launched with. launch packs these values into intent extras. initView reads
 * them into inherited fields, repacks them into the fragment's arguments with scaleDetailId fixed
 * at 0, and swaps the fragment into fl_answer_container.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ly.seventeen_shuoba.ui.fragment.ZtSmallClickWritingPeerReviewFragment;

public class DemoWritingPeerReviewActivity extends SmallClickActivity {



  /**
   * 写作互评
   */
  public static void launch(Context context, String userId,String userName,String studentNo,int lessonId,int lessonDetailId,int questionId) {
    Intent intent = new Intent(context, DemoWritingPeerReviewActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("userName", userName);
    intent.putExtra("studentNo", studentNo);
    intent.putExtra("lessonId", lessonId);
    intent.putExtra("lessonDetailId", lessonDetailId);
    intent.putExtra("questionId", questionId);
    context.startActivity(intent);
  }

  @Override
  protected View getSuccView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_demo_writing_peer_review, null, false);
  }

  @Override
  protected void initView() {
    // Base setup runs before the extras are read and the fragment is added.
    super.initView();
    mUserId = getIntent().getStringExtra("userId");
    mUserName = getIntent().getStringExtra("userName");
    mStudentNo = getIntent().getStringExtra("studentNo");
    // A missing integer extra reads as 0.
    mLessonId = getIntent().getIntExtra("lessonId",0);
    mLessonDetailId = getIntent().getIntExtra("lessonDetailId",0);
    mQuestionId = getIntent().getIntExtra("questionId",0);
    Fragment mainFragment = new ZtSmallClickWritingPeerReviewFragment();
    Bundle bundle = new Bundle();
    bundle.putString("userId", mUserId);
    bundle.putString("userName", mUserName);
    bundle.putString("studentNo", mStudentNo);
    bundle.putInt("lessonId",mLessonId);
    bundle.putInt("lessonDetailId",mLessonDetailId);
    bundle.putInt("questionId",mQuestionId);
    bundle.putInt("scaleDetailId",0);
    mainFragment.setArguments(bundle);
    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fl_answer_container, mainFragment);
    // commitAllowingStateLoss still commits after the activity's state has been saved, at the cost
    // of losing this change if that saved state is later restored.
    transaction.commitAllowingStateLoss();
  }
}
