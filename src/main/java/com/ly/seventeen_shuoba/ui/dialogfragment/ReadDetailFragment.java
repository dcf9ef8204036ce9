/*
 * Shows one reading sub-question as a dialog: the question text, its options as a single-choice
 * list, and a horizontal progress bar sized to the question count. Options come from the "data"
 * argument, split on "#". The highlighted answer is the local answer if it is set, otherwise the
 * user's stored answer. Unless the set is already submitted, tapping a new option marks it, posts
 * a ReadEvent on the default EventBus, and closes the dialog. The event carries the option's
 * letter and the question position.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ReadDetailBean;
import com.ly.seventeen_shuoba.bean.ReadEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionExamListBean;
import com.ly.seventeen_shuoba.ui.adapter.ChoiceOptionAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.JudgeBarAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReadDetailFragment extends BaseDialogFragment {
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;//选择题布局
    @BindView(R.id.rv_progress)
    RecyclerView mRvProgress;//进度条
    /**
     * One entry per option, in option order. The adapter and the click handler share this list, so
     * flipping a select flag here is what the adapter redraws.
     */
    private List<ReadDetailBean> detailItems = new ArrayList<>();
    private SubQuestionExamListBean subQuestion;

    @Override
    protected int getLayoutId() {
        return R.layout.read_detail_dialog_fragment;
    }

    @Override
    protected void initViews() {
        // Tapping the header closes the dialog without posting anything.
        mRlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            subQuestion = (SubQuestionExamListBean) bundle.getSerializable("data");
            // Position and size fall back to 0 when missing. A size of 0 gives an empty progress
            // bar.
            int pos = bundle.getInt("position");
            int size = bundle.getInt("size");
            boolean submit = bundle.getBoolean("submit");
            if (subQuestion != null) {
                mTvContent.setText(subQuestion.getQName());
                // Returning here skips both the option list and the progress bar. A question with
                // no options shows only its text.
                if (TextUtils.isEmpty(subQuestion.getOptionContent())) return;
                // String.split drops trailing empty parts. For example, "x#y#" gives two options,
                // while "x##y" gives three, including one empty option.
                String[] options = subQuestion.getOptionContent().split("#");
                for (int i = 0; i < options.length; i++) {
                    detailItems.add(new ReadDetailBean(options[i], false));
                }
                // The answer passed in prefers localAnswerContent and falls back to the stored
                // user answer when that is empty. The adapter also receives the submitted flag and
                // the correct answer.
                ChoiceOptionAdapter2 adapter = new ChoiceOptionAdapter2(R.layout.item_choice_option, detailItems,
                        TextUtils.isEmpty(subQuestion.localAnswerContent)?subQuestion.getUserAnswerContent():subQuestion.localAnswerContent, submit, subQuestion.getAnswerContent());
                mRvLayout.setLayoutManager(new LinearLayoutManager(getContext()));
                mRvLayout.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        // After submission the list is read-only and taps do nothing.
                        if(submit) return;//已提交
                        // Tapping the option that is already selected does nothing, so no
                        // duplicate event is posted.
                        if (!detailItems.get(position).select) {
                            for (int i = 0; i < detailItems.size(); i++) {
                                detailItems.get(i).select = false;
                            }
                            detailItems.get(position).select = true;
                            adapter.notifyDataSetChanged();
                            // Positions 0 to 3 map to A to D, so tapping index 2 posts "C". A
                            // fifth or later option posts an empty string.
                            String c = "";
                            if(position == 0) c = "A";
                            else if(position == 1) c = "B";
                            else if(position == 2) c = "C";
                            else if(position == 3) c = "D";
                            // pos is the question index read from the arguments, not the tapped
                            // option's position.
                            EventBus.getDefault().post(new ReadEvent(c, pos));
                            dismiss();
                        }
                    }
                });
                List<String> progress = new ArrayList<>();
                // The entries are blank. Only their count and the pos given to the adapter matter.
                for (int i = 0; i < size; i++) {
                    progress.add("");
                }
                JudgeBarAdapter judgeAdapter = new JudgeBarAdapter(R.layout.item_judge_progress, progress,pos);
                mRvProgress.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                mRvProgress.setAdapter(judgeAdapter);
            }
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
}
