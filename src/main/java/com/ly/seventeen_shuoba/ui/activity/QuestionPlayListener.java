/*
 * Item click handler for the self-study question list that plays one question at a time. Clicking
 * a playing item clears its flag and stops the activity's media player. Clicking any other item
 * clears every flag, marks that item playing, and either plays its AudioUrl through startPlaySelf
 * or, when AudioUrl is empty, requests speech through getTTS. The adapter is refreshed in both
 * cases so every row redraws its state.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.bean.SelfStudyBean;
import com.ly.seventeen_shuoba.ui.adapter.SelfStudyAdapter;

import java.util.List;

class QuestionPlayListener implements BaseQuickAdapter.OnItemClickListener {
    final List questions;
    final DemoActivity activity;
    final SelfStudyAdapter adapter;

    QuestionPlayListener(ActivityWebSocketClient client, List questions, DemoActivity activity, SelfStudyAdapter adapter) {
        this.questions = questions;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        SelfStudyBean.QuestionListBean bean = (SelfStudyBean.QuestionListBean)this.questions.get(position);
		if (bean.isPlaying) {
			bean.isPlaying = false;

			 if(activity.mMediaPlayer != null){
                 activity.mMediaPlayer.stop();
             }
             this.adapter.notifyDataSetChanged();
             return;
		}else{
            for(Object item:questions){
                ((SelfStudyBean.QuestionListBean) item).isPlaying = false;
            }
        }

        bean.isPlaying = true;
        if(!TextUtils.isEmpty(bean.AudioUrl)){
            this.activity.startPlaySelf(bean,this.adapter);
        }else{
            this.activity.getTTS(bean,this.adapter);
        }
        this.adapter.notifyDataSetChanged();

    }
}
