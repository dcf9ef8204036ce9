/*
 * Lists answer options labelled A, B, C and so on by row position, and renders each option's text
 * as HTML. Every option whose letter appears in the selected answer string is highlighted.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.List;

public class OptionTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Letters of the chosen options, e.g. "AC"; null or empty highlights nothing.
     */
    private String selectedAnswer;

    public OptionTextAdapter(int layoutResId, @Nullable List<String> data, String answer) {
        super(layoutResId, data);
        this.selectedAnswer=answer;
    }

    @Override
    protected void convert(BaseViewHolder holder, String bean) {
        // Position plus 65 gives the ASCII capital letter, so row 0 is "A" and row 2 is "C".
        holder.setText(R.id.tv_option, "" + ((char) (holder.getLayoutPosition() + 65)));
        CommonUtils.setHtmlText(bean, (TextView) holder.getView(R.id.tv_content));

        if(!TextUtils.isEmpty(selectedAnswer) && selectedAnswer.contains(""+((char)(holder.getLayoutPosition()+65)))){
            holder.setBackgroundRes(R.id.option_tong,R.drawable.yes);
            holder.setBackgroundRes(R.id.tv_option, R.drawable.option_selected);
        }else{
            holder.setBackgroundRes(R.id.option_tong,R.drawable.no);
            holder.setBackgroundRes(R.id.tv_option, R.drawable.option_unselected);
        }
    }

    /**
     * Affects only rows bound afterwards; the caller must refresh the list to restyle the rows
     * already shown.
     */
    public void setSelectedAnswer(String selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
