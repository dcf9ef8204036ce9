/*
 * Binds one student's answer record per list row: the student number with alternating row styling,
 * the name, and an answer line of the form "RoleName: words". Blank or "[]" answer JSON shows a
 * red not-answered message. Otherwise the JSON is parsed into words that are joined by spaces,
 * with words whose flag is false coloured red. If parsing throws, the row falls back to a plain
 * answered message.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.DialogueWordBean;
import com.ly.seventeen_shuoba.bean.StudentRoleDialogueRecordBean;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

public class SmallClickAIFeedbackAdapter extends BaseQuickAdapter<StudentRoleDialogueRecordBean.DataBean.AnswerRecordsBean, BaseViewHolder> {


    public SmallClickAIFeedbackAdapter(int layoutResId, List<StudentRoleDialogueRecordBean.DataBean.AnswerRecordsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StudentRoleDialogueRecordBean.DataBean.AnswerRecordsBean item) {
        // Parity of this position drives the alternating styling below; a RecyclerView NO_POSITION
        // of -1 gives -1 % 2 == -1 in Java and takes the odd branch.
        int adapterPosition = helper.getAdapterPosition();
        TextView txt_no = (TextView) helper.getView(R.id.txt_no);
        TextView txt_name = (TextView) helper.getView(R.id.txt_name);
        TextView txt_answer_question = (TextView) helper.getView(R.id.txt_answer_question);
        String studentNo = "";
        // A null or empty number shows as empty text rather than "null".
        if (TextUtils.isEmpty(item.StudentNo)) {
            studentNo = "";
        } else {
            studentNo = item.StudentNo;
        }

        txt_no.setText(studentNo);
        String content = item.StudentName;

        txt_name.setText(content);

        //奇偶行交替设置学号背景与文字颜色
        if (adapterPosition % 2 == 0) {
            txt_no.setBackgroundResource(R.drawable.article_bg_answer);
            txt_no.setTextColor(Color.WHITE);

        } else {

            txt_no.setBackgroundResource(R.drawable.article_bg_answer_sure);
            txt_no.setTextColor(Color.parseColor("#333333"));

        }

        String roleName = TextUtils.isEmpty(item.RoleName) ? "" : item.RoleName;
        // The prefix length is where any coloured text starts, e.g. role "A" gives "A: " with
        // length 3.
        String content_answer = roleName + ": ";

        //没有作答记录时以红色提示未作答
        if (TextUtils.isEmpty(item.AnswerWordsJson) || "[]".equals(item.AnswerWordsJson)) {

            String replaceMsg = content_answer + "学生未作答";
            SpannableStringBuilder spannableString = new SpannableStringBuilder(replaceMsg);
            // The span starts after the prefix, so only the not-answered message turns red.
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), content_answer.length(), replaceMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt_answer_question.setText(spannableString);
        } else {
            //设置显示内容
            try {
                // Malformed JSON throws and is caught below; a JSON null literal yields null,
                // hence the null checks.
                List<DialogueWordBean> dialogueDisplays = new Gson()
                        .fromJson(item.AnswerWordsJson, new TypeToken<List<DialogueWordBean>>() {
                        }.getType());
                StringBuilder realWord = new StringBuilder(content_answer);
                if (dialogueDisplays != null) {
                    for (int i = 0; i < dialogueDisplays.size(); i++) {
                        DialogueWordBean wordBean = dialogueDisplays.get(i);
                        //用空格拼接所有单词
                        if (!TextUtils.isEmpty(wordBean.Word)) {
                            realWord.append(wordBean.Word);
                            if (i < dialogueDisplays.size() - 1) {
                                realWord.append(" ");
                            }

                        }

                    }
                }
                SpannableStringBuilder spannableString = new SpannableStringBuilder(realWord.toString());
                if (dialogueDisplays != null) {
                    int startIndex = content_answer.length();
                    for (DialogueWordBean wordBean : dialogueDisplays) {
                        // Empty words are skipped here exactly as in the building loop, otherwise
                        // the offsets would drift from the built text.
                        if (!TextUtils.isEmpty(wordBean.Word)) {
                            //单词长度加上后面的空格
                            int word_length = 1 + wordBean.Word.length();
                            //未标记正确的单词标红
                            if (!wordBean.flag) {

                                // The end is exclusive and one less than the word plus separator,
                                // so the following space is not coloured.
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + word_length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            startIndex += word_length;
                        }
                    }
                }
                txt_answer_question.setText(spannableString);
            } catch (Exception e) {

                e.printStackTrace();
                // After any parse or span error the row still shows the role prefix followed by an
                // answered message, without per-word colouring.
                txt_answer_question.setText(content_answer + "已作答");
            }
        }
    }
}
