/*
 * Binds each sub-question to a number label and an editable answer box. Typing writes the text
 * back into the item's mMyOptionAnswer and notifies the AnswerListener. Leaving the box posts
 * progress and upload events on the EventBus default bus. A recycled view still carries the
 * previous row's TextWatcher in a view tag; convert removes it before setting the new text, so
 * restoring text neither fires the old watcher nor writes into another row's item.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.widget.MyMultiLineEditText;

import java.util.List;

/**
 * 一篇文章分多个子问题，每个子问题中有输入内容
 */
public class SubQuestionAnswerAdapter extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    private AnswerListener answerListener;

    public interface AnswerListener {
        void onAnswerChanged(int pos, String ans);
    }

    public SubQuestionAnswerAdapter(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
        new SpannableStringBuilder();
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubQuestionListBean item) {
        // Captured at bind time; the watcher and the log report this value.
        final int pos = helper.getLayoutPosition();
        helper.setText(R.id.tv_number, item.QuestionOrder + ".");
        MyMultiLineEditText etItem = (MyMultiLineEditText) helper.getView(R.id.tv_answerContent);
        if (etItem.getTag(R.id.tv_answerContent) instanceof TextWatcher) {
            etItem.removeTextChangedListener((TextWatcher) etItem.getTag(R.id.tv_answerContent));
        }
        //------赋值------
        if (!TextUtils.isEmpty(item.mMyOptionAnswer)) {
            etItem.setText(item.mMyOptionAnswer);
        } else {
            etItem.setText("");
        }
        //2. 添加监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                //存在数据源
                item.mMyOptionAnswer = result;

                if (answerListener != null) {
                    answerListener.onAnswerChanged(pos, item.mMyOptionAnswer);
                }
            }
        };

        // The watcher is added after the text is restored, so the initial setText produces no
        // callback. The tag keeps the watcher so the next bind of this view can remove it.
        etItem.addTextChangedListener(textWatcher);
        etItem.setTag(R.id.tv_answerContent, textWatcher);

        // 失去焦点时更新进度并发出上传事件
        etItem.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // setOnFocusChangeListener replaces the listener from any earlier bind. The events
                // are posted on every loss of focus, even when the text did not change.
                if (hasFocus) {
                    etItem.setColor(Color.RED);
                }else{
                    etItem.setColor(Color.BLACK);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UploadEvent(item));
                    Log.d("dev",  "fillAnswer: "+ item.Id+"="+ item.mMyOptionAnswer);

                }
            }
        });
    }

    /**
     * Only stores the listener. With none set, typed text is still saved into the item.
     */
    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }
}
