/*
 * Shows a short countdown before an automatic exam and then hands over to ExamAutoActivity.
 * initView reads the exam parameters from the launching intent, and a handler ticks once a second
 * on a counter that starts at 3. The counter is shown as it falls, a "go" view replaces it at
 * zero, and one tick later the same parameters are forwarded to the exam screen and this screen
 * closes. The back button and onDestroy both end the countdown, the first by finishing the
 * activity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.io.Serializable;

import qiu.niorgai.StatusBarCompat;

public class ExamAutoPreActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    /**
     * The handler is created with the no-argument constructor, so it posts to the thread that
     * creates the activity and the ticks can touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Number of one-second ticks before "go" appears; the hand-over happens one tick after that.
     */
    private int countdown = 3;
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_exam_auto_pre, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(this, true);
        mStateLayout.showSuccessView();
        Intent intent = getIntent();
        // Missing numeric extras fall back to -1, except homeworkId, classId and homeworkReadType,
        // which fall back to 0; these defaults are passed on unchanged.
        final int deleteExam = intent.getIntExtra("deleteExam", -1);
        final int studentExamId = intent.getIntExtra("studentExamId", -1);
        final Serializable examBean = intent.getSerializableExtra("examBean");
        final int examId = intent.getIntExtra("examId", -1);
        final int resourceId = intent.getIntExtra("resourceId", -1);
        final int questionCount = intent.getIntExtra("questionCount", -1);
        final int examinationId = intent.getIntExtra("examinationId", -1);
        final int examClassInfoId = intent.getIntExtra("examClassInfoId", -1);
        final int studentId = intent.getIntExtra("studentId", -1);
        final int schoolId = intent.getIntExtra("schoolId", -1);
        final int homeworkId = intent.getIntExtra("homeworkId", 0);
        final boolean isHomeExam = intent.getBooleanExtra("isHomeExam", false);
        final int classId = intent.getIntExtra("classId", 0);
        final int homeworkReadType = intent.getIntExtra("homeworkReadType", 0);

        mIvBack.setOnClickListener(view -> finish());


        // The first tick comes 1 s after initView. The display then reads 2 at 1 s and 1 at 2 s.
        // At 3 s it reaches 0 and the views swap to "go". At 4 s the counter reaches -1 and the
        // exam starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdown--;
                mTvTime.setText(countdown+"");
                // The next tick is posted before the counter is checked, so on the final tick
                // removeCallbacksAndMessages below must cancel this repost.
                handler.postDelayed(this,1000);
                if(countdown == 0){
                    mTvTime.setVisibility(View.GONE);
                    mTvGo.setVisibility(View.VISIBLE);
                    mTvTwo.setVisibility(View.GONE);
                    mTvOne.setVisibility(View.GONE);
                }else if(countdown<0){
                    // Clearing all pending messages stops the runnable, so only one exam screen is
                    // started.
                    handler.removeCallbacksAndMessages(null);

                    // Every extra read above is copied under the same key, so ExamAutoActivity
                    // sees exactly what this screen received.
                    Intent intent = new Intent(ExamAutoPreActivity.this, ExamAutoActivity.class);
                    intent.putExtra("examBean", examBean);
                    intent.putExtra("examId", examId);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("questionCount", questionCount);
                    intent.putExtra("deleteExam", deleteExam);
                    intent.putExtra("studentExamId", studentExamId);
                    intent.putExtra("examinationId", examinationId);
                    intent.putExtra("schoolId", schoolId);
                    intent.putExtra("examClassInfoId", examClassInfoId);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("homeworkId", homeworkId);
                    intent.putExtra("isHomeExam", isHomeExam);
                    intent.putExtra("classId", classId);
                    intent.putExtra("homeworkReadType", homeworkReadType);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so leaving the exam does
                    // not return to the countdown.
                    finish();
                }
            }
        },1000);
    }



    @Override
    protected void reLoad() {

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_auto_pre);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so that a destroyed screen cannot start the exam later.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
