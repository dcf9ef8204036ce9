/*
 * Binds a mixed home list with two row kinds: type 0 rows show an assigned homework and type 1
 * rows show a pushed container marked as exam or practice. Both turn a surplus-time string into a
 * status label the same way, a remaining-time text in the normal color and an overdue text in a
 * red color. For type 0, homework type 36 first checks a begin/expire window: inside it the
 * surplus text is shown, outside it the two bounds are. Any exception while binding a type 0 row
 * is only printed, leaving the row bound as far as it got.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.HomeListContainer;
import com.ly.seventeen_shuoba.bean.HomeListResult;
import com.ly.seventeen_shuoba.bean.Homework;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeListResult, BaseViewHolder> {

    /**
     * Item type 0 inflates item_home0 and type 1 item_home1; these are the only layouts
     * registered.
     */
    public HomeListAdapter(List<HomeListResult> data) {
        super(data);
        addItemType(0, R.layout.item_home0);
        addItemType(1, R.layout.item_home1);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListResult item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case 0:
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                    final Homework homework = item.getHomework();
                    //给各个UI赋值
                    helper.setText(R.id.tv_title, homework.getHomeworkTitle());
                    // createTime is read as epoch milliseconds, so a non-numeric value throws and
                    // is swallowed by the catch below.
                    helper.setText(R.id.tv_go_finish, "布置于" + simpleDateFormat.format(Long.valueOf(homework.getCreateTime())));
                    helper.addOnClickListener(R.id.tv_look_grade);
                    helper.addOnClickListener(R.id.tv_read_or_go);
                    // The label is shown only when returnFlag is exactly "1"; setGone with false
                    // removes it from layout.
                    if (TextUtils.equals("1", homework.getReturnFlag())) {
                        helper.setGone(R.id.tv_handwriting_publishagainlable, true);
                    } else {
                        helper.setGone(R.id.tv_handwriting_publishagainlable, false);
                    }
                    final String typeName = homework.getHomeworkType();
                    if (!TextUtils.isEmpty(typeName) && TextUtils.equals("36",typeName)) {
                        helper.setGone(R.id.tv_look_grade, false);
                        // Both bounds must match yyyy-MM-dd HH:mm:ss or parse throws, which the
                        // catch below swallows; the window check is inclusive at both ends.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        //获取当前时间
                        Date curDate = new Date(System.currentTimeMillis());
                        Date beginDate = sdf.parse(homework.getEasyBeginTime());
                        Date endDate = sdf.parse(homework.getEasyExpireTime());
                        TextView tipTextView = (TextView)helper.getView(R.id.tv_status);
                        if (curDate.getTime() >= beginDate.getTime() && curDate.getTime() <= endDate.getTime()) {
                            String timeData = "";
                            String unit = "";
                            String surplusTime = homework.getSurplusTime();
                            if (!TextUtils.isEmpty(surplusTime)) {
                                // When the text starts with its keyword the result is keyword,
                                // colon, rest: 剩余3小时 gives 剩余 plus :3小时, shown as 剩余:3小时, and
                                // 已超时5分钟 takes characters 1 and 2, 超时, plus :5分钟, shown as 超时:5分钟.
                                // Text with neither keyword leaves the label empty.
                                if (surplusTime.contains("剩余")) {
                                    timeData = surplusTime.substring(0, 2);
                                    unit = surplusTime.replace("剩余", ":");
                                    tipTextView.setTextColor(mContext.getResources().getColor(R.color.normal_color));
                                } else if (surplusTime.contains("已超时")) {
                                    timeData = surplusTime.substring(1, 3);
                                    unit = surplusTime.replace("已超时", ":");
                                    tipTextView.setTextColor(mContext.getResources().getColor(R.color.ea4d38));
                                }
                            }
                            tipTextView.setText(timeData + unit);
                        } else {
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd HH:mm");
                            tipTextView.setTextColor(mContext.getResources().getColor(R.color.normal_color));
                            // Outside the window the label shows start and end as MM-dd HH:mm on
                            // two lines, always in the normal color.
                            tipTextView.setText(simpleDateFormat2.format(beginDate) + "起" + "\n" + simpleDateFormat2.format(endDate) + "止");
                        }

                    } else {
                        // Type 23 is absent here, unlike in the finished-homework rows, so its
                        // grade link is removed.
                        if (!TextUtils.isEmpty(typeName) && (typeName.equals("19") || typeName.equals("20")
                                || typeName.equals("21") || typeName.equals("22")
                                || typeName.equals("71") || typeName.equals("72")
                                || typeName.equals("75"))) {
                            helper.setGone(R.id.tv_look_grade, true);
                        } else {
                            helper.setGone(R.id.tv_look_grade, false);
                        }
                        TextView tipTextView = (TextView)helper.getView(R.id.tv_status);
                        String timeData = "";
                        String unit = "";
                        // A null surplus time becomes empty so contains cannot fail; it then
                        // matches neither keyword and the label is cleared.
                        String surplusTime = homework.getSurplusTime() == null ? "" : homework.getSurplusTime();
                        if (surplusTime.contains("剩余")) {
                            timeData = surplusTime.substring(0, 2);
                            unit = surplusTime.replace("剩余", ":");
                            tipTextView.setTextColor(mContext.getResources().getColor(R.color.normal_color));
                        } else if (surplusTime.contains("已超时")) {
                            timeData = surplusTime.substring(1, 3);
                            unit = surplusTime.replace("已超时", ":");
                            tipTextView.setTextColor(mContext.getResources().getColor(R.color.ea4d38));
                        }
                        tipTextView.setText(timeData + unit);
                    }

                    ProgressBar mPbSpeed = (ProgressBar) helper.getView(R.id.pbSpeed);
                    mPbSpeed.setMax(100);
                    // Fixed at 75 with matching text below, not taken from the homework.
                    mPbSpeed.setProgress(75);

                    ((RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                            .load(""+homework.getImgurl())
                            .centerCrop())
                            .into((RoundedImageView) helper.getView(R.id.civ_icon));
                    helper.setText(R.id.tv_finish_stage, "已完成" + 75 + "%");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                HomeListContainer homeListContainer = item.getContainer();
                homeListContainer.getScoreLevelDetails();

                // setGone with true shows a view and with false removes it, so container rows keep
                // the title, type label and right image and drop the arrow, progress and score
                // areas.
                helper.setGone(R.id.tv_mistake_title, true);
                helper.setGone(R.id.tv_handwriting_type, true);
                helper.setGone(R.id.civ_right, true);
                helper.setGone(R.id.iv_go, false);
                helper.setGone(R.id.ll_progress, false);
                helper.setGone(R.id.ll_score, false);
                String time;
                // Requires more than 16 characters: an exactly 16-character yyyy-MM-dd HH:mm value
                // gives an empty time, while yyyy-MM-dd HH:mm:ss gives MM-dd HH:mm.
                if (homeListContainer.getCreateTime() != null && homeListContainer.getCreateTime().length() > 16) {
                    time = homeListContainer.getCreateTime().substring(5, 16);
                } else {
                    time = "";
                }
                // examinationType 1 picks the exam icon; every other value picks the practice
                // icon.
                if (homeListContainer.getExaminationType() == 1) {
                    helper.setImageResource(R.id.iv_exam_type, R.mipmap.ic_exam);
                } else {
                    helper.setImageResource(R.id.iv_exam_type, R.mipmap.ic_practice);
                }
                TextView tipTextView = (TextView)helper.getView(R.id.tv_handwriting_type);
                String surplusTime = item.getContainer().getSurplusTime();
                // An empty surplus time removes the type label that was shown above.
                if (!TextUtils.isEmpty(surplusTime)) {
                    String timeData = "";
                    String unit = "";
                    if (surplusTime.contains("剩余")) {
                        timeData = surplusTime.substring(0, 2);
                        unit = surplusTime.replace("剩余", ":");
                        tipTextView.setTextColor(mContext.getResources().getColor(R.color.normal_color));
                    } else if (surplusTime.contains("已超时")) {
                        timeData = surplusTime.substring(1, 3);
                        unit = surplusTime.replace("已超时", ":");
                        tipTextView.setTextColor(mContext.getResources().getColor(R.color.ea4d38));
                    }
                    tipTextView.setText(timeData + unit);
                } else {
                    helper.setGone(R.id.tv_handwriting_type, false);
                }

                // The whole container row is the click target, instead of the separate buttons
                // used by type 0 rows.
                helper.addOnClickListener(R.id.rl_parent);
                helper.setText(R.id.tv_title, homeListContainer.getContainerName());
                helper.setText(R.id.tv_go_finish, "推送于" + time);
                break;
        }
    }
}
