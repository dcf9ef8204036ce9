/*
 * Shows one labelled row per item with a rounded percentage and a 0–100 progress bar. Both come
 * from a ScoreBean in a separate list supplied through setScores. Each row reads its bean at
 * layout position minus one, so that list is offset by one from the rows.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ScoreBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts empty. setScores must provide an entry for every bound row, because convert reads
     * scores.get(helper.getLayoutPosition() - 1).
     */
    private List<ScoreBean> scores = new ArrayList<>();

    public ScoreAdapter(int layoutResId, List<String> dataList) {
        super(layoutResId, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A row at layout position 1 reads scores.get(0). A row bound at position 0 would index
        // -1.
        int position = helper.getLayoutPosition()-1;

        TextView editText = (TextView) helper.getView(R.id.item_text_name);
        TextView itemLabel = (TextView) helper.getView(R.id.item_label);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.item_progress_bar);
        editText.setText(item);

        ScoreBean scoreBean = scores.get(position);

        float score = scoreBean.getScore();
        scoreBean.getTotalScore();
        // Float division, so a count of 0 gives infinity or NaN instead of throwing.
        float grossCorrectRate = score / scoreBean.getCount();



        float correctPercent = grossCorrectRate*100;

        // 四舍五入为整数显示
        DecimalFormat df = new DecimalFormat("0");
        // DecimalFormat rounds half-even by default, while the bar below truncates. For example,
        // score 7 and count 8 give 87.5, so the label shows "88" and the progress is 87.
        itemLabel.setText(df.format(correctPercent)+"");

        progressBar.setProgress((int) correctPercent);
        progressBar.setMax(100);
    }

    public void setScores(List<ScoreBean> scores){
        this.scores = scores;
    }
}
