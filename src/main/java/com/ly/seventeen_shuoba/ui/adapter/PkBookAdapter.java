/*
 * Binds one word book per row with its name, its word total, its tier name, its score against the
 * tier's score, and a progress bar for that score. A book image is chosen by the row's position,
 * and the tier name picks the tier label color, the background image and the score shield.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.bean.PkBookBean;

import java.util.List;

public class PkBookAdapter extends BaseQuickAdapter<PkBookBean, BaseViewHolder> {

    public PkBookAdapter(int layoutResId, List<PkBookBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PkBookBean item) {
        helper.setText(R.id.tvTitle, item.name);
        helper.setText(R.id.tvWordCount, item.totalWords + "词汇已收录");
        helper.setText(R.id.tv_level, item.tierName);
        helper.setText(R.id.tvScore, item.score + "");
        helper.setText(R.id.tvTotal, item.tierScore + "");
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // The bar fills by score over tierScore, so a score of 320 out of 500 fills 64 percent.
        progressBar.setMax(item.tierScore);
        progressBar.setProgress(item.score);

        // Cycles through three book images by helper.getLayoutPosition() modulo 3.
        switch(helper.getLayoutPosition()%3){
            // Row 4 gives 4 % 3 = 1 and the second image; rows 0, 3 and 6 share the first.
            case 0:
                helper.setBackgroundRes(R.id.imgBook, R.mipmap.ic_pk_book1);
                break;
            case 1:
                helper.setBackgroundRes(R.id.imgBook, R.mipmap.ic_pk_book2);
                break;
            case 2:
                helper.setBackgroundRes(R.id.imgBook, R.mipmap.ic_pk_book3);
                break;
        }
        // Tier names must match exactly; a name outside these five sets none of the three views,
        // so they keep what they showed before.
        switch(item.tierName){
            case "青铜":
                helper.setTextColor(R.id.tv_level, Color.parseColor("#FFEA833B"));
                helper.setImageResource(R.id.cl_bg, R.mipmap.Ranking_bg_bronze);
                helper.setBackgroundRes(R.id.imgScore, R.drawable.bronze_shield);
                break;
            case "白银":
                helper.setTextColor(R.id.tv_level, Color.parseColor("#FF9FB7CE"));
                helper.setImageResource(R.id.cl_bg, R.mipmap.Ranking_bg_silver);
                helper.setBackgroundRes(R.id.imgScore, R.drawable.silver);
                break;
            case "黄金":
                helper.setTextColor(R.id.tv_level, Color.parseColor("#FFFEB012"));
                helper.setImageResource(R.id.cl_bg, R.mipmap.Ranking_bg_gold);
                helper.setBackgroundRes(R.id.imgScore, R.drawable.gold);
                break;
            case "钻石":
                helper.setTextColor(R.id.tv_level, Color.parseColor("#FF4E91FC"));
                helper.setImageResource(R.id.cl_bg, R.mipmap.Ranking_bg_diamond);
                helper.setBackgroundRes(R.id.imgScore, R.drawable.diamon);
                break;
            case "词神":
                helper.setTextColor(R.id.tv_level, Color.parseColor("#FFF46A69"));
                helper.setImageResource(R.id.cl_bg, R.mipmap.Ranking_bg_ci);
                helper.setBackgroundRes(R.id.imgScore, R.drawable.champion);
                break;
        }
    }
}
