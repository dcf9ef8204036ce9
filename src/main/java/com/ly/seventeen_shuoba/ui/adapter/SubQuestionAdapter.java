/*
 * Binds each sub-question with its image list, an optional audio play button, the numbered
 * question text and a nested option list. The question type set through setQuestionType decides
 * the audio button, the option adapter and the click handling. Options come from the "#"-separated
 * OptionalAnswer string. Type 97 uses ChoiceOptionAdapter, which toggles letters in the bean's
 * mMyOptionAnswer so that several options can be held. Other types use AnswerOptionAdapter with a
 * single letter and a one-second click lock. Every path reports through OptionChosenListener with
 * the row position and answer letters.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubQuestionAdapter extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    /**
     * Overwritten on each non-97 bind, so outside convert it holds the index of the row bound
     * last.
     */
    public int selectedIndex = -1;
    private int rightIndex;
    /**
     * Compared with the row position in answering mode; while it is -1, every row shows its saved
     * selection.
     */
    private int checkedPosition = -1; // 默认-1表示未选中
    /**
     * Should be set before rows bind; it defaults to 0, which is not one of the audio types and is
     * handled as a single-choice type.
     */
    private int questionType;
    /**
     * When true, rows show both the saved and the correct answer and do not listen for option
     * clicks; it defaults to false.
     */
    private boolean readOnly;

    public SubQuestionAdapter(int layoutResId, @Nullable List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Shared by all rows, so after a click on any row, a click on any other row is refused until
     * the one-second reset runs.
     */
    private boolean clickLocked = false;

    /**
     * Created on the thread that builds the adapter, which therefore needs a Looper; the main
     * thread has one.
     */
    private Handler handler = new Handler();

    @Override
    protected void convert(BaseViewHolder holder, SubQuestionListBean bean) {

        ArrayList<String> optionDataList = new ArrayList<>();

        //题目 图片
        RecyclerView questionImageRv = holder.getView(R.id.rv_subquestion_image);
        ImageListAdapter2.bind(questionImageRv, bean.getQuestionIamge());

        //选项 文本数据
        RecyclerView questionAnswer = holder.getView(R.id.recyclerView_chose);
        questionAnswer.setNestedScrollingEnabled(false);

        //音频 播放状态
        if (questionType == 12 || questionType == 97 || questionType == 125 || questionType == 127) {
            // Only the four listed types get a play button. It is hidden when there is no audio,
            // and its clicks go to the outer adapter's child-click listener.
            if (TextUtils.isEmpty(bean.getQuestionAudio())) {
                holder.setGone(R.id.iv_sub_question_play, false);
            } else {
                holder.setGone(R.id.iv_sub_question_play, true);
                holder.addOnClickListener(R.id.iv_sub_question_play);
                ImageView play = holder.getView(R.id.iv_sub_question_play);
                // The bean's isPlay drives the animation, so the owner marks the playing row and
                // refreshes it; the drawable is reset to play_anim on each bind before it starts.
                if (bean.isPlay) {
                    play.setImageResource(R.drawable.play_anim);
                    AnimationDrawable anim = (AnimationDrawable) play.getDrawable();
                    if (!anim.isRunning()) {
                        anim.start();
                    }
                } else {

                    // The type check avoids a cast failure when the view still holds the static
                    // play image.
                    if (play.getDrawable() instanceof AnimationDrawable) {
                        AnimationDrawable anim = (AnimationDrawable) play.getDrawable();
                        if (anim.isRunning()) {
                            anim.stop();
                        }
                        play.setImageResource(R.mipmap.the_play);
                    }
                }
            }
        }
        //绑定问题
        if (!TextUtils.isEmpty(bean.getQuestionContent())) {
            // Prefixes the question number, so index 3 gives "3. " before the HTML content.
            CommonUtils.setHtmlText(bean.questionIndex + ". " + bean.getQuestionContent(), (TextView) holder.getView(R.id.tv_quetionnum));
        } else {
            holder.setText(R.id.tv_quetionnum, bean.questionIndex + ". ");
        }
        //绑定选项数据
        String optionalAnswer = bean.getOptionalAnswer();
        // With no options the option list is cleared and the bind stops here.
        if (TextUtils.isEmpty(optionalAnswer)) {
            // Clearing the adapter keeps a recycled row from showing the previous question's
            // options.
            questionAnswer.setAdapter(null);
            return;
        }
        // Empty pieces from the split, e.g. "A##B" giving "A", "", "B", are dropped only from
        // optionDataList.
        String[] datas = optionalAnswer.split("#");
        List<String> stringList = Arrays.asList(datas);
        for (int i = 0; i < stringList.size(); i++) {
            if (!TextUtils.isEmpty(stringList.get(i))) {
                optionDataList.add(stringList.get(i));
            }
        }


        if (questionType == 97) {


            // Type 97 gets the unfiltered split array, so empty pieces still become rows and still
            // take up letters.
            ChoiceOptionAdapter adapter = new ChoiceOptionAdapter(R.layout.item_choiceoption, Arrays.asList(datas), bean.mMyOptionAnswer);
            String optionalAnswers_c = bean.getOptionalAnswer();
            if (optionalAnswers_c.length() >= 4 && TextUtils.equals("pic:", optionalAnswers_c.substring(0, 4))) {
                questionAnswer.setLayoutManager(new GridLayoutManager(mContext, 2));
                adapter.setPictureMode(true);
            } else {
                questionAnswer.setLayoutManager(new LinearLayoutManager(mContext));
            }
            questionAnswer.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 如果还未作答记录
                    if (TextUtils.isEmpty(bean.mMyOptionAnswer)) {
                        bean.mMyOptionAnswer = "" + ((char) (position + 65));
                    } else {
                        // 如果已经作答的取消
                        if (bean.mMyOptionAnswer.contains("" + ((char) (position + 65)))) {
                            bean.mMyOptionAnswer = bean.mMyOptionAnswer.replace("" + ((char) (position + 65)), "");
                        } else {
                            // 作答选项
                            bean.mMyOptionAnswer = bean.mMyOptionAnswer + ((char) (position + 65));
                        }
                    }
                    OptionChosenListener l = listener;
                    if (l != null) {
                        l.onOptionSelected(holder.getLayoutPosition(), bean.mMyOptionAnswer);
                    }
                }
            });
        } else {
            // Saved and correct answers become zero-based indices, so "b" gives 1 and an empty
            // answer gives -1.
            selectedIndex = indexOfLetter(bean.getMyOptionAnswer());
            rightIndex = indexOfLetter(bean.getRightAnswer());
            // Captured at bind time and used later by the click lambda, so a row that moves
            // afterwards reports its old position.
            int adapterPosition = holder.getLayoutPosition();

            AnswerOptionAdapter answerOptionAdapter = new AnswerOptionAdapter(R.layout.item_choiceoption, optionDataList);

            String optionalAnswers = bean.getOptionalAnswer();
            // && binds tighter than ||, so type 21 alone turns on image mode; for any other type
            // the "pic:" prefix is needed.
            if (questionType == 21 || optionalAnswers.length() >= 4 && TextUtils.equals("pic:", optionalAnswers.substring(0, 4))) {
                answerOptionAdapter.setShowImage(true);
            } else {
                answerOptionAdapter.setShowImage(false);
            }


            if (readOnly == true) {  //回看答案信息
                answerOptionAdapter.setSelectedPosition(selectedIndex);
                answerOptionAdapter.setPreviousPosition(rightIndex);

            } else {    //做作业
                // If checkedPosition is neither -1 nor this row, no selection is set on the option
                // adapter.
                if (checkedPosition == -1) {
                    //未选中
                    answerOptionAdapter.setSelectedPosition(selectedIndex);
                } else {
                    //选中过了
                    if (checkedPosition == adapterPosition) {
                        answerOptionAdapter.setSelectedPosition(selectedIndex);
                    }
                }
            }
            if (questionType == 21 || optionalAnswers.length() >= 4 && TextUtils.equals("pic:", optionalAnswers.substring(0, 4))) {
                questionAnswer.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                questionAnswer.setLayoutManager(new LinearLayoutManager(mContext));
            }
            questionAnswer.setAdapter(answerOptionAdapter);
            if (!readOnly) {//设置问题选项回调
                answerOptionAdapter.setOnItemClickListener((adapter, view, position1) -> {

                    // A second tap within one second shows a notice dialog instead of answering.
                    if (clickLocked) {
                        showDialog("提示", "请勿频繁操作");
                        return;
                    }
                    // 1秒内不响应重复点击
                    clickLocked = true;
                    handler.postDelayed(() -> clickLocked = false, 1000);

                    // Tapping the letter already saved sends nothing, because this adapter does
                    // not update the bean's answer itself.
                    if (!TextUtils.equals(bean.getMyOptionAnswer(), letterAt(position1))) {
                        String chooseIndex = letterAt(position1);
                        OptionChosenListener l = listener;
                        if (l != null) {
                            l.onOptionSelected(adapterPosition, chooseIndex);
                        }
                    }
                });
            }
        }
    }

    public int indexOfLetter(String s) {
        // Uses only the first character, upper-cased, minus 65: "C" or "cd" give 2, and a null or
        // empty string gives -1.
        return TextUtils.isEmpty(s) ? -1 : (int) s.toUpperCase().charAt(0) - 65;
    }

    public interface OptionChosenListener {
        void onOptionSelected(int position, String selectedOption);
    }

    private String letterAt(int index) {
        return "" + (char) (index + 65);
    }

    private OptionChosenListener listener;

    public void setListener(OptionChosenListener listener) {
        this.listener = listener;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Builds a one-button dialog that can be cancelled, on mContext; any exception thrown by show
     * is caught and dropped.
     */
    private void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
        } catch (Exception e) {
            //ignore
        }
    }

}
