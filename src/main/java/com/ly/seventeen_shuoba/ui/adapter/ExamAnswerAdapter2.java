/*
 * Lists exam questions in two modes chosen by showAnswer. With showAnswer off, each row shows an
 * editable answer box, records the focused row as selectedPosition and reports the box's text to
 * the listener when it loses focus. With showAnswer on, the box is hidden and the stored answer is
 * shown. A request to the shared examApi compares the correct answer with the student's answer,
 * and words in the reply whose flag is false are coloured red in the "正确答案：" line.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.ClickRedBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.ExamApiHolder;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.widget.ActivityStack;

import java.util.List;

public class ExamAnswerAdapter2 extends BaseQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {
    /**
     * Shared by every instance and obtained once, when the class loads.
     */
    public static final ExamApiService examApi =
            ExamApiHolder.getApiService();

    private boolean showAnswer;
    /**
     * Adapter position of the answer box that last gained focus; it is not cleared when focus
     * leaves.
     */
    private int selectedPosition;

    // 答案输入框失去焦点时回调
    public interface OnAnswerChangeListener {
        void onAnswerChanged(int position, String newAnswer);
    }

    private OnAnswerChangeListener listener;


    public ExamAnswerAdapter2(int layoutResId, List<ItemDetailBean.ListBean> data, boolean showAnswer) {
        super(layoutResId, data);
        this.showAnswer = showAnswer;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDetailBean.ListBean item) {
        // Numbering is one-based, so the first row reads "1. " followed by the question text.
        int position = helper.getAdapterPosition() + 1;
        helper.setText(R.id.tv_content, position + ". " + item.getQuestionContent());
        helper.setText(R.id.et_content, item.getAnswer());
        RecyclerView picsList = helper.getView(R.id.rv_question_images);
        ImageListAdapter.bindImages(picsList, item.getQuestionImage(), item.paragraphPosition, ActivityStack.getInstance().peek());
        EditText edAnswer = helper.getView(R.id.et_content);
        if (!showAnswer) {
            helper.setGone(R.id.tv_answer_content, false);
            helper.setGone(R.id.tv_finish_answer, false);
            helper.setGone(R.id.view_question_divider, false);
            helper.setGone(R.id.et_content, true);

            // Each bind replaces the box's previous listener, so a recycled box reports for its
            // current row. The position is read when focus changes, not captured at bind time.
            edAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        selectedPosition = helper.getAdapterPosition();
                    } else if (listener != null) {
                        listener.onAnswerChanged(helper.getAdapterPosition(), edAnswer.getText().toString());

                    }
                }
            });


        } else {
            helper.setGone(R.id.tv_answer_content, true);
            helper.setGone(R.id.tv_finish_answer, true);
            helper.setGone(R.id.view_question_divider, true);
            helper.setGone(R.id.et_content, false);
            helper.setText(R.id.tv_finish_answer, item.getAnswer());
            examApi.showClickRed(item.getAnswerContent(), item.getAnswer())
                    .compose(RxSchedulers.applySchedulers(null))
                    .subscribe(new ActivitySubscriber<ClickRedBean>(null) {
                        @Override
                        public void onNext(ClickRedBean result) {
                            // A reply for a row since rebound to another question is dropped;
                            // that row's own bind has sent its own request.
                            if (getItem(helper.getAdapterPosition()) != item) {
                                return;
                            }
                            // Only Code 0 leads to colouring; any other code shows the plain
                            // correct-answer line.
                            if (result.Code == 0) {
                                try {
                                    String eventText = "正确答案：" + item.getAnswerContent();
                                    if (!TextUtils.isEmpty(eventText)) {
                                        // The whole line, prefix included, is lower-cased so that
                                        // it matches the lower-cased words, and the row therefore
                                        // shows the answer in lower case.
                                        eventText = eventText.toLowerCase();
                                        List<ClickRedBean.DataBean.WordListBean> wordListBeans = result.Data.WordList;
                                        if (wordListBeans != null && wordListBeans.size() > 0) {
                                            SpannableString styledText = new SpannableString(eventText);

                                            // Each word is searched for from the end of the
                                            // previous word's match, so repeated words colour
                                            // successive occurrences. With "正确答案：i like apples"
                                            // and the words i (flag false), like (flag true) and
                                            // apples (flag false): i is found at 5 and coloured
                                            // 5–6, and lastIndex becomes 6. like is found at 7 and
                                            // not coloured, and lastIndex becomes 11. apples is
                                            // found at 12 and coloured 12–18.
                                            int lastIndex = 0;
                                            for (int i = 0; i < wordListBeans.size(); i++) {
                                                ClickRedBean.DataBean.WordListBean wordListBean = wordListBeans.get(i);
                                                String word = wordListBean.Word.toLowerCase();

                                                if (!wordListBean.flag && eventText.contains(word)) {
                                                    if (eventText.indexOf(word, lastIndex) != -1) {
                                                        styledText.setSpan(
                                                                new ForegroundColorSpan(Color.parseColor("#E2000E")), // 颜色
                                                                eventText.indexOf(word, lastIndex),
                                                                eventText.indexOf(word, lastIndex) + word.length(),
                                                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                                        );
                                                    }
                                                }
                                                lastIndex = eventText.indexOf(word, lastIndex) + word.length();
                                            }


                                            helper.setText(R.id.tv_answer_content, styledText);
                                        }
                                    }
                                } catch (Exception e) {
                                    // An exception while building the spans, such as a null Data
                                    // or Word, is printed, and the answer line keeps its earlier
                                    // text.
                                    e.printStackTrace();
                                    // 捕获和记录异常
                                }
                            } else {
                                helper.setText(R.id.tv_answer_content, "正确答案：" + item.getAnswerContent());
                            }

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // After the same stale-row check, a failed request shows the plain
                            // correct-answer line without colouring.
                            super.onFailure(e);
                            if (getItem(helper.getAdapterPosition()) != item) {
                                return;
                            }
                            helper.setText(R.id.tv_answer_content, "正确答案：" + item.getAnswerContent());
                        }
                    });
        }


    }

    // 获取当前选中的位置
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the flag. Rows already on screen change after the caller rebinds them, for
     * example with notifyDataSetChanged.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    /**
     * Passing null stops the focus-loss reports; the listener is checked each time focus changes.
     */
    public void setOnAnswerChangeListener(OnAnswerChangeListener listener) {
        this.listener = listener;
    }
}
