/*
 * Binds one student row in a flower-and-like list: the name, the like and flower counts, the head
 * image, the recommended badge and the praise icon. It registers the row, the like button and the
 * status view as child-click targets. The status text depends on displayMode, fixed at
 * construction. Mode 1 shows getUserSencentceCount over getSencentceCount, mode 2 shows a watched
 * or not-watched label, and any other value leaves the status view as it was.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FlowerListBean;

import java.util.List;

public class FlowerLikeAdapter extends BaseQuickAdapter<FlowerListBean.ResultBean.StuExamFlowLikesBean, BaseViewHolder> {
    private final int displayMode;

    public FlowerLikeAdapter(int layoutResId, List<FlowerListBean.ResultBean.StuExamFlowLikesBean> data, int displayMode) {
        super(layoutResId, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowerListBean.ResultBean.StuExamFlowLikesBean item) {
        helper.setText(R.id.title, item.getStudentName());
        helper.setText(R.id.likeCount, item.getLikeCount() + "");
        helper.setText(R.id.brush, item.getFlowerCount() + "");
        // getLikeUser() of 1 picks the "me" head image; any other value picks the default head.
        helper.setImageResource(R.id.head_photo, item.getLikeUser() == 1 ? R.mipmap.me : R.mipmap.ic_head);
        // The recommended badge's visibility follows recommendState == 1, and it is set on every
        // bind so recycled rows stay correct.
        helper.setGone(R.id.isTj, item.recommendState == 1);
        helper.setImageResource(R.id.ivPraise2, item.likeFlower == 1 ? R.mipmap.ger_088 : R.mipmap.ger_089);
        // Called with false in every mode, whatever the item holds.
        helper.setGone(R.id.yikandian_status, false);
        // These ids go to the adapter's child-click mechanism, so a listener set on the adapter
        // learns which of the three views was tapped and at which position.
        helper.addOnClickListener(R.id.item_root);
        helper.addOnClickListener(R.id.like_btn);
        helper.addOnClickListener(R.id.item_stutas);
        if (displayMode == 1) {
            // A zero count draws the whole fraction, such as "0/12", in one dark color.
            if (item.getUserSencentceCount() == 0) {
                helper.setText(R.id.static_status, item.getUserSencentceCount() + "/" + item.getSencentceCount());
                helper.setTextColor(R.id.static_status, Color.parseColor("#FF2A2A2A"));
            } else {
                // Only the leading count is colored: for "3/12" the span covers characters 0 to 1,
                // the "3", and "/12" keeps the view's color.
                SpannableString text = new SpannableString(item.getUserSencentceCount() + "/" + item.getSencentceCount());
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7D4E")), 0, (item.getUserSencentceCount() + "").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.static_status, text);
            }
        } else if (displayMode == 2) {
            // A videoWatched value of 0 gives the not-watched label in grey; any other value gives
            // the watched label in orange.
            if (item.videoWatched == 0) {
                helper.setText(R.id.static_status, "未观看");
                helper.setTextColor(R.id.static_status, Color.parseColor("#666666"));
            } else {
                helper.setText(R.id.static_status, "已观看");
                helper.setTextColor(R.id.static_status, Color.parseColor("#FF7D4E"));
            }
        }
    }
}
