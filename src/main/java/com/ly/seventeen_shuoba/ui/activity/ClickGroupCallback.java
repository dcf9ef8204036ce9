/*
 * Handles the response of a group request. When Code is 0, it tags each answer record with a
 * layout type by matching its StudentId against the student list. It then binds the records to a
 * new AnswerRecordAdapter on the activity's conversation RecyclerView and installs a click
 * handler. Clicking a record that has audio toggles its playback through the activity's startPlay.
 * Clicking one without audio opens its AnswerText in BigPicActivity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.bean.ClickGroupBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.ui.adapter.AnswerRecordAdapter;

import java.util.Iterator;

class ClickGroupCallback extends ActivitySubscriber<ClickGroupBean> {
    final DemoActivity activity;

    ClickGroupCallback(ActivityWebSocketClient client, BaseActivity baseActivity, DemoActivity demoActivity) {
        super(baseActivity);
        this.activity = demoActivity;
    }

    @Override
    public void onResult(final ClickGroupBean bean) {
        // Any non-zero Code leaves the view untouched: no layout manager, adapter or click handler
        // is set.
        if (bean.Code == 0) {
            if (bean.Data.AnswerRecords != null) {
                // A record whose StudentId matches no student keeps the itemType it already had.
                // For example, with Students [7, 9], a record from student 7 gets type 1 and one
                // from student 9 gets type 2.
                for (int i = 0; i < bean.Data.AnswerRecords.size(); i++) {
                    int studentId = bean.Data.AnswerRecords.get(i).StudentId;
                    for (int j = 0; j < bean.Data.Students.size(); j++) {
                        if (bean.Data.Students.get(j).StudentId == studentId) {
                            // the first student's answers use one item layout, everyone else's the other
                            if (j == 0) {
                                bean.Data.AnswerRecords.get(i).itemType = 1;
                            } else {
                                bean.Data.AnswerRecords.get(i).itemType = 2;
                            }
                            break;
                        }
                    }
                }
            }
            this.activity.mRvConversation.setLayoutManager(new LinearLayoutManager(this.activity));
            final AnswerRecordAdapter answerRecordAdapter = new AnswerRecordAdapter(bean.Data.AnswerRecords);
            this.activity.mRvConversation.setAdapter(answerRecordAdapter);
            answerRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    ClickGroupBean.DataBean.AnswerRecordsBean record = bean.Data.AnswerRecords.get(position);
                    if (!TextUtils.isEmpty(record.AnswerAudio)) {
                        if (record.isPlaying) {
                            record.isPlaying = false;
                            if (ClickGroupCallback.this.activity.mMediaPlayer != null) {
                                ClickGroupCallback.this.activity.mMediaPlayer.stop();
                            }
                        } else {
                            // Starting a record first clears every flag, so after any click at
                            // most one record is marked playing, provided at most one was before.
                            Iterator<ClickGroupBean.DataBean.AnswerRecordsBean> iterator = bean.Data.AnswerRecords.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().isPlaying = false;
                            }
                            record.isPlaying = true;
                            ClickGroupCallback.this.activity.startPlay(record, answerRecordAdapter);
                        }
                        // Both branches change isPlaying on list items, so the whole list is
                        // redrawn rather than a single row.
                        answerRecordAdapter.notifyDataSetChanged();
                    } else {
                        BigPicActivity.show(ClickGroupCallback.this.activity, record.AnswerText);
                    }
                }
            });
        }
    }
}
