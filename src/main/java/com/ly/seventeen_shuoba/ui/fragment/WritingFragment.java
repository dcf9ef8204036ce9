/*
 * Shows one exam "big question" as a two-pane page: the left pane renders its directions, title
 * and passage as HTML text, and the right pane shows either a list of sub-questions or a single
 * essay editor. initView reads the serialized question from the arguments, sizes the panes with
 * applyLayoutWeights and then wires input with setupAnswerInput; both branch the same way on the
 * number of sub-questions. In the essay case each edit stores the text on the first sub-question,
 * recounts words and redraws the count label, and losing focus posts progress and upload events on
 * EventBus. A custom KeyboardView is attached to the list or the editor, and page start and end
 * switch it on and off.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UploadEvent;
import com.ly.seventeen_shuoba.bean.ViewingUpdateProgressEvent;
import com.ly.seventeen_shuoba.keyboard.KeyboardHelper;
import com.ly.seventeen_shuoba.keyboard.KeyboardView;
import com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter5;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MyMultiLineEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The host must be an ExamViewingActivity, because onAttach casts to it and the scantron click
 * calls into it.
 */
public class WritingFragment extends BaseFragment {
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.tv_directions)
    TextView tv_directions;
    @BindView(R.id.tv_text_content)
    TextView mCanvas;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_edit_text)
    MyMultiLineEditText et_edit_text;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private Handler handler = new Handler();
    private List<SubQuestionListBean> subQuestions;
    private SubQuestionAdapter5 adapter;

    /**
     * Rebuilt from scratch on every count update, so old color spans never pile up.
     */
    private SpannableStringBuilder wordCountText;
    private KeyboardView keyboardView;
    private ExamViewingActivity activity;
    @BindView(R.id.rl_write)
    RelativeLayout rl_write;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_scantron)
    ImageView iv_scantron;
    @BindView(R.id.sv_layout)
    NestedScrollView mSvLayout;
    private ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion;
    /**
     * Index of the sub-question row last tapped, set either by a row click or by a click on a
     * row's et_edit child.
     */
    private int selectedPosition;

    @Override
    public View getSuccView() {
        // Inflated with no parent, so the root's layout params are left for the fragment host to
        // supply.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_writing, null, false);
    }

    @Override
    protected void initView() {
        //隐藏遮罩
        getStateLayout().showContent();
        Bundle arguments = getArguments();
        // The arguments must exist and hold a BigQuestionlistBean under "data"; otherwise this
        // line throws before any view is filled.
        bigQuestion = (ExamByIdBean.DataBean.BigQuestionlistBean) arguments.getSerializable("data");
        int position = arguments.getInt("position");
        // Panes are sized and filled first; setupAnswerInput then makes the same single-or-many
        // choice on the same list.
        applyLayoutWeights();

        setupAnswerInput();

    }


    private void setupAnswerInput() {
        // Same list object as the bean's, so answers written into its elements stay on the bean
        // the fragment holds.
        subQuestions = bigQuestion.SubQuestionList;
        // Any count other than one, including an empty list, takes the list branch, matching the
        // else branch in applyLayoutWeights.
        if (subQuestions.size() != 1) {
            adapter = new SubQuestionAdapter5(R.layout.shrst_subquestion_item5,
                    subQuestions, bigQuestion.Id,
                    bigQuestion.QuestionTitle);
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            recycler.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    final SubQuestionListBean subQuestion = subQuestions.get(position);
                    switch (view.getId()) {
                        case R.id.et_edit:
                            selectedPosition = position;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectedPosition = position;
                }
            });
            // The keyboard is built in a posted runnable, so it is created after the RecyclerView
            // has been given its adapter and queued for layout; until then keyboardView is null
            // and the page hooks skip it.
            recycler.post(new Runnable() {
                @Override
                public void run() {
                    keyboardView = new KeyboardView(getContext());
                    keyboardView.setDefaultUpperCase(false); //默认不大写
                    keyboardView.setBackgroundResource(R.drawable.bg_keyboard);
                    // Keys are 50dp by 40dp converted to pixels; the padding values below are raw
                    // pixels, not dp.
                    keyboardView.setKeySize(DensityUtils.dpToPx(getContext(), 50),DensityUtils.dpToPx(getContext(), 40));
                    keyboardView.setPadding(16, 0, 16, 24);
                    keyboardView.attachTo(recycler);
                    keyboardView.setDragSupportModel("all");
                    KeyboardHelper.attachKeyboard(getActivity(),keyboardView);//为该键盘绑定 Activity
                }
            });
            adapter.setCallback(new SubQuestionAdapter5.AdapterCallback() {});
            //写作
        } else {
            // Shows the question number with a trailing dot, for example order 3 gives "3.".
            tv_num.setText(subQuestions.get(0).QuestionOrder+".");
            // Draws the initial label with the count still at 0 before any typing.
            updateWordCountText();
            et_edit_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke overwrites the stored answer with the full editor text, then
                    // recounts from that same string.
                    subQuestions.get(0).mMyOptionAnswer = et_edit_text.getText().toString();
                    //计算单词数
                    countWords(subQuestions.get(0).mMyOptionAnswer);
                }
            });

            et_edit_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Events are posted only when focus leaves the editor, so progress and upload
                    // happen once per editing session rather than per keystroke.
                    if (!hasFocus) {
                        EventBus.getDefault().post(new ViewingUpdateProgressEvent());
                        EventBus.getDefault().post(new UploadEvent(subQuestions.get(0)));
                        Log.d("WritingFragment", "fillAnswer: " + subQuestions.get(0).Id + "=" + subQuestions.get(0).mMyOptionAnswer);
                    }
                }
            });
            // Same keyboard setup as the list branch, but built at once and attached to the single
            // editor.
            keyboardView = new KeyboardView(getContext());
            keyboardView.setDefaultUpperCase(false); //默认不大写
            keyboardView.setBackgroundResource(R.drawable.bg_keyboard);
            keyboardView.setKeySize(DensityUtils.dpToPx(getContext(), 50),DensityUtils.dpToPx(getContext(), 40));
            keyboardView.setPadding(16, 0, 16, 24);
            keyboardView.attachTo(et_edit_text);
            keyboardView.setDragSupportModel("all");
            KeyboardHelper.attachKeyboard(getActivity(),keyboardView);//为该键盘绑定 Activity
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void applyLayoutWeights() {
        CommonUtils.setHtmlText(bigQuestion.SubTitle, tv_directions);
        CommonUtils.setHtmlText(bigQuestion.PartSubName, tv_title);
        CommonUtils.setHtmlText(bigQuestion.SubQuestionContent, mCanvas);

        String subContent = bigQuestion.SubQuestionContent;

        List<SubQuestionListBean> subQuestionList = bigQuestion.SubQuestionList;
        // With both panes sized by weight, 1 to 1.5 gives the left pane 1/2.5 = 40% of the width
        // and the writing pane 60%.
        if (subQuestionList.size() == 1) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) rl_left.getLayoutParams();
            layoutParams.weight = 1;
            rl_left.setLayoutParams(layoutParams);


            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rl_right.getLayoutParams();
            rightLayoutParams.weight = 1.5f;
            rl_right.setLayoutParams(rightLayoutParams);

            rl_write.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) rl_left.getLayoutParams();
            layoutParams.weight = 1;
            rl_left.setLayoutParams(layoutParams);


            LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rl_right.getLayoutParams();
            // Here 1 to 3 gives the left pane 25% and the sub-question list 75%.
            rightLayoutParams.weight = 3;
            rl_right.setLayoutParams(rightLayoutParams);

            rl_write.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);

        }
    }


    @OnClick({R.id.iv_scantron})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scantron:
                // Relies on activity having been set in onAttach.
                activity.showScantron();
                break;

        }
    }



    @Override
    protected void reLoad() {

    }

    @Override
    public boolean getEventBusState() {
        return false;
    }


    /**
     * 计算单词数
     */
    private void countWords(String text) {

        // Splitting trimmed text on runs of whitespace: "hello world" gives 2, "hi  " gives 1 and
        // an all-whitespace string gives 0.
        if (!TextUtils.isEmpty(text)) {
            // Trimming first keeps leading spaces from producing an empty first token from split.
            String trim = text.trim();
            //根据空格切割字符串
            wordCount = trim.isEmpty() ? 0 : trim.split("\\s+").length;

        } else {
            wordCount = 0;
        }
        updateWordCountText();
    }

    private void updateWordCountText() {

        // A fresh builder per call; reusing the old one would append a second label.
        wordCountText = new SpannableStringBuilder();

        String a = "已写字数:" + wordCount;
        wordCountText.append(a);
        ForegroundColorSpan colorSpan_blue = new ForegroundColorSpan(Color.parseColor("#0068FF"));
        // The blue span covers only the digits: with a count of 12 the label is 7 characters long,
        // so the span runs from 7 - 2 = 5 to 7.
        wordCountText.setSpan(colorSpan_blue, a.length() - ("" + wordCount).length(), a.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_text_num.setText(wordCountText);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (ExamViewingActivity) getActivity();
    }

    /**
     * Shared between countWords, which sets it, and updateWordCountText, which renders it.
     */
    int wordCount = 0;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any callbacks still queued on this fragment's handler once the views are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        if (keyboardView != null) {
            // The keyboard is enabled only while this page is the visible one, and onPageEnd
            // disables it again.
            keyboardView.activate();
        }
    }
    @Override
    public void onPageEnd() {
        super.onPageEnd();
        if (keyboardView != null) {
            keyboardView.deactivate();
        }
    }
}
