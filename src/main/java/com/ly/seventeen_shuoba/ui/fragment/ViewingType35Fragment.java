/*
 * Shows a big question made of a passage with numbered items and a list of sub-questions, along
 * with optional direction images and an optional video. initView fills the texts and chooses the
 * adapter by QuestionTitle; for "完形填空" the passage is rebuilt from SubQuestionList after every
 * selection change. A WriteSelectEvent for this question's order scrolls both the list and the
 * passage to the chosen sub-question. The video is set up and started in onPageStart, and it is
 * released in onPageEnd or when the switch collapses it.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.WriteSelectEvent;
import com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter8;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter9;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

import org.greenrobot.eventbus.Subscribe;

/**
 * 大题类型：以总分关系的
 */
public class ViewingType35Fragment extends BaseFragment {
    @BindView(R.id.view1)
    ImageView mView1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.view3)
    ImageView mView3;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.iv_scantron)
    ImageView mIvScantron;
    @BindView(R.id.canvas)
    TextView mCanvas;
    @BindView(R.id.sv_layout)
    NestedScrollView mSvLayout;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.rl_switch)
    RelativeLayout mRlSwitch;
    @BindView(R.id.rv_direction_images)
    RecyclerView mRvDirectionImages;
    private ExamViewingActivity activity;

    private ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_viewing_35, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();

        // 获取传递过来的数据
        Bundle arguments = getArguments();
        bigQuestion = (ExamByIdBean.DataBean.BigQuestionlistBean) arguments.getSerializable("data");
        arguments.getInt("position");

        CommonUtils.setHtmlText(bigQuestion.SubTitle, mTvDirection);
        CommonUtils.setHtmlText(bigQuestion.PartName, mTvTitle);
        CommonUtils.setHtmlText(bigQuestion.SubQuestionContent, mCanvas);

        // 显示试题说明图片
        ImageListAdapter2.bindList(mRvDirectionImages, bigQuestion.getDirectionImage());


        //根据视频播放器宽度，设置其高度 影响UI因此放在initView
        mJzPlayer.post(new Runnable() {
            @Override
            public void run() {
                // The player's width is known only after layout, hence the post. The height is
                // width / 1.8 on large screens and width / 2.4 otherwise, e.g. 720 px wide gives
                // 400 or 300 px.
                ViewGroup.LayoutParams lp = mJzPlayer.getLayoutParams();
                if (CommonUtils.isLargeScreen(mContext)) {
                    lp.height = (int) (mJzPlayer.getWidth() / (float) 1.8);
                } else {
                    lp.height = (int) (mJzPlayer.getWidth() / (float) 2.4);
                }
                mJzPlayer.setLayoutParams(lp);
            }
        });

        // Without a video the player and its switch stay hidden, and onPageStart also skips the
        // setup.
        if (TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            mJzPlayer.setVisibility(View.GONE);
            mRlSwitch.setVisibility(View.GONE);
        }
        //(不同题型)布局
        if (TextUtils.equals("完形填空", bigQuestion.QuestionTitle)) {
            SubQuestionAdapter8 adapter = new SubQuestionAdapter8(R.layout.item_sub_question_answer_8, bigQuestion.SubQuestionList, bigQuestion.Id, bigQuestion.QuestionTitle);
            mRvLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvLayout.setAdapter(adapter);

            // The passage text is built from both the content and the current SubQuestionList, so
            // it reflects the sub-question data at the time of the call.
            mCanvas.setText(CommonUtils.formatHtmlQuestion(bigQuestion.SubQuestionContent, bigQuestion.SubQuestionList));
            //绑定数据改变监听器
            adapter.setOnSelectionChangedListener(new SubQuestionAdapter8.OnSelectionChangedListener() {
                @Override
                public void onSelectionChanged() {
                    // Runs on every selection change in the adapter, so the passage is rebuilt
                    // each time an answer changes.
                    mCanvas.setText(CommonUtils.formatHtmlQuestion(bigQuestion.SubQuestionContent, bigQuestion.SubQuestionList));
                }
            });
        } else {
            // Other titles use SubQuestionAdapter9, which has no listener, so the passage is set
            // once in initView and never rebuilt.
            SubQuestionAdapter9 adapter = new SubQuestionAdapter9(R.layout.item_sub_question_answer_9, bigQuestion.SubQuestionList, bigQuestion.Id, bigQuestion.QuestionTitle);
            mRvLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRvLayout.setAdapter(adapter);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = (ExamViewingActivity) getActivity();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe
    public void onEvent(WriteSelectEvent writeSelectEvent) {
        //滚动
        if (writeSelectEvent.questionOrder == bigQuestion.getQuestionOrder()) {
            mRvLayout.scrollToPosition(writeSelectEvent.position);
            // Measuring is posted so it runs after pending layout, when mCanvas has a Layout to
            // query.
            mSvLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Finds the first occurrence of the sub-question's order followed by a dot in
                    // the passage, e.g. order 3 searches for "3.".
                    int indexOf = mCanvas.getText().toString().indexOf(bigQuestion.getSubQuestionList().get(writeSelectEvent.position).getQuestionOrder() + ".");
                    if (indexOf >= 0) {
                        Layout layout = mCanvas.getLayout();
                        if (layout != null) {
                            int line = layout.getLineForOffset(indexOf);
                            mSvLayout.smoothScrollTo(0, line * mCanvas.getLineHeight() + mTvTitle.getHeight() + mTvDirection.getHeight());
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();

        // Releases every Jzvd player, so video stops when the page is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();

        if (!TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            // The video URL is routed through the app's proxy cache server, and Chinese characters
            // are encoded before setUp.
            String proxypath = MyApplication.getProxyCacheServer(activity).getProxyUrl(bigQuestion.ExamQuestionVideo);
            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(proxypath), "", 0);
            mJzPlayer.startVideo();
        }
    }

    @OnClick({R.id.iv_scantron, R.id.rl_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scantron:
                activity.showScantron();
                break;
            case R.id.rl_switch:
                // The label text carries the state: "收起视频" means the player is shown. Collapsing
                // releases playback and hides the player; expanding only shows it again and does
                // not restart it.
                if (TextUtils.equals("收起视频", mTvSwitch.getText().toString())) {
                    mTvSwitch.setText("展开视频");
                    CommonUtils.setTextResource(getContext(), R.mipmap.icon_video_switch_arrow_down, mTvSwitch);
                    Jzvd.releaseAllVideos();
                    mJzPlayer.setVisibility(View.GONE);
                } else {
                    mTvSwitch.setText("收起视频");
                    CommonUtils.setTextResource(getContext(), R.mipmap.icon_video_switch_arrow_up, mTvSwitch);
                    mJzPlayer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
