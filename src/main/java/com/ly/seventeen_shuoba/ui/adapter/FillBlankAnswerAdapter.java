/*
 * Renders one input box per blank of a fill-in question and writes what the user types straight
 * back into each item's answerContent, so the data list itself holds the answers. Each box gets a
 * hint and a label numbered from its position. EditText views are recycled between rows, so each
 * bind first removes the watcher left in the view's tag by the previous bind. It then loads the
 * saved answer and attaches a fresh watcher tied to the current item.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean;

import java.util.List;

public class FillBlankAnswerAdapter extends BaseQuickAdapter<
        ClickFillStudentBean, BaseViewHolder> {

    public FillBlankAnswerAdapter(int layoutResId, List<ClickFillStudentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only 0 to 10 have a Chinese numeral here. Any other number, for example 11, falls back to
     * its digits and gives the label "第11空".
     */
    private String toChineseNumber(int number) {
        String[] chineseNumbers = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        if (number >= 0 && number < chineseNumbers.length) {
            return chineseNumbers[number];
        }
        return String.valueOf(number);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickFillStudentBean item) {
        // 获取EditText
        EditText editText = helper.getView(R.id.et_answer);
        
        // 设置提示文字：输入第x空的答案
        int sortNum = helper.getLayoutPosition() + 1;
        // sortNum is helper.getLayoutPosition() plus one, so a position of 0 gives the hint "第1空" and the label "第一空".
        editText.setHint("输入第" + sortNum + "空的答案");
        
        // 获取网格图案的TextView
        View itemView = helper.itemView;
        TextView gridPatternView = itemView.findViewById(R.id.tv_grid_pattern);
        // The layout may not contain the label view, in which case only the hint is set.
        if (gridPatternView != null) {
            String chineseNumber = toChineseNumber(sortNum);
            gridPatternView.setText("第" + chineseNumber + "空");
        }
        
        // 移除之前的TextWatcher（如果存在）
        if (editText.getTag() != null && editText.getTag() instanceof TextWatcher) {
            // Removal happens before setText, and the new watcher is added after it. Because of
            // this order, loading the saved answer fires no watcher, and typing never writes into
            // the item this view showed before.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        
        // 创建新的TextWatcher并保存到tag中
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke overwrites the item's whole answer with the box's current text.
                item.setAnswerContent(editText.getText().toString());
            }
        };
        
        // 设置当前答案
        editText.setText(item.getAnswerContent());
        
        // 添加TextWatcher
        editText.addTextChangedListener(textWatcher);
        // 保存TextWatcher到tag中，以便在回收时移除
        editText.setTag(textWatcher);
        
        // 设置最后一项的底部边距为150像素
        LinearLayout cvFillBlank = helper.getView(R.id.cv_fill_blank);
        // Both branches assign a margin, so a recycled row that was once last gets 15 again. The
        // cast needs cv_fill_blank to be the item's root view inside the RecyclerView.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            // 最后一项，设置底部边距为150像素
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cvFillBlank.getLayoutParams();
            layoutParams.bottomMargin = 150;
        }else {
            // 其他项，设置底部边距为15像素
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cvFillBlank.getLayoutParams();
            layoutParams.bottomMargin = 15;
        }
    }
}
