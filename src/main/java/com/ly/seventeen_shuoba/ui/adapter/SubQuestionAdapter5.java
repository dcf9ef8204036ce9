/*
 * Binds sub-questions that take a typed answer: an order number, the question text, and an edit
 * box. As the user types, the box's text is copied into the item's mMyOptionAnswer. When the box
 * loses focus, the header highlight is cleared and two EventBus events are posted, one for
 * progress and one carrying the item for upload. Watchers are swapped on every bind, so a recycled
 * box writes only to the item it now shows.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.widget.MyMultiLineEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SubQuestionAdapter5 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {
    public SubQuestionAdapter5(int layoutResId, @Nullable List<SubQuestionListBean> data,int status,String qst_answer) {
        super(layoutResId, data);
    }

    public void setCallback(AdapterCallback callback) {
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubQuestionListBean item) {
        helper.setText(R.id.tv_index,item.QuestionOrder+".");

        MyMultiLineEditText myMultiLineEditText=helper.getView(R.id.edit_answer);
        RelativeLayout rl=helper.getView(R.id.rl_title);

        // The watcher from the last bind is kept in the view's tag and removed here; without this
        // step, a recycled box would keep writing into the earlier item.
        if (myMultiLineEditText.getTag(R.id.edit_answer) instanceof TextWatcher) {
            myMultiLineEditText.removeTextChangedListener((TextWatcher) myMultiLineEditText.getTag(R.id.edit_answer));
        }
        //本地存储填空题或简答题答案
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                item.mMyOptionAnswer=s.toString();
            }
        };
        myMultiLineEditText.addTextChangedListener(textWatcher);
        myMultiLineEditText.setTag(R.id.edit_answer,textWatcher);

        // A view holds only one focus listener, so this replaces the one that referred to the
        // earlier item and header.
        myMultiLineEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    rl.setBackgroundColor(Color.parseColor("#E5EFFF"));
                    myMultiLineEditText.setColor(Color.parseColor("#0068FF"));
                }else{
                    rl.setBackgroundColor(Color.WHITE);
                    myMultiLineEditText.setColor(Color.parseColor("#333333"));
                    EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                    EventBus.getDefault().post(new UploadEvent(item));
                    Log.d("SubQuestionAdapter","fillAnswer: "+item.Id+"="+item.mMyOptionAnswer);
                }
            }
        });
        //显示题目内容
        helper.setText(R.id.tv_content,item.QuestionContent);
        // This runs after the new watcher is attached, so setText also passes through
        // afterTextChanged. An unanswered item with a null answer therefore ends up holding an
        // empty string.
        if(!TextUtils.isEmpty(item.mMyOptionAnswer)){ //已作答，显示数据
            myMultiLineEditText.setText(item.mMyOptionAnswer);
        }else{ //未作答
            myMultiLineEditText.setText("");
        }

        // Taps on the edit box are reported through the adapter's child click listener.
        helper.addOnClickListener(R.id.edit_answer);
    }

    public interface AdapterCallback {
    }
}
