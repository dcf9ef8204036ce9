/*
 * Shows one fill-in-the-blank exam question as a page of ExamViewingActivity, built entirely from
 * the "data" and "position" arguments. loadQuestion reduces the passage to plain text, finds every
 * "___" blank and hands the passage, blanks and saved answers to et_text. setupSubQuestions then
 * copies each blank's offsets onto its sub-question and lists the sub-questions with a custom
 * keyboard. Typed answers flow from the adapter listener into blankRanges and et_text by a shared
 * index. Page start and end hooks play or release the video and resume or pause the keyboard, and
 * EventBus events scroll to a sub-question or pause the keyboard.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.HideKeyboardEvent;
import com.ly.seventeen_shuoba.bean.RangBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.WriteSelectEvent;
import com.ly.seventeen_shuoba.keyboard.KeyboardHelper;
import com.ly.seventeen_shuoba.keyboard.KeyboardView;
import com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity;
import com.ly.seventeen_shuoba.ui.activity.HBigPicActivity;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAnswerAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.EditableTextView;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FillInBlankFragment extends BaseFragment {
    private ExamViewingActivity activity;
    private Handler handler = new Handler();
    private ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion;
    private List<SubQuestionListBean> subQuestions;
    private SubQuestionAnswerAdapter adapter;
    private String subQuestionContent;
    /**
     * One entry per "___" in subQuestionContent, in text order; entry i belongs to sub-question i,
     * and its text is replaced by that sub-question's typed answer.
     */
    private ArrayList<RangBean> blankRanges;
    private KeyboardView keyboardView;
    @BindView(R.id.et_text)
    EditableTextView et_text;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.iv_scantron)
    ImageView iv_scantron;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.sv_layout)
    NestedScrollView mSvLayout;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.rl_switch)
    RelativeLayout mRlSwitch;

    @BindView(R.id.iv_pic)
    ImageView mIvPic;

    /**
     * Page index from the arguments; onEvent(HideKeyboardEvent) compares it with the activity's
     * current page.
     */
    private int position;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_fill_in_blank, null, false);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void initView() {
        // Content is shown at once because everything comes from the arguments, with no network
        // load.
        getStateLayout().showContent();
        Bundle arguments = getArguments();
        bigQuestion = (ExamByIdBean.DataBean.BigQuestionlistBean) arguments.getSerializable("data");
        position = arguments.getInt("position");

        // Without a video URL, both the player and its collapse row are hidden; onPageStart skips
        // playback on the same check.
        if (TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            mJzPlayer.setVisibility(View.GONE);
            mRlSwitch.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bigQuestion.getDirectionImage())) {
            mIvPic.setVisibility(View.VISIBLE);
            Glide.with(this).load(bigQuestion.getDirectionImage()).into(mIvPic);
        } else {
            mIvPic.setVisibility(View.GONE);
        }

        // loadQuestion must run first, because setupSubQuestions reads blankRanges, which
        // loadQuestion fills.
        loadQuestion();
        setupSubQuestions();
        // Posted so the player has been measured first; height is width / 1.8 on large screens and
        // width / 2.4 otherwise, so a 720 px wide player becomes 400 px or 300 px tall.
        mJzPlayer.post(new Runnable() {
            @Override
            public void run() {

                ViewGroup.LayoutParams layoutParams = mJzPlayer.getLayoutParams();
                if (CommonUtils.isLargeScreen(mContext)) {
                    layoutParams.height = (int) (mJzPlayer.getWidth() / 1.8f);
                } else {
                    layoutParams.height = (int) (mJzPlayer.getWidth() / 2.4f);
                }
                mJzPlayer.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Requires blankRanges to hold at least as many blanks as there are sub-questions, since blank
     * i is read for sub-question i and get(i) throws past the end.
     */
    private void setupSubQuestions() {
        subQuestions = bigQuestion.SubQuestionList;
        for (int i = 0; i < subQuestions.size(); i++) {
            SubQuestionListBean subQuestion = subQuestions.get(i);
            subQuestion.start = blankRanges.get(i).getStart();
            subQuestion.end = blankRanges.get(i).getEnd();
        }
        adapter = new SubQuestionAnswerAdapter(R.layout.item_sub_question_answer, subQuestions);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // The keyboard is built after the list is laid out and is then attached to it; the 50 x 40
        // dp key size is converted to pixels first. keyboardView stays null until this runs, hence
        // the null checks in the lifecycle and event methods.
        recycler.post(new Runnable() {
            @Override
            public void run() {
                keyboardView = new KeyboardView(getContext());
                keyboardView.setDefaultUpperCase(false);
                keyboardView.setKeySize(DensityUtils.dpToPx(getContext(), 50.0F), DensityUtils.dpToPx(getContext(), 40.0F));
                keyboardView.setBackgroundResource(R.drawable.bg_keyboard);
                keyboardView.setPadding(16, 0, 16, 24);
                keyboardView.attachTo(recycler);
                keyboardView.setDragSupportModel("all");
                KeyboardHelper.attachKeyboard(getActivity(), keyboardView);
            }
        });

        adapter.setAnswerListener(new SubQuestionAnswerAdapter.AnswerListener() {
            @Override
            public void onAnswerChanged(int position, String answerStr) {
                // position is the sub-question index, which is also the blank index; the stored
                // range takes the answer text and et_text redraws that blank.
                RangBean rangBean = blankRanges.get(position);
                rangBean.setText(answerStr);
                blankRanges.set(position, rangBean);
                et_text.updateAnswer(position, answerStr);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ExamViewingActivity, otherwise this cast throws.
        activity = (ExamViewingActivity) getActivity();
    }

    private void loadQuestion() {
        //显示题干和题型
        subQuestionContent = bigQuestion.SubQuestionContent;
        CommonUtils.setHtmlText(bigQuestion.SubTitle, mTvDirection);
        CommonUtils.setHtmlText(bigQuestion.PartSubName, mTvTitle);
        // The HTML passage is reduced to plain text, so the blank offsets found below index the
        // same string that et_text is given.
        subQuestionContent = CommonUtils.toStyledText(subQuestionContent).toString();
        blankRanges = findBlanks(subQuestionContent);

        // One answer per sub-question in list order, with "" for any not yet answered, so the
        // indexes line up with blankRanges.
        ArrayList<String> answers = new ArrayList<>();
        for (SubQuestionListBean subQuestionListBean : bigQuestion.SubQuestionList) {
            if (TextUtils.isEmpty(subQuestionListBean.mMyOptionAnswer)) {
                answers.add("");
            } else {
                answers.add(subQuestionListBean.mMyOptionAnswer);

            }
        }
        et_text.setContent(subQuestionContent, blankRanges, answers);

        et_text.setOnAnswersRightListner(new EditableTextView.OnAnswersRightListener() {
            @Override
            public void onAnswersRight(int position, List<String> arrayList) {

            }
        });
    }

    /**
     * Scans left to right for non-overlapping runs of three underscores, each covering start to
     * start + 3. For "a ___ b ______" it yields (2,5), (8,11) and (11,14), so six underscores
     * count as two blanks, while four count as one.
     */
    private ArrayList<RangBean> findBlanks(String text) {
        ArrayList<RangBean> blanks = new ArrayList<>();
        int indexSub = 0;
        indexSub = text.indexOf("___");
        while (indexSub >= 0) {
            RangBean rangBean = new RangBean(indexSub, indexSub + 3);
            rangBean.setText("___");
            blanks.add(rangBean);
            indexSub += 3;
            indexSub = text.indexOf("___", indexSub);
        }
        return blanks;
    }

    /**
     * The keyboard is created per view, so it is released here along with any pending handler
     * callbacks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (keyboardView != null) {
            keyboardView.release();
        }
    }

    @Subscribe
    public void onEvent(HideKeyboardEvent event) {
        // Every fill-in page receives this event; only the one on the activity's current page
        // pauses its keyboard.
        if (position == activity.getCurrentPosition()) {
            if (keyboardView != null) {
                keyboardView.pause();
            }
        }
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // releaseAllVideos stops every player, not only this page's.
        Jzvd.releaseAllVideos();
        if (keyboardView != null) {
            keyboardView.pause();
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();

        if (!TextUtils.isEmpty(bigQuestion.ExamQuestionVideo)) {
            // Playback goes through the app's proxy cache URL, and Chinese characters in it are
            // percent-encoded before setUp.
            String proxyUrl = MyApplication.getProxyCacheServer(activity).getProxyUrl(bigQuestion.ExamQuestionVideo);
            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(proxyUrl), "", 0);
            mJzPlayer.startVideo();
        }

        // Still null if the posted keyboard setup has not run yet.
        if (keyboardView != null) {
            keyboardView.resume();
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe
    public void onEvent(WriteSelectEvent event) {
        // Only the page whose QuestionOrder matches reacts: the answer list jumps to the row, then
        // after layout the passage scrolls to the line holding that sub-question's "N." marker.
        if (event.questionOrder == bigQuestion.QuestionOrder) {
            recycler.scrollToPosition(event.position);

            mSvLayout.post(new Runnable() {
                @Override
                public void run() {
                    String textContent = et_text.getText().toString();
                    int index = textContent.indexOf(bigQuestion.SubQuestionList.get(event.position).QuestionOrder + ".");
                    // If the marker is not in the text, or the text has no layout yet, nothing
                    // scrolls.
                    if (index >= 0) {
                        Layout layout = et_text.getLayout();
                        if (layout != null) {
                            int lineForOffset = layout.getLineForOffset(index);
                            mSvLayout.smoothScrollTo(0, lineForOffset * et_text.getLineHeight() + mTvTitle.getHeight() + mTvDirection.getHeight());
                        }
                    }
                }
            });
        }

    }

    @OnClick({R.id.iv_scantron
            , R.id.rl_switch
            ,R.id.iv_pic        })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scantron:
                activity.showScantron();
                break;

            case R.id.rl_switch:

                // The label text itself holds the toggle state. Collapsing releases all videos
                // before hiding the player, while expanding only shows the player again without
                // restarting playback.
                if (TextUtils.equals("收起视频", mTvSwitch.getText().toString())) {
                    mTvSwitch.setText("展开视频");
                    CommonUtils.setTextByResId(getContext(), R.mipmap.video_down, mTvSwitch);
                    Jzvd.releaseAllVideos();
                    mJzPlayer.setVisibility(View.GONE);
                } else {
                    mTvSwitch.setText("收起视频");
                    CommonUtils.setTextByResId(getContext(), R.mipmap.video_up, mTvSwitch);
                    mJzPlayer.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_pic:
                // Opens the direction image at full size.
                HBigPicActivity.show(getContext(), bigQuestion.getDirectionImage());
                break;
        }
    }

}
