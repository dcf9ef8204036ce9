/*
 * Binds one error-book entry per row: subject, date, either a stem image or a composite title, a
 * question-type tag, a teacher-note badge, an expandable history list, summaries and causes. Each
 * part is set in both its shown and its hidden branch because BaseQuickAdapter recycles row views.
 * Taps on the listed child views are registered with addOnClickListener, so the host receives them
 * through the adapter's child-click callback and must itself flip IsShow and redraw to expand or
 * collapse the history. The joined cause text is also written back into the item as wrongContent.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;

import java.util.List;

public class ErrorBookAdapter2 extends BaseQuickAdapter<ErrorBookListBean.DataBean.ResultDataBean, BaseViewHolder> {


    public ErrorBookAdapter2(int layoutResId, List<com.ly.seventeen_shuoba.bean.ErrorBookListBean.DataBean.ResultDataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ErrorBookListBean.DataBean.ResultDataBean item) {
        helper.setText(R.id.tvSubject, item.TypeName);
        // A missing or shorter CreateTime is shown as it is. Otherwise only
        // the first ten characters are shown, such as the yyyy-MM-dd part.
        helper.setText(R.id.tvDate, item.CreateTime == null || item.CreateTime.length() < 10 ? item.CreateTime : item.CreateTime.substring(0, 10));
        // These are registered on every bind; the host tells the taps apart by view id.
        helper.addOnClickListener(R.id.tvSubject);
        helper.addOnClickListener(R.id.btnApplyRecord);
        helper.addOnClickListener(R.id.tvHistory);
        helper.addOnClickListener(R.id.btnAddSummary);
        helper.addOnClickListener(R.id.llCause);
        helper.addOnClickListener(R.id.llSummary);
        helper.addOnClickListener(R.id.iv_question);
        helper.addOnClickListener(R.id.tv_pdf);
        ImageView imgStem = helper.getView(R.id.imgStem);

        // A null or empty QuestionContent marks a composite question: the stem image is hidden and
        // rlProfessorAbove is shown (setGone's flag is true to show). The title joins BigTitle and
        // SubQuestionNum with an underscore, so "A" and 2 give "A_2".
        if (TextUtils.isEmpty(item.QuestionContent)) {
            // 组合题
            helper.setGone(R.id.imgStem, false);
            helper.setGone(R.id.rlProfessorAbove, true);

            helper.setText(R.id.tvTitle, item.BigTitle + "_" + item.SubQuestionNum);
            helper.setGone(R.id.tv_title, false);

        } else {
            // 单个题
            helper.setGone(R.id.imgStem, true);
            helper.setGone(R.id.rlProfessorAbove, false);
            // Otherwise QuestionContent is the address of the stem image; the placeholder and
            // error colors show while it loads and when it fails.
            Glide.with(MyApplication.getInstance()).load(item.QuestionContent).apply(new RequestOptions().placeholder(R.color.stem_placeholder).error(R.color.stem_error)).into(imgStem);

            // Types 1, 2 and 3 each pick a gray tag image; any other value hides the tag.
            switch (item.QuestionType) {
                case 1:
                    // 主观题
                    helper.setImageResource(R.id.tv_title, R.mipmap.tag_subjective_gray);
                    helper.setGone(R.id.tv_title, true);
                    break;
                case 2:
                    // 客观题
                    helper.setImageResource(R.id.tv_title, R.mipmap.tag_objective_gray);
                    helper.setGone(R.id.tv_title, true);
                    break;
                case 3:
                    // 听力题
                    helper.setImageResource(R.id.tv_title, R.mipmap.tag_headphones_gray);
                    helper.setGone(R.id.tv_title, true);
                    break;
                default:
                    helper.setGone(R.id.tv_title, false);
                    break;
            }
        }

        // A Master value of 1 shows the teacher-note badge; any other value hides it.
        if (item.Master == 1) {
            // 专业名师批注
            helper.setGone(R.id.imvProfessor, true);
        } else {
            helper.setGone(R.id.imvProfessor, false);
        }

        RecyclerView rvWrongList = helper.getView(R.id.rvWrongList);
        if (item.IsShow) {
            // 已展开
            helper.setGone(R.id.rvWrongList, true);

            // -1 is the int for opaque white.
            helper.setTextColor(R.id.tvHistory, -1);
            helper.setBackgroundRes(R.id.tvHistory, R.mipmap.ic_fold);

            // Expanded rows get a new layout manager and a new WrongListAdapter over HistoryList
            // on every bind; collapsed rows keep their old adapter but hide the list.
            rvWrongList.setLayoutManager(new LinearLayoutManager(mContext));
            WrongListAdapter wrongListAdapter = new WrongListAdapter(R.layout.item_wrong_info, item.HistoryList);
            rvWrongList.setAdapter(wrongListAdapter);

        } else {
            // 已收起
            helper.setGone(R.id.rvWrongList, false);
            helper.setTextColor(R.id.tvHistory, Color.parseColor("#FF7301"));
            helper.setBackgroundRes(R.id.tvHistory, R.mipmap.ic_expand);
        }

        // 摘要
        if (item.SummaryList == null || item.SummaryList.isEmpty()) {
            helper.setGone(R.id.tvSummary, false);
        } else {
            // Entries are numbered from 1 and joined by newlines, with none after the last: two
            // entries give "摘要1：a\n摘要2：b".
            StringBuilder sbSummary = new StringBuilder();
            for (int i = 0; i < item.SummaryList.size(); i++) {
                if (i == item.SummaryList.size() - 1) {
                    // 最后一个，不添加"\n"
                    sbSummary.append("摘要").append(i + 1).append("：").append(item.SummaryList.get(i).ContentText);
                } else {
                    sbSummary.append("摘要").append(i + 1).append("：").append(item.SummaryList.get(i).ContentText).append("\n");
                }
            }

            helper.setGone(R.id.tvSummary, true);

            helper.setText(R.id.tvSummary, sbSummary.toString());
        }

        // 错因
        if (item.Analyses == null || item.Analyses.isEmpty()) {
            helper.setGone(R.id.tvCause, false);
        } else {
            // The names follow one prefix and are joined by "、", so two causes x and y give "错
            // 因：x、y".
            StringBuilder sbAnalyse = new StringBuilder();
            sbAnalyse.append("错 因：");
            for (int i = 0; i < item.Analyses.size(); i++) {
                if (i == item.Analyses.size() - 1) {
                    sbAnalyse.append(item.Analyses.get(i).CausalAnalysisName);
                } else {
                    sbAnalyse.append(item.Analyses.get(i).CausalAnalysisName).append("、");
                }
            }
            // Kept on the item for other readers; when Analyses is empty, this field is left as it
            // was.
            item.wrongContent = sbAnalyse.toString();

            helper.setGone(R.id.tvCause, true);

            helper.setText(R.id.tvCause, sbAnalyse.toString());
        }
    }
}
