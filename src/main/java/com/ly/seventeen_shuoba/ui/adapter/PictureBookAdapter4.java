/*
 * Fills a picture-book card with a title, a label built from grade and genre, a skill line and a
 * cover image loaded by Glide. The error icon is used both as the placeholder and as the failure
 * image. Several extra views are always hidden and the button text is always "去阅读". Dimmed rows
 * also show the member cover mark and draw the cover at 45% opacity.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PictureBookResourceBean;
import com.ly.seventeen_shuoba.utils.VipGateUtils;

import java.util.List;

/**
 * Binds Book rows; when selectMode is on, every row whose helper.getAdapterPosition() is above 0 gets the cover
 * state.
 */
public class PictureBookAdapter4 extends BaseQuickAdapter<PictureBookResourceBean.Book, BaseViewHolder> {
    private boolean selectMode;

    public PictureBookAdapter4(List<PictureBookResourceBean.Book> data) {
        super(R.layout.picture_book_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBookResourceBean.Book item) {
        // 选择模式下除第一项外都置灰
        boolean cover = selectMode && helper.getAdapterPosition() > 0;
        VipGateUtils.setDimmed(helper.itemView, cover);
        String levelText = TextUtils.isEmpty(item.englishGrade) ? "" : "Level " + item.englishGrade;
        String genreText = !TextUtils.isEmpty(item.genre) ? item.genre : "";
        // Grade "2" with genre "Fiction" gives "Level 2 · Fiction". Without a grade the label is
        // just "Fiction", and with neither it is empty, which hides the grade view.
        String labelText = TextUtils.isEmpty(levelText) ? genreText : (TextUtils.isEmpty(genreText) ? levelText : levelText + " · " + genreText);
        
        helper.setText(R.id.tv_book_title, item.bookTitle);
        helper.setText(R.id.tv_book_grade, labelText);
        // A null skill still builds this text, but the view is hidden just below because
        // TextUtils.isEmpty treats null as empty.
        helper.setText(R.id.tv_book_strategy, "技能：" + item.skill);
        helper.setGone(R.id.img_new, false);
        helper.setText(R.id.btn_read, "去阅读");
        
        // 根据数据决定是否显示
        helper.setGone(R.id.tv_book_grade, !TextUtils.isEmpty(labelText));
        helper.setGone(R.id.tv_book_strategy, !TextUtils.isEmpty(item.skill));
        helper.setGone(R.id.layout_book_extra, false);
        helper.setGone(R.id.iv_video_play, false);
        helper.setGone(R.id.rl_book_list,false);
        // setVisible switches between visible and invisible, so the mark keeps its space in the
        // layout.
        helper.setVisible(R.id.img_cover_list_member, cover);
        // Alpha is set on every bind, so recycled rows go back to full opacity when not dimmed.
        helper.setAlpha(R.id.img_cover, cover ? 0.45f : 1f);
        Glide.with(mContext).load(item.cover)
                .apply(new RequestOptions().placeholder(R.mipmap.com_error_icon).error(R.mipmap.com_error_icon))
                .into((ImageView) helper.getView(R.id.img_cover));
    }

    /**
     * Only stores the flag before calling notifyDataSetChanged(). Rows read selectMode only inside convert.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

}
