/*
 * Binds choice sub-questions: each row shows its order number and a nested option list built by
 * splitting OptionalAnswer on "#". Tapping an option stores its letter in the row's
 * mMyOptionAnswer and refreshes the nested list's selection. It then calls the selection listener
 * and posts to EventBus a progress event and an upload event that carries the item. Nothing
 * happens when the tapped letter is already the stored answer.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

public class SubQuestionAdapter8 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    private SubQuestionAdapter8.OnSelectionChangedListener listener;

    public SubQuestionAdapter8(int layoutResId, List<SubQuestionListBean> data, int optionSpace, String newOptionalAnswer) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SubQuestionListBean item) {

        holder.setText(R.id.tv_num, item.QuestionOrder + ".");

        RecyclerView rv = holder.getView(R.id.rv_layout);
        // A new layout manager is set on every bind, recycled rows included.
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        if (!TextUtils.isEmpty(item.OptionalAnswer)) {
            String[] newChoice = item.OptionalAnswer.split("#");
            int maxLength = 0; // 初始化最大长度
            // For "apple#banana#cherry" the longest option has 6 characters, so the list gets the
            // fixed width. Only the longest option affects the width, not the number of options.
            for (int i = 0; i < newChoice.length; i++) {
                if (maxLength < newChoice[i].length()) {
                    maxLength = newChoice[i].length(); // 更新最大长度
                }
            }
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            // Options up to 40 characters get a fixed 300dp width. Longer ones use MATCH_PARENT.
            if (maxLength <= 40) {
                layoutParams.width = DensityUtils.dpToPx(mContext, 300);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            rv.setLayoutParams(layoutParams);

            LetterOptionAdapter adapter = new LetterOptionAdapter(R.layout.item_reading_letter, Arrays.asList(newChoice), item.mMyOptionAnswer);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                    // 选项序号转换为字母 A、B、C...
                    char optionChar = (char) (65 + position);
                    // Position 1 gives 'B'; tapping B again while B is stored sends no events.
                    if (!TextUtils.equals("" + optionChar, item.mMyOptionAnswer)) {
                        item.mMyOptionAnswer = "" + optionChar;

                        adapter.setSelectedLetter(item.mMyOptionAnswer);
                        adapter.notifyDataSetChanged();

                        if (listener != null) {
                            listener.onSelectionChanged();
                        }

                        // Both events are posted after the item already holds the new letter, so
                        // receivers see the updated mMyOptionAnswer.
                        EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                        EventBus.getDefault().post(new UploadEvent(item));
                    }


                }
            });
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public void setOnSelectionChangedListener(SubQuestionAdapter8.OnSelectionChangedListener listener) {
        this.listener = listener;
    }

}
