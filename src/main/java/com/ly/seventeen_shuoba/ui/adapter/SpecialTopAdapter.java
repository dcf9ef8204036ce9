/*
 * Binds a special-topic practice card with its name, answered over total question count, correct
 * rate as a percentage, and an icon picked by the topic name.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SpecialTopBean;

import java.util.List;

public class SpecialTopAdapter extends BaseQuickAdapter<SpecialTopBean.DataBean, BaseViewHolder> {
    public SpecialTopAdapter(int layoutResId, @Nullable List<SpecialTopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SpecialTopBean.DataBean dataBean) {
        // The remark reads like "12/40题" and the rate like "正确率：85%". RightRate is printed as
        // given, with no rounding or scaling.
        baseViewHolder.setText(R.id.tv_name,dataBean.Name)
                .setText(R.id.tv_remark,dataBean.UserQuestionCount+"/"+dataBean.QuestionCount+"题")
                .setText(R.id.tv_rate,"正确率："+dataBean.RightRate+"%");
        // The icon is chosen by exact display name. Any other name shows the default picture.
        switch (dataBean.Name){

            // A null Name throws NullPointerException before any case is tested, because a string
            // switch calls hashCode on it.
            case "听说专项":
                baseViewHolder.setImageResource(R.id.iv_pic, R.mipmap.tingshuo_project);
                break;

            case "词汇语法专项":
                baseViewHolder.setImageResource(R.id.iv_pic, R.mipmap.cihuiyufa_project);
                break;
            case "听力专项":
                baseViewHolder.setImageResource(R.id.iv_pic, R.mipmap.hearing_project);
                break;
            case "阅读专项":
                baseViewHolder.setImageResource(R.id.iv_pic, R.mipmap.yuedu_project);
                break;
            default:
                baseViewHolder.setImageResource(R.id.iv_pic, R.drawable.item_defaut);
                break;
        }
    }
}
