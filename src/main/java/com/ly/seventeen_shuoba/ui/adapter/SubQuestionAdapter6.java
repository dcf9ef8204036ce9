/*
 * Binds answer-sheet numbers as zero-padded order labels, styled blue when the question counts as
 * answered and grey when it does not. For question types 128 and 130 the stored answer is a JSON
 * array, and it counts as answered only if some element is a non-empty string. For any other type,
 * any non-empty answer counts.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubQuestionAdapter6 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    public SubQuestionAdapter6(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubQuestionListBean item) {
        String number;
        // Orders below 10 get a leading zero, so 7 becomes "07" while 12 stays "12".
        if (item.getQuestionOrder()<10){
            number="0"+item.getQuestionOrder();
        }else {
            number =item.getQuestionOrder()+"";
        }
        helper.setText(R.id.tv_order, number);
        if (TextUtils.isEmpty(item.mMyOptionAnswer)) {
            helper.setBackgroundRes(R.id.tv_title, R.drawable.circle_grey_bg);
            helper.setTextColor(R.id.tv_order, Color.parseColor("#FF849BB8"));
        } else {
            int questionTypeId = item.getQuestionTypeId();
            boolean isAnswer = false;
            // These types store several blanks as a JSON array of strings, so emptiness is checked
            // element by element.
            if (questionTypeId == 128||questionTypeId == 130) {
                try {
                    JSONArray jsonArray = new JSONArray(item.mMyOptionAnswer);
                    for (int i= 0; i<jsonArray.length();i++){
                        Object object = jsonArray.get(i);
                        // Elements are cast to String, and the first non-empty one ends the scan:
                        // ["", "B"] counts as answered, while ["", ""] stays grey.
                        if (!TextUtils.isEmpty((String)object)){
                            isAnswer = true;
                            break;
                        }
                    }

                    helper.setBackgroundRes(R.id.tv_title, isAnswer ? R.drawable.circle_blue_bg : R.drawable.circle_grey_bg);
                    helper.setTextColor(R.id.tv_order, isAnswer ? Color.parseColor("#FF0068FF") : Color.parseColor("#FF849BB8"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                helper.setBackgroundRes(R.id.tv_title, R.drawable.circle_blue_bg);
                helper.setTextColor(R.id.tv_order, Color.parseColor("#FF0068FF"));
            }
        }

    }


}
