/*
 * Binds study plan entries. Each row shows a Glide-loaded cover, the push date, the title, a
 * two-digit number and a badge picked by planType. Two content lines are filled by planType and,
 * for other plan types, by categoryId. For planType 2, a watch-progress line is read from
 * SharedPreferences. The unlock, check-in and mask views are shown by pushState and by whether the
 * row's adapter position is within unlockedCount. Taps on the unlock, ll and dk views are
 * forwarded as child clicks through the adapter library.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.NewPictureBookBean;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.util.List;

public class StudyPlanAdapter extends BaseQuickAdapter<NewPictureBookBean.ResultBean.DataBean.StudyPlanDetailsBean, BaseViewHolder> {

    /**
     * Set once at construction. Rows whose adapter position is at most this value count as
     * unlocked.
     */
    private final int unlockedCount;

    public StudyPlanAdapter(int layoutResId, List<NewPictureBookBean.ResultBean.DataBean.StudyPlanDetailsBean> data, int unlockedCount) {
        super(layoutResId, data);
        this.unlockedCount = unlockedCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewPictureBookBean.ResultBean.DataBean.StudyPlanDetailsBean item) {
        Glide.with(mContext)
                .load(item.pictureBookCover)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_home_banner_placeholder)
                        .error(R.mipmap.icon_home_banner_placeholder))
                .into((ImageView) helper.getView(R.id.item_today_study_mlv));
        // Only the first ten characters of pushTime are shown, so pushTime must be at least ten
        // characters long or substring throws.
        helper.setText(R.id.item_today_study_time, item.pushTime.substring(0, 10));
        helper.setText(R.id.item_today_study_title, item.studyBusinessTitle);
        helper.addOnClickListener(R.id.item_today_study_unlock);
        helper.addOnClickListener(R.id.item_today_study_ll);
        helper.addOnClickListener(R.id.item_today_study_dk);
        TextView tv = helper.getView(R.id.item_today_study_number);

        // The adapter position is used directly as the number, including any header count. For
        // example, 3 shows "03" and 12 shows "12".
        int position = helper.getAdapterPosition();
        if (position < 10) {
            helper.setText(R.id.item_today_study_number, "0" + position);
        } else {
            helper.setText(R.id.item_today_study_number, "" + position);
        }
        if (item.planType == 1) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first. Without bounds the badge would not be drawn.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_task_badge1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);//只放左边
            // setVisible(false) makes the view invisible rather than gone, so an empty line still
            // takes up its space.
            if (!TextUtils.isEmpty(item.strategy)) {
                helper.setVisible(R.id.item_today_study_content2, true);
                helper.setText(R.id.item_today_study_content2, "策略：" + item.strategy);
            } else {
                helper.setVisible(R.id.item_today_study_content2, false);
            }
            if (!TextUtils.isEmpty(item.skill)) {
                helper.setVisible(R.id.item_today_study_content1, true);
                helper.setText(R.id.item_today_study_content1, "技能：" + item.skill);
            } else {
                helper.setVisible(R.id.item_today_study_content1, false);
            }
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_task_badge2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);//只放左边
            // categoryId picks the fields for the two lines. Cases 2, 3 and 10 fill both lines,
            // while cases 4 to 9 fill only content2 and hide content1. Any other value sets
            // neither line in this call.
            switch (item.categoryId) {
                case 2:
                    if (!TextUtils.isEmpty(item.pronunciationRule)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "教学内容：" + item.pronunciationRule);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    if (!TextUtils.isEmpty(item.pronunciation)) {
                        helper.setVisible(R.id.item_today_study_content1, true);
                        helper.setText(R.id.item_today_study_content1, "教学单元：" + item.pronunciation);
                    } else {
                        helper.setVisible(R.id.item_today_study_content1, false);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(item.easyMix)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "教学内容：" + item.easyMix);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    if (!TextUtils.isEmpty(item.pronunciation)) {
                        helper.setVisible(R.id.item_today_study_content1, true);
                        helper.setText(R.id.item_today_study_content1, "教学单元：" + item.pronunciation);
                    } else {
                        helper.setVisible(R.id.item_today_study_content1, false);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(item.teachContent)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "教学内容：" + item.teachContent);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    helper.setVisible(R.id.item_today_study_content1, false);
                    break;
                case 5:
                    if (!TextUtils.isEmpty(item.grammarWord)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "教学单元：" + item.grammarWord);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    helper.setVisible(R.id.item_today_study_content1, false);
                    break;
                case 6:
                    if (!TextUtils.isEmpty(item.grammarSentence)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "教学单元：" + item.grammarSentence);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    helper.setVisible(R.id.item_today_study_content1, false);
                    break;
                case 7:
                    if (!TextUtils.isEmpty(item.topic)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "话题：" + item.topic);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    helper.setVisible(R.id.item_today_study_content1, false);
                    break;
                case 8:
                    if (!TextUtils.isEmpty(item.functions)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "功能：" + item.functions);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    helper.setVisible(R.id.item_today_study_content1, false);
                    break;
                case 9:
                    if (!TextUtils.isEmpty(item.keyinfo)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "意念：" + item.keyinfo);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    helper.setVisible(R.id.item_today_study_content1, false);
                    break;
                case 10:
                    if (!TextUtils.isEmpty(item.skill)) {
                        helper.setVisible(R.id.item_today_study_content2, true);
                        helper.setText(R.id.item_today_study_content2, "技能：" + item.skill);
                    } else {
                        helper.setVisible(R.id.item_today_study_content2, false);
                    }
                    if (!TextUtils.isEmpty(item.englishGrade)) {
                        helper.setVisible(R.id.item_today_study_content1, true);
                        helper.setText(R.id.item_today_study_content1, "级别：" + item.englishGrade);
                    } else {
                        helper.setVisible(R.id.item_today_study_content1, false);
                    }
                    break;
                default:
                    break;
            }
        }

        // Only planType 2 shows the score view and the progress text. The progress text's
        // visibility is not set for other plan types.
        if (item.planType == 2) {
            helper.setVisible(R.id.item_today_study_score, true);
            // For example, with unlockedCount 3, positions up to 3 show progress and position 4
            // hides it.
            if (position <= unlockedCount) {   //显示当前的进度
                // The progress is stored under the item's studyBusinessId followed by
                // "planProgress". The default -1 means nothing is stored yet and shows "尚未观看".
                int planProgress = SharedPreferencesUtil.getInt2(mContext, item.studyBusinessId + "planProgress", -1);
                if (planProgress == -1) {
                    helper.setVisible(R.id.item_today_study_textunlock, true);
                    helper.setText(R.id.item_today_study_textunlock, "尚未观看");
                } else {
                    helper.setVisible(R.id.item_today_study_textunlock, true);
                    helper.setText(R.id.item_today_study_textunlock, "观看进度" + planProgress + "%");
                }

            } else {   //不显示
                helper.setVisible(R.id.item_today_study_textunlock, false);
            }

        } else {
            helper.setVisible(R.id.item_today_study_score, false);
        }


        // A pushState of 0 shows only the unlock view and hides the check-in, ll and mask views.
        if (item.pushState == 0) {//待解锁
            helper.setVisible(R.id.item_today_study_unlock, true);

            helper.setVisible(R.id.item_today_study_dk, false);
            helper.setVisible(R.id.item_today_study_ll, false);
            helper.setVisible(R.id.item_today_study_mask, false);

        } else {//已解锁
            // A pushed row within unlockedCount shows check-in and the mask. The ll view appears
            // only when the stored isBindTeacher value is not zero. Pushed rows beyond the count
            // show the unlock view again.
            if (position <= unlockedCount) {
                int isBindTeacher = SharedPreferencesUtil.getInt2(mContext, "isBindTeacher", 0);
                helper.setVisible(R.id.item_today_study_dk, true);
                helper.setVisible(R.id.item_today_study_ll, isBindTeacher == 0 ? false : true);
                helper.setVisible(R.id.item_today_study_unlock, false);
                helper.setVisible(R.id.item_today_study_mask, true);
            } else {
                helper.setVisible(R.id.item_today_study_dk, false);
                helper.setVisible(R.id.item_today_study_ll, false);
                helper.setVisible(R.id.item_today_study_unlock, true);
                helper.setVisible(R.id.item_today_study_mask, false);
            }

        }


    }


}
