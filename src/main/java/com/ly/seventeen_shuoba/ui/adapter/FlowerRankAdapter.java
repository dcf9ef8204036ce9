/*
 * Binds rows of a flower ranking, casting each Object to a student flowers entry and showing its
 * rank, name, like count, flower count, a play icon and a VIP mark. The row whose student id
 * matches currentStudentId gets a highlighted background and a hidden play icon.
 * setCurrentStudentId must be called before any row is bound, because convert compares against
 * that field. notifyFlowerChanged refreshes one row, given its data index.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FlowerBean;

import java.util.List;

public class FlowerRankAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Compared as text with each student's integer id, so "42" matches id 42.
     */
    private String currentStudentId;

    public FlowerRankAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Callers pass a data index; it is offset by getHeaderLayoutCount(), kept as headerCount, before use.
     */
    public void notifyFlowerChanged(int position) {
        int headerCount = getHeaderLayoutCount();
        notifyItemChanged(position + headerCount);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        FlowerBean.DataBean.StudentFlowersBean newsBean = ((FlowerBean.DataBean.StudentFlowersBean) item);
        // Displayed rank is the position minus getHeaderLayoutCount() plus 4, so the row at position getHeaderLayoutCount() reads "4".
        helper.setText(R.id.tv_paiming, helper.getLayoutPosition()-getHeaderLayoutCount()+4+"");
        helper.setText(R.id.tv_name, newsBean.getName());
        helper.setText(R.id.tv_text_dianzan, newsBean.LikeCount+"");
        helper.setText(R.id.tv_num, newsBean.getFlowerCount() + "");

        ImageView imageView = helper.getView(R.id.iv);
        // Taps on the icon go to the child-click callback. The icon shows the playing image while
        // the item's select flag is true.
        helper.addOnClickListener(R.id.iv);

        if (newsBean.isSelect()) {
            imageView.setImageResource(R.drawable.ic_flow_play);
        } else {
            imageView.setImageResource(R.drawable.ic_flow_noplay);
        }

        int id = newsBean.getStudentId();
        if (currentStudentId.equals(String.valueOf(id))) {
            // INVISIBLE keeps the icon's space, so the current student's row keeps the same layout
            // as the other rows.
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        LinearLayout llBg = helper.getView(R.id.ll_bg);
        int studentId = newsBean.getStudentId();
        if (currentStudentId.equals(String.valueOf(studentId))) {
            llBg.setBackgroundColor(Color.parseColor("#FFF0DF"));
        } else {
            llBg.setBackgroundResource(R.drawable.shape_no_bg_ffaa7a);
        }
        helper.getView(R.id.tv_continuous_sign).setVisibility(View.GONE);
        ImageView vip = helper.getView(R.id.iv_vip);
        if (newsBean.getVip() == 0) {
            vip.setVisibility(View.GONE);
        } else {
            vip.setVisibility(View.VISIBLE);
        }
    }

    public void setCurrentStudentId(String currentStudentId) {
        this.currentStudentId = currentStudentId;
    }
}
