/*
 * Shows one big exam question for review. initView reads the question from the "data" argument,
 * fills the title, direction and stem text, and binds the direction images and the sub-question
 * list. It hides the video area when the question has no video URL. onPageStart starts the video
 * when the page becomes current, and onPageEnd releases it. A WriteSelectEvent for this question's
 * order scrolls both the sub-question list and the stem to the chosen sub-question. The host must
 * be an ExamViewingActivity, since onAttach casts to it.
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
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter10;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

import org.greenrobot.eventbus.Subscribe;

public class ViewingType97Fragment extends BaseFragment {

    /**
     * Read in initView from the arguments; onEvent and onPageStart use its order, sub-questions
     * and video URL.
     */
    private ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion;
    /**
     * Set in onAttach; the cast throws ClassCastException if the fragment is attached to any other
     * activity.
     */
    private ExamViewingActivity activity;

    //标题
    @BindView(R.id.mTvSubTitle)
    TextView mTvTitle;
    //导题
    @BindView(R.id.mTvDirection)
    TextView mTvDirection;
    //题干
    @BindView(R.id.mTvTitle)
    TextView mCanvas;
    //视频
    @BindView(R.id.mJzPlayer)
    MyJZVideoPlayer mJzPlayer;

    //布局
    @BindView(R.id.mRvLayout)
    RecyclerView mRvLayout;
    //导题图片
    @BindView(R.id.mRvDirectionImages)
    RecyclerView mRvDirectionImages;


    @BindView(R.id.mIvScantron)
    ImageView mIvScantron;
    @BindView(R.id.mRlSwitch)
    RelativeLayout mRlSwitch;
    @BindView(R.id.mTvSwitch)
    TextView mTvSwitch;
    @BindView(R.id.mSvLayout)
    NestedScrollView mSvLayout;

    @BindView(R.id.view1)
    ImageView mView1;
    @BindView(R.id.view3)
    ImageView mView3;


    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type_97, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        Bundle bundle = getArguments();
        // The arguments must carry the question under "data"; a missing bundle or key throws
        // NullPointerException on the accesses below.
        bigQuestion = (ExamByIdBean.DataBean.BigQuestionlistBean) bundle.getSerializable("data");
        bundle.getInt("position");

        CommonUtils.setHtmlText(bigQuestion.SubTitle, mTvDirection);
        CommonUtils.setHtmlText(bigQuestion.PartName, mTvTitle);
        CommonUtils.setHtmlText(bigQuestion.SubQuestionContent, mCanvas);

        ImageListAdapter2.bindList(mRvDirectionImages, bigQuestion.getDirectionImage());

        //视频
        mJzPlayer.post(() -> {
            // Posted so this runs after layout, when getWidth returns the measured width instead
            // of 0.
            ViewGroup.LayoutParams params = mJzPlayer.getLayoutParams();

            //判断大屏设备和小屏设备
            if (CommonUtils.isLargeScreen(mContext)) {
                // Large screens get a taller player: a 720px-wide player is 400px high here (720 /
                // 1.8), against 300px (720 / 2.4) on small screens.
                params.height = (int) (mJzPlayer.getWidth() / 1.8f);
            } else {
                params.height = (int) (mJzPlayer.getWidth() / 2.4f);
            }
            mJzPlayer.setLayoutParams(params);
        });
        // With no video URL, both the player and its collapse/expand toggle are hidden;
        // onPageStart makes the same check before starting playback.
        if (TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            mJzPlayer.setVisibility(View.GONE);
            mRlSwitch.setVisibility(View.GONE);
        }

        // Each sub-question is one row of a vertical list, so a row's position equals its index in
        // SubQuestionList, which onEvent relies on.
        SubQuestionAdapter10 adapter = new SubQuestionAdapter10(R.layout.item_fill_in_the_blank_mcq, bigQuestion.SubQuestionList);
        mRvLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvLayout.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ExamViewingActivity) getActivity();
    }

    @Subscribe
    public void onEvent(WriteSelectEvent event) {
        // Only events for this question's order are handled; event.position is the sub-question
        // index used both for the list and for the stem search.
        if (event.questionOrder == bigQuestion.getQuestionOrder()) {
            mRvLayout.scrollToPosition(event.position);
            // 滚动到题干中对应小题序号所在的行
            mSvLayout.post(() -> {
                // Looks for the first "N." in the stem text, where N is the chosen sub-question's
                // order; for example, order 3 searches for "3.", and no match (-1) leaves the
                // scroll where it is.
                int charLocation = mCanvas.getText().toString().indexOf(bigQuestion.getSubQuestionList().get(event.position).getQuestionOrder() + ".");
                if (charLocation >= 0) {
                    // The layout is null until the text view has been laid out, and then no scroll
                    // happens.
                    Layout layout = mCanvas.getLayout();
                    if (layout != null) {
                        int line = layout.getLineForOffset(charLocation);
                        mSvLayout.smoothScrollTo(0, line * mCanvas.getLineHeight() + mTvTitle.getHeight() + mTvDirection.getHeight());
                    }
                }
            });
        }
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // Releases every Jzvd player, so video does not keep playing after the page is left.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        if (!TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            // Playback goes through the application's proxy cache server, and Chinese characters
            // in the proxy URL are encoded before setUp.
            String proxyUrl = MyApplication.getProxyCacheServer(activity).getProxyUrl(bigQuestion.ExamQuestionVideo);
            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(proxyUrl), "", 0);
            mJzPlayer.startVideo();
        }
    }

    @OnClick({R.id.mIvScantron, R.id.mRlSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvScantron:
                activity.showScantron();
                break;
            case R.id.mRlSwitch:
                // The label text holds the toggle state: "收起视频" means the video is showing, so a
                // click collapses it and releases playback; any other text expands it again.
                if (TextUtils.equals("收起视频", mTvSwitch.getText().toString())) {
                    mTvSwitch.setText("展开视频");
                    CommonUtils.applyTextStyle(getContext(), R.mipmap.common_drop_down, mTvSwitch);
                    Jzvd.releaseAllVideos();
                    mJzPlayer.setVisibility(View.GONE);
                } else {
                    mTvSwitch.setText("收起视频");
                    CommonUtils.applyTextStyle(getContext(), R.mipmap.common_put_away, mTvSwitch);
                    mJzPlayer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void reLoad() {
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }
}
