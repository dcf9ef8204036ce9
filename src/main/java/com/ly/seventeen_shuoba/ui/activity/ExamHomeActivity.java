/*
 * Hosts an ExamHomeFragment in fragment_container. The two static starters put either
 * resource_content or exam_type into the Intent, and initView uses newInstanceByContent when
 * content is present, otherwise newInstance with the exam type.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.fragment.ExamHomeFragment;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

public class ExamHomeActivity extends BaseActivity {

  /**
   * Launched this way, initView finds content and ignores exam_type.
   */
  public static void startWithResource(Context context, String resourceContent) {
    Intent intent = new Intent(context, ExamHomeActivity.class);
    intent.putExtra("resource_content", resourceContent);
    context.startActivity(intent);
  }

  public static void show(Context context, int examType) {
    Intent intent = new Intent(context, ExamHomeActivity.class);
    intent.putExtra("exam_type", examType);
    context.startActivity(intent);
  }

  @Override
  protected View getSuccView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_exam_home, null, false);
  }

  @Override
  protected void initView() {
    StatusBarCompat.translucentStatusBar(this, true);
    StatusBarHelper.setLightStatusBar(this, true);

    // 从 Intent 中获取考试类型
    int examType = getIntent().getIntExtra("exam_type", 0);
    String content = getIntent().getStringExtra("resource_content");
    ExamHomeFragment fragment =
            content == null
                    ? ExamHomeFragment.newInstance(examType)
                    : ExamHomeFragment.newInstanceByContent(content);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_container, fragment);
    // Commits even if the activity state was already saved, at the cost that this replace can be
    // lost if that state is restored later.
    transaction.commitAllowingStateLoss();

    // The content is shown at once, because nothing here loads that could fail.
    mStateLayout.showCustom();
  }

  /**
   * Empty, since this activity has no request of its own to retry.
   */
  @Override
  protected void reLoad() {
  }
}
