/*
 * Binds peer-review student rows. Each row shows the student name and, when the student has image
 * URLs, the first image in place of the text; otherwise it shows the text answers, one per line.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.PeerReviewStudentsBean;

import java.util.List;

public class PeerReviewAdapter extends BaseQuickAdapter<PeerReviewStudentsBean.DataBean.StudentBean, BaseViewHolder> {
    public PeerReviewAdapter(int layoutResId, List<PeerReviewStudentsBean.DataBean.StudentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeerReviewStudentsBean.DataBean.StudentBean item) {
        helper.setText(R.id.tv_stu_name, item.StudentName); // 设置学生姓名

        ImageView imageView = helper.getView(R.id.iv_student_photo);   // 图片视图
        TextView textView = helper.getView(R.id.tv_stu_content);     // 文字视图

        if (textView == null) {
            textView = new TextView(mContext); // 如果没有布局则自动创建（安全保险）
        }

        // Only the first URL is loaded; any others are not shown in this row.
        if (item.ImageUrls != null && !item.ImageUrls.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            Glide.with(mContext).load(item.ImageUrls.get(0)).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            // A null answer list shows as empty text, which also clears a recycled row's old
            // answers.
            textView.setText(item.AnswerTexts == null ? "" : TextUtils.join("\n", item.AnswerTexts));
        }
    }
}
