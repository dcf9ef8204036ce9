/*
 * Each bind rebuilds the row's options from a '#'-separated string, picks which option is selected
 * and which is correct, and hands both to a new AnswerOptionAdapter in a nested list. Choices
 * survive rebinding through chosenOptions, keyed by layout position, while a saved answer on the
 * item's DataBean takes precedence. setBigQuestions supplies the group starts that drive per-group
 * numbering and headers; row positions are offset by one from those group indices, and
 * updateProgress applies the same offset. Progress for the single active row comes from
 * updateProgress and setTotalProgress, and shows through notifyItemChanged or the next bind.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds single-choice sub-questions with an image, options, playback status and a big-question
 * header. The progress fields are shared by all rows, not kept per item.
 */
public class SubQuestionAdapter3 extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {


    public SubQuestionAdapter3(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    private List<String> options = new ArrayList<>();
    /**
     * Maps a layout position to the option index tapped in that row; -1 means the row has no tap.
     */
    private final SparseIntArray chosenOptions = new SparseIntArray(); //每行点选的选项索引
    public int selectedOption = -1; //当前选中的选项索引
    /**
     * Set to the last option whose text contains the right answer; if none matches, it keeps the
     * value from an earlier bind.
     */
    private int selectedPosition; //正确答案的选项索引
    private boolean showResult; //是否展示结果数据
    private boolean correct; //正确还是错误
    private int progressValue; //播放进度
    /**
     * Layout position of the row showing playback progress; -1 means none.
     */
    private int activeItem = -1;
    private int totalProgress; //总进度
    /**
     * timeText and progressBar are reassigned on each bind to the views of the last bound row.
     */
    private TextView timeText; //播放时间Text
    private ProgressBar progressBar; //播放进度
    private OnOptionSelectedListener listener;
    private AnswerOptionAdapter optionAdapter;
    public interface OnOptionSelectedListener {
        void onOptionSelected(int postion, String options);
    }

    private int questionIndex; // 当前大题中的子题索引

    //大题列表
    private List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> bigQuestions = new ArrayList<>();
    /**
     * Index of the first sub-question of each big question, built by setBigQuestions.
     */
    private List<Integer> groupStarts = new ArrayList<>();


    @Override
    protected void convert(BaseViewHolder helper, SubQuestionListBean item) {
        ExamCompleteListBean.DataBean dataBean = item.getDataBean();

        String questionIamge = item.getQuestionIamge();
        // 加载图片
        ImageView imageView = helper.getView(R.id.iv_image);
        if (!TextUtils.isEmpty(questionIamge)) {
            imageView.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mContext).load(questionIamge).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // 处理选项数据
        options = new ArrayList<>();
        String optionalAnswer = item.getOptionalAnswer();
        // Example: "A. cat#B. dog#" gives the options A. cat and B. dog, with empty parts dropped;
        // getOptionalAnswer must not be null.
        String[] split = optionalAnswer.split("#");
        List<String> list = Arrays.asList(split);
        for (int i = 0; i < list.size(); i++) {
            String option = list.get(i);
            if (!TextUtils.isEmpty(option)) {
                options.add(option);
            }
        }

        // 设置挑出选中选项
        selectedOption = chosenOptions.get(helper.getLayoutPosition(), -1);
        if (dataBean != null) {
            // The saved answer's letter picks the selected option. Without a saved answer,
            // the option last tapped in this row, if any, stays selected.
            String answerOption = dataBean.getAnswerContent();
            selectByAnswerKey(answerOption);
        }

        //展示结果时 标记正确选项
        String rightAnswer = item.getRightAnswer();
        for (int i = 0; i < options.size(); i++) {
            // contains matches anywhere in the text, so a right answer of B matches "B. dog" and
            // any other option containing B.
            if (options.get(i).contains(rightAnswer)) {
                selectedPosition = i;
            }
        }

        // 显示大题
        int adapterPosition = helper.getLayoutPosition();
        LinearLayout linearLayout = helper.getView(R.id.ll_big_question);
        if (groupStarts.size() > 0) {
            // A header shows on a row whose position minus one is a group start; with starts 0 and
            // 3, rows 1 and 4 show it. With no groups, the visibility is left as is.
            if (groupStarts.contains(adapterPosition - 1)) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }


        //显示播放状态
        helper.addOnClickListener(R.id.iv_status);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        progressBar = helper.getView(R.id.progress_bar);
        timeText = helper.getView(R.id.tv_time);
        // Only the active row shows the correct or wrong icon, the bar and the time, and only once
        // a positive total is set.
        if (activeItem == adapterPosition) {
            if (totalProgress > 0) {
                if (correct) {
                    ivStatus.setImageResource(R.mipmap.oral_test_correct);
                } else {
                    ivStatus.setImageResource(R.mipmap.oral_test_wrong);
                }

                float a = (float) progressValue;
                float b = (float) totalProgress;
                progressBar.setMax(totalProgress);
                // Progress under 6 percent of the total is not applied; with a total of 10000 and
                // a value of 500, the bar is left as it was.
                if ((a / b) > 0.06) {
                    progressBar.setProgress(progressValue);
                }
                timeText.setText(formatDuration(progressValue));
                timeText.setVisibility(View.VISIBLE);
            } else {
                ivStatus.setImageResource(R.mipmap.oral_test_correct);
                progressBar.setProgress(0);
                timeText.setVisibility(View.GONE);
            }
        } else {
            ivStatus.setImageResource(R.mipmap.oral_test_correct);
            progressBar.setProgress(0);
            timeText.setVisibility(View.GONE);
        }

        //显示题号
        if (groupStarts.size() > 0) {
            // Numbering restarts at 1 at each group start and counts up from there. The number
            // is worked out from the row's position, so rows may be bound in any order.
            questionIndex = 0;
            // The last group start at or before position minus one wins. With starts 0 and 3, row
            // 5 gives 5 - 1 - 3 = 1 and the title "2. ".
            for (int start : groupStarts) {
                if (start <= adapterPosition - 1) {
                    questionIndex = adapterPosition - 1 - start;
                }
            }
            if (!TextUtils.isEmpty(item.getQuestionContent())) {
                helper.setText(R.id.tv_title, (questionIndex + 1) + ". " + item.getQuestionContent());
            } else {
                helper.setText(R.id.tv_title, (questionIndex + 1) + ". ");
            }
            questionIndex++;
        } else {
            if (!TextUtils.isEmpty(item.getQuestionContent())) {
                // Without groups, the raw layout position is used as the number.
                helper.setText(R.id.tv_title, helper.getLayoutPosition() + ". " + item.getQuestionContent());
            } else {
                helper.setText(R.id.tv_title, helper.getLayoutPosition() + ". ");
            }

        }


        // 显示选项数据
        RecyclerView optionsRecyclerView = helper.getView(R.id.rv_content);

        // A new option adapter is built on every bind over this row's fresh options list.
        optionAdapter = new AnswerOptionAdapter(R.layout.rv_item_options_3, options);
        // In result mode the correct option is also marked through setPreviousPosition, and no
        // click listener is attached, so the options cannot be changed.
        if (showResult) {
            optionAdapter.setSelectedPosition(selectedOption);
            optionAdapter.setPreviousPosition(selectedPosition);
        } else {
            optionAdapter.setSelectedPosition(selectedOption);
        }
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        optionsRecyclerView.setAdapter(optionAdapter);

        // 设置选项点击事件
        if (!showResult)
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(mContext, adapterPosition+"子"+position, Toast.LENGTH_SHORT).show();
                selectedOption = position;
                // Recording the tap by row lets the choice survive rebinding, and
                // notifyItemChanged reruns convert to redraw the row.
                chosenOptions.put(adapterPosition, position);


                //刷新选中单选题
                notifyItemChanged(adapterPosition);

                // The option's first character is taken as its letter; options are never empty
                // because empty parts were filtered out.
                String optoion = ((String) adapter.getData().get(position)).substring(0, 1);
                if (listener != null)
                listener.onOptionSelected(adapterPosition, optoion);
            }
        });
    }

    //格式化时间为 分:秒
    public String formatDuration(long milliseconds) {
        long days = milliseconds / (24 * 3600 * 1000);
        long hours = (milliseconds % (24 * 3600 * 1000)) / (3600 * 1000);
        long minutes = (milliseconds % (3600 * 1000)) / (60 * 1000);
        long seconds = (milliseconds % (60 * 1000)) / 1000;
        long millisecond = milliseconds % 1000;

        // 格式化输出
        String dayStr = (days < 10) ? ("0" + days) : String.valueOf(days);
        String hourStr = (hours < 10) ? ("0" + hours) : String.valueOf(hours);
        String minuteStr = (minutes < 10) ? ("0" + minutes) : String.valueOf(minutes);
        String secondStr = (seconds < 10) ? ("0" + seconds) : String.valueOf(seconds);
        String millisecondStr = (millisecond < 10) ? ("0" + millisecond) : String.valueOf(millisecond);
        millisecondStr = (millisecond < 100) ? ("0" + millisecondStr) : String.valueOf(millisecondStr);

        return  minuteStr + ":" + secondStr;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the running start of each big question, so sizes 3, 2 and 4 give starts 0, 3 and 5.
     * The list is never cleared, so each call adds more starts.
     */
    public void setBigQuestions(List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> bigQuestions) {
        this.bigQuestions = bigQuestions;
        if (bigQuestions.size() > 0) {
            int index = 0;
            for (int i = 0; i < this.bigQuestions.size(); i++) {
                ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean question = this.bigQuestions.get(i);
                int subCnt = question.getSubQuestionList().size();
                groupStarts.add(index);
                index += subCnt;
            }
        }
    }

    /**
     * Begins at 0, so a key that matches no option's first character selects the first option; the
     * first match wins.
     */
    public void selectByAnswerKey(String key) {  // key 如："A"
        selectedOption = 0;
        for (int i = 0; i < options.size(); i++) {
            String option = options.get(i);
            String substring = option.substring(0, 1);
            if (substring.equals(key)) {
                selectedOption = i;
                break;
            }
        }
    }

    /**
     * Both row arguments are shifted by one to layout positions: updateProgress(999, 2, 1, true)
     * sets progress to 1000 and the active row to 3, then refreshes rows 3 and 2.
     */
    public void updateProgress(int position, int position1, int currentProgress, boolean isCorrect) {
        correct = isCorrect;
        progressValue = position + 1;
        activeItem = position1 + 1;
        notifyItemChanged(activeItem);
        notifyItemChanged(currentProgress + 1);
    }

    /**
     * Does not refresh any row; a total of 0 or less makes the active row show the plain correct
     * icon with no time.
     */
    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }
}
