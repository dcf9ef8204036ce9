/*
 * Binds exam result rows: the date, the exam name, a class line built from school, grade, class
 * number and student name, and a score shown raw, as a letter grade, or hidden. Each convert first
 * recomputes the showRawScore field from the grade name and then reads it in the same call, so the
 * field carries state only within one bind.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamListBean;

import java.util.List;

//考试列表
public class ExamListAdapter extends BaseQuickAdapter<ExamListBean.ResultBean, BaseViewHolder> {
    public ExamListAdapter(int layoutResId, List<ExamListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean.ResultBean item) {
        String gradeInfoName = item.getGradeInfoName();
       // Grade names 一年级 to 五年级 get a letter grade; any other name shows finalScore/totalScore,
       // for example 85.0/100.0. A null grade name throws here from equals.
       if (gradeInfoName.equals("一年级") || gradeInfoName.equals("二年级") || gradeInfoName.equals("三年级") || gradeInfoName.equals("四年级") || gradeInfoName.equals("五年级")){
           // 直接显示等级
           showRawScore = false;
       }else {
           showRawScore = true;
       }
        //考试时间
        helper.setText(R.id.tv_exam_time, item.getEaxmTime().substring(0,10));

        //考试名称
        helper.setText(R.id.tv_exam_name, item.getPName());

        //班级信息
        helper.setText(R.id.tv_class_info, item.getSchoolName() + "  " + gradeInfoName + "  " + item.getClassNo() + "  " + item.getExamStudentName());

        float finalScore = item.getFinalScore();
        float totalScore = item.getTotalScore();
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        // A report switch of 1 hides the score behind the 暂无 text and its tag image; any other
        // value shows the score.
        if (item.getReportswitch()==1) {
            //不显示成绩
            helper.setText(R.id.tv_score, "暂无");
            iv_tag.setImageResource(R.mipmap.ic_ogran_db_zw);

        }else {
            //显示成绩
            iv_tag.setImageResource(R.mipmap.ic_ogran_tag);


            if (showRawScore) {
                helper.setText(R.id.tv_score, finalScore + "/" + totalScore);
            } else {
                helper.setText(R.id.tv_score, toLetterGrade(finalScore, totalScore));
            }
        }

        helper.addOnClickListener(R.id.iv_tag);
    }
    /**
     * Turns score into a percentage of totalScore: 68 of 80 is 85, which is at least 75 and below
     * 90, so the result is "B". A zero total returns an empty string before dividing, and a NaN
     * percentage fails every comparison and reaches the final empty return.
     */
    private String toLetterGrade(float score, float totalScore) {
        if (totalScore ==0){
            return "";
        }
        float scorePercentage=score / totalScore*100 ;
        if (scorePercentage >= 90) {
            return "A";
        } else if (scorePercentage >= 75 && scorePercentage < 90) {
            return "B";
        } else if (scorePercentage >= 60 && scorePercentage < 75) {
            return "C";
        } else if (scorePercentage < 60) {
            return "D";
        }

        return "";
    }
    private boolean showRawScore = true;

}
