/*
 * Shows the intro page for one vocabulary learning mode before its questions. initView reads the
 * question count "num" and the mode "mode" (1 to 5) from the arguments and sets that mode's icon,
 * name, description and button text. Each time the page becomes current, it resets the host's
 * progress to 0 out of that count. The button posts a VocaNextEvent, and a subscriber decides what
 * comes next. The host must be a VocabularyActivity.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VocaNextEvent;
import com.ly.seventeen_shuoba.ui.activity.VocabularyActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 词汇学习模式说明
 */
public class VocabularyDescFragment extends BaseFragment {

    //图标
    @BindView(R.id.mIvType)
    ImageView mIvType;
    //类型：说明
    @BindView(R.id.mTvType)
    TextView mTvType;
    //描述
    @BindView(R.id.mTvDesc)
    TextView mTvDesc;
    @BindView(R.id.mTvNext)
    TextView mTvNext;
    @BindView(R.id.mTvNum)
    TextView mTvNum;


    /**
     * Set in onAttach; onPageStart and the click handler both call it, so the cast must hold.
     */
    private VocabularyActivity activity;
    /**
     * Stays 0 if there are no arguments, which makes the progress text "0/0".
     */
    private int questionNum;


    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_vocabulary_desc, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so the count text then reads "本题共0小题".
            questionNum = bundle.getInt("num");
            mTvNum.setText("本题共" + questionNum + "小题");
            int type = bundle.getInt("mode");
            // Any mode outside 1 to 5 leaves the layout's default icon and texts.
            switch (type) {
                case 1:
                    mTvType.setText("自主学习");
                    mTvDesc.setText("学习是一个发现的过程，每一个新单词都是一个新世界，勇敢去探索，去发现它们的秘密。");
                    mTvNext.setText("开始学习");
                    mIvType.setImageResource(R.mipmap.icon_study);
                    break;
                case 2:
                    mTvType.setText("基础记背");
                    mTvDesc.setText("专注于每一次的学习，用心感受每一个单词的独特之处，你会发现语言的美妙。");
                    mTvNext.setText("开始测验");
                    mIvType.setImageResource(R.mipmap.icon_datiing_1);
                    break;
                case 3:
                    mTvType.setText("关联记背");
                    mTvDesc.setText("尝试将每个新单词与你已知的单词、事物或经历建立联系，这样它们会更容易留在你的记忆中。");
                    mTvNext.setText("开始测验");
                    mIvType.setImageResource(R.mipmap.icon_test);
                    break;
                case 4:
                    mTvType.setText("基础搭配");
                    mTvDesc.setText("针对常用词组的学习方法，旨在帮助学习者熟悉并掌握日常对话框架的固定短语和表达。");
                    mTvNext.setText("开始测验");
                    mIvType.setImageResource(R.mipmap.icon_duanyu);
                    break;
                case 5:
                    mTvType.setText("综合应用");
                    mTvDesc.setText("浏览词汇相关知识自主学习，记录学习时长。");
                    mTvNext.setText("开始测验");
                    mIvType.setImageResource(R.mipmap.icon_zonghe);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (VocabularyActivity) getActivity();
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // With 12 questions, for example, the host shows "0/12" every time this page starts.
        activity.updateProgress("0/" + questionNum);
    }

    @OnClick(R.id.mTvNext)
    public void onViewClicked() {
        // Vibrates with pattern 1 before posting, so the tap gets feedback.
        activity.vibratePattern(1);
        // The fragment does not move itself; advancing depends on whatever subscribes to
        // VocaNextEvent.
        EventBus.getDefault().post(new VocaNextEvent());
    }

    @Override
    protected void reLoad() {
    }
}
