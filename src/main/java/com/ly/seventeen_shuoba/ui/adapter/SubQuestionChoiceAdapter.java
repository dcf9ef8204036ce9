/*
 * Binds each sub-question as a numbered plain-text prompt above a nested option list drawn by
 * ChoiceOptionAdapter3, which receives the vip flag. Options come from splitting OptionalAnswer on
 * "#" and dropping empty pieces. Type 21 or a "pic:" prefix switches the list to a two-column
 * image grid. Outside read-only mode, a tap reports the row position and the tapped letter through
 * OptionPickListener and does not change the bean.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SubQuestionChoiceAdapter extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {

    /**
     * Replaced by a new list on each bind, so every row's option adapter receives its own
     * instance.
     */
    private List<String> arrayList = new ArrayList<>();

    /**
     * Holds only the option adapter of the row bound most recently.
     */
    private ChoiceOptionAdapter3 choiceAdapter;

    /**
     * Saved answer index of the last bound row that had options.
     */
    public int selectedIndex = -1;
    private int rightIndex;
    private int checkedPosition = -1; // 默认-1表示未选中
    private int questionType;

    private final boolean vip;
    private boolean readOnly;


    public SubQuestionChoiceAdapter(int layoutResId, @Nullable List<SubQuestionListBean> data, boolean vip) {
        super(layoutResId, data);
        this.vip = vip;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubQuestionListBean bean) {

        // Replaced before the empty check, so an empty option string leaves the list empty.
        arrayList = new ArrayList<>();

        String optionalAnswer = bean.getOptionalAnswer();
        if (TextUtils.isEmpty(optionalAnswer)) {
            // Returns before any view is touched, so this row's question text and option list stay
            // as they were last bound.
            return;
        }
        // For example, "A##B" splits into "A", "", "B", and only "A" and "B" become options.
        String[] datas = optionalAnswer.split("#");
        List<String> stringList = Arrays.asList(datas);
        for (int i = 0; i < stringList.size(); i++) {
            if (!TextUtils.isEmpty(stringList.get(i))) {
                arrayList.add(stringList.get(i));
            }
        }
        // A saved "b" gives 1 and no answer gives -1; the correct answer is converted in the same
        // way.
        selectedIndex = indexOfLetter(bean.getMyOptionAnswer());
        rightIndex = indexOfLetter(bean.getRightAnswer());
        // Captured here and reported later by the click lambda, even if the row has moved since.
        int adapterPosition = holder.getLayoutPosition();
        //绑定问题
        if (!TextUtils.isEmpty(bean.getQuestionContent())) {
            // Set as plain text, so any markup in the content is shown literally.
            holder.setText(R.id.tv_quetionnum, bean.questionIndex + ". " + bean.getQuestionContent());
        } else {
            holder.setText(R.id.tv_quetionnum, bean.questionIndex + ". ");
        }
        RecyclerView questionAnswer = holder.getView(R.id.recyclerView_chose);
        choiceAdapter = new ChoiceOptionAdapter3(R.layout.item_choiceoption2, arrayList,vip);

        // Review mode marks the student's choice and the correct option together.
        if (readOnly == true) {  //回看答案信息
            choiceAdapter.setSelectedPosition(selectedIndex);
            choiceAdapter.setMarkedPosition(rightIndex);
        } else {    //做作业
            // If checkedPosition is neither -1 nor this row, the option adapter gets no selection.
            if (checkedPosition == -1) {
                //未选中
                choiceAdapter.setSelectedPosition(selectedIndex);
            } else {
                //选中过了
                if (checkedPosition == adapterPosition) {
                    choiceAdapter.setSelectedPosition(selectedIndex);
                }
            }
        }

        String optionalAnswers = bean.getOptionalAnswer();
        // Image mode and the two-column grid use the same test: type 21 alone, or otherwise a
        // "pic:" prefix.
        if (questionType == 21 || (optionalAnswers.length() >= 4 && TextUtils.equals("pic:", optionalAnswers.substring(0, 4)))) {
            choiceAdapter.setImageMode(true);
        } else {
            choiceAdapter.setImageMode(false);
        }

        if (questionType == 21 || (optionalAnswers.length() >= 4 && TextUtils.equals("pic:", optionalAnswers.substring(0, 4)))) {
            questionAnswer.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            questionAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        }

        questionAnswer.setAdapter(choiceAdapter);

        if (!readOnly) {
            choiceAdapter.setOnItemClickListener((adapter, view, position) -> {
                //设置问题选项回调
                String chooseIndex = letterAt(position);

                OptionPickListener pickListener = listener;
                if (pickListener != null) {
                    pickListener.onOptionSelected(adapterPosition, chooseIndex);
                }
            });
        }
    }

    private String letterAt(int index) {
        return "" + (char) (index + 65);
    }
    public int indexOfLetter(String s) {
        // Uses only the first character, upper-cased, minus 65: "C" gives 2, and null or empty
        // gives -1.
        return TextUtils.isEmpty(s) ? -1 : (int) s.toUpperCase().charAt(0) - 65;
    }

    public interface OptionPickListener {
        void onOptionSelected(int position, String selectedOption);
    }

    private OptionPickListener listener;

    public void setListener(OptionPickListener listener) {
        this.listener = listener;
    }
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }



}
