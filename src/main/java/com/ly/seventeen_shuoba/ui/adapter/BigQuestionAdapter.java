/*
 * Binds each big question row of an exam list with its title, a count of finished sub-questions
 * out of the total, and a type icon. A sub-question counts as finished when its own finish flag is
 * set, or when a locally saved answer exists under a key built from the stored user id, the
 * sub-question id and a fixed suffix. The vip flag is read once at construction and picks the lean
 * or black icon variant for every row. The question type picks which picture is shown.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.util.List;

public class BigQuestionAdapter extends BaseQuickAdapter<ExamByIdBean.DataBean.BigQuestionlistBean, BaseViewHolder> {
    /**
     * Set once from CommonUtils.isLargeScreen in the constructor; it chooses between the lean and
     * black icon variants for all rows.
     */
    private final boolean vip;

    public BigQuestionAdapter(int layoutResId, @Nullable List<ExamByIdBean.DataBean.BigQuestionlistBean> data) {
        super(layoutResId, data);
        vip = CommonUtils.isLargeScreen(MyApplication.getInstance());
        SharedPreferencesUtil.getString2(mContext, "userId");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ExamByIdBean.DataBean.BigQuestionlistBean bean) {
        List<SubQuestionListBean> list_sub = bean.getSubQuestionList();
        baseViewHolder.setText(R.id.tv_name, bean.getQuestionTitle());
        //计算有多少题完成多少完成
        int finishSize = 0;
        // Expects getSubQuestionList to be non-null; an empty list leaves finishSize at 0 and
        // shows "0/0".
        for (int i = 0; i < list_sub.size(); i++) {

            boolean isComplete = list_sub.get(i).isFinish();  //判断是否由返回结果确定完成

            if (isComplete) {

                finishSize++;
            } else {

                // The key is the saved userId string joined directly to the sub-question id and
                // "myOptionAnswer", so user "u1" and id 42 give "u142myOptionAnswer". Any
                // non-empty saved value counts the sub-question as done.
                String saveAnswer = SharedPreferencesUtil.getString2(mContext, SharedPreferencesUtil.getString2(mContext, "userId") + list_sub.get(i).getId() + "myOptionAnswer");
                if (!TextUtils.isEmpty(saveAnswer)) {

                    finishSize++;
                }
            }

        }

        String sizeAnswer = finishSize + "/" + list_sub.size();
        SpannableString spanTextConfirm = new SpannableString(sizeAnswer);
        // Only the finished count is coloured: for "3/10" the span covers characters 0 to 1, the
        // length of "3", and for "12/15" it covers 0 to 2.
        spanTextConfirm.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7000")), 0, String.valueOf(finishSize).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        baseViewHolder.setText(R.id.tv_schedule, spanTextConfirm);

        ImageView mImageView = baseViewHolder.getView(R.id.iv_type);
        // Types 1, 13 and 14 and any unlisted value show the ting icon; 2, 12, 15 and 16 show
        // listen; 3 and 5 show speak. Type 6 shows the reading picture in both branches.
        switch (bean.getQuestionType()) {
            case 1:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.ting_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.ting_black);
                }
                break;
            case 12:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.listen_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.listen_black);
                }
                break;
            case 15:
            case 16:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.listen_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.listen_black);
                }
                break;
            case 2:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.listen_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.listen_black);
                }
                break;
            case 3:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.speak_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.speak_black);
                }
                break;
            case 5:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.speak_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.speak_black);
                }
                break;
            case 13:
            case 14:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.ting_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.ting_black);
                }
                break;
            case 6:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.reading_black);
                } else {
                    mImageView.setImageResource(R.mipmap.reading_black);
                }
                break;

            default:
                if (vip) {
                    mImageView.setImageResource(R.mipmap.ting_lean);
                } else {
                    mImageView.setImageResource(R.mipmap.ting_black);
                }
                break;
        }
    }
}
