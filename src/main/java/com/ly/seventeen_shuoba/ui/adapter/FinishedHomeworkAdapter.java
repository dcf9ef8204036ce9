/*
 * Binds one row of a finished-homework list: a full progress bar, an action button styled by the
 * view mode fixed at construction, the finish time, a "new" badge and a row of three star icons
 * built from the item's score. The class name read from preferences in the constructor fixes the
 * grade band for the adapter's lifetime, and convert uses it to pick the score thresholds. The
 * homework type string decides which star rule applies. Later checks in convert can hide the stars
 * again or toggle the grade link after the stars are built, so their order matters.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FinishBean;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

public class FinishedHomeworkAdapter extends BaseQuickAdapter<FinishBean.ListBean, BaseViewHolder> {
    /**
     * When true, every row's action button gets the view label and grey style; otherwise it gets
     * the go-complete label with white text.
     */
    private final boolean viewMode;
    /**
     * True when the stored class name is one of the three lower-grade names listed in the
     * constructor; it lowers the score needed for each star.
     */
    private boolean lowerGrade = false;

    public FinishedHomeworkAdapter(int layoutResId, @Nullable List<FinishBean.ListBean> data, boolean viewMode) {
        super(layoutResId, data);
        this.viewMode = viewMode;
        // Read only once here, so a class name saved later is not seen until a new adapter is
        // built.
        String classname = SharedPreferencesUtil.getString2(mContext, "classname");
        if (TextUtils.equals("一年级", classname) || TextUtils.equals("二年级", classname) || TextUtils.equals("三年级", classname)) {
            lowerGrade = true;
        } else {
            lowerGrade = false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper,FinishBean.ListBean item) {

        TextView tvReadOrGo=(TextView) helper.getView(R.id.tv_read_or_go);


        if (viewMode){
            tvReadOrGo.setText("查看");
            tvReadOrGo.setTextColor(Color.parseColor("#8C9197"));
            tvReadOrGo.setBackgroundResource(R.drawable.handwork_btn_read);
        }else {
            tvReadOrGo.setText("去完成");
            tvReadOrGo.setTextColor(Color.parseColor("#FFFFFF"));
            tvReadOrGo.setBackgroundResource(R.drawable.homework_btn_go);
        }

        String finishTime;
        // Keeps characters 5 to 15 of a value laid out as yyyy-MM-dd HH:mm:ss, leaving MM-dd
        // HH:mm; shorter or empty values are shown unchanged.
        if (!TextUtils.isEmpty(item.finishTime)&&item.finishTime.length()>=16){
            finishTime=item.finishTime.substring(5,16);
        }else {
            finishTime=item.finishTime;
        }


        // setVisible switches between VISIBLE and INVISIBLE, so the badge keeps its space in the
        // layout.
        if (item.ReviewState==1){
            helper.setVisible(R.id.new_icon,true);
        }else {
            helper.setVisible(R.id.new_icon,false);
        }

        //给各个UI赋值
        helper.setText(R.id.tv_title,item.getHomeworkTitle());
        helper.setText(R.id.tv_go_finish,"完成于"+finishTime);
        // Registers both buttons with the adapter's child-click listener; what a click does is
        // decided by whoever sets that listener.
        helper.addOnClickListener(R.id.tv_look_grade);
        helper.addOnClickListener(R.id.tv_read_or_go);
        ProgressBar mPbSpeed = (ProgressBar) helper.getView(R.id.pbSpeed);
        // Always drawn full, with matching fixed text below, because every row here is finished.
        mPbSpeed.setMax(100);
        mPbSpeed.setProgress(100);

        ((RequestBuilder) com.bumptech.glide.Glide.with(mContext)
                .load(""+item.getImgurl())
                .centerCrop())
                .into((ImageView) helper.getView(R.id.civ_icon));

        String courseName = "已完成100%";
        helper.setText(R.id.tv_finish_stage, courseName);

        helper.setText(R.id.tv_status, "已完成");
        LinearLayout mLlHeart = (LinearLayout) helper.getView(R.id.llHeart);
        String ratio = item.getScore();
        // For types 22 and 72, a scoreStatus of 1 hides the stars and sets the in-progress scoring
        // label; any other status parses the score as a fraction.
        if (TextUtils.equals(item.getHomeworkType(), "22") ||
                TextUtils.equals(item.getHomeworkType(), "72")) {
            if (item.scoreStatus == 1) {
                mLlHeart.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_status, "评分中");
            } else {
                mLlHeart.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, "已完成");
                float aFloat = Float.parseFloat(ratio);
                // drawable counts filled stars, 0 to 3. Lower grades: below 0.3 gives 0, below 0.6
                // gives 1, below 0.8 gives 2, else 3, so 0.5 gives 1 star. Other grades: below 0.6
                // gives 0, below 0.8 gives 1, up to and including 0.95 gives 2, above that 3, so
                // 0.5 gives 0, 0.95 gives 2 and 0.96 gives 3.
                int drawable = 0;
                if (lowerGrade) {
                    if (aFloat < 0.3) {
                        drawable = 0;
                    } else if (aFloat >= 0.3 && aFloat < 0.6) {
                        drawable = 1;
                    } else if (aFloat >= 0.6 && aFloat < 0.8) {
                        drawable = 2;
                    } else {
                        drawable = 3;
                    }
                } else {
                    if (aFloat < 0.6) {
                        drawable = 0;
                    } else if (aFloat >= 0.6 && aFloat < 0.8) {
                        drawable = 1;
                    } else if (aFloat >= 0.8 && aFloat <= 0.95) {
                        drawable = 2;
                    } else {
                        drawable = 3;
                    }
                }
                // Cleared first because a recycled row still holds the stars of an earlier item;
                // without this the row would keep growing past three icons.
                mLlHeart.removeAllViews();
                // Fills the first drawable icons and leaves the rest empty: drawable 2 gives
                // filled, filled, empty. Each icon is 19dp square with 4-pixel side margins, since
                // setMargins takes pixels.
                for (int i = 0; i < 3; i++) {
                    ImageView imageView = new ImageView(mContext);
                    if (drawable > 0) {
                        imageView.setImageResource(R.mipmap.icon_homework_star_refresh);
                        drawable--;
                    } else {
                        imageView.setImageResource(R.mipmap.icon_homework_star_default);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 19f), DensityUtils.dp2px(mContext, 19f));
                    params.setMargins(4, 0, 4, 0);
                    mLlHeart.setGravity(Gravity.CENTER);
                    mLlHeart.addView(imageView, params);
                }
            }

        } else if (TextUtils.equals(item.getHomeworkType(), "23")) {
            // For type 23 a negative score hides the stars and shows the scoring label; otherwise
            // the score is read as an integer star count, so a value of 5 still fills only three
            // stars.
            if (Float.parseFloat(ratio) < 0) {
                mLlHeart.setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_status, "评分中");
            } else {
                mLlHeart.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_status, "已完成");
                int drawable = 0;
                drawable = Integer.parseInt(ratio);
                mLlHeart.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    ImageView imageView = new ImageView(mContext);
                    if (drawable > 0) {
                        imageView.setImageResource(R.mipmap.icon_homework_star_refresh);
                        drawable--;
                    } else {
                        imageView.setImageResource(R.mipmap.icon_homework_star_default);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 19f), DensityUtils.dp2px(mContext, 19f));
                    params.setMargins(4, 0, 4, 0);
                    mLlHeart.setGravity(Gravity.CENTER);
                    mLlHeart.addView(imageView, params);
                }
            }
        } else {
            // A null score, the exact text -10.00, or type 66 hides the stars and leaves the
            // status text as set earlier; any other score uses the same fraction thresholds as
            // types 22 and 72.
            if (ratio == null || TextUtils.equals("-10.00", ratio) || TextUtils.equals(item.getHomeworkType(), "66")) {
                mLlHeart.setVisibility(View.INVISIBLE);
            } else {
                mLlHeart.setVisibility(View.VISIBLE);
                float aFloat = Float.parseFloat(ratio);
                int drawable = 0;
                if (lowerGrade) {
                    if (aFloat < 0.3) {
                        drawable = 0;
                    } else if (aFloat >= 0.3 && aFloat < 0.6) {
                        drawable = 1;
                    } else if (aFloat >= 0.6 && aFloat < 0.8) {
                        drawable = 2;
                    } else {
                        drawable = 3;
                    }
                } else {
                    if (aFloat < 0.6) {
                        drawable = 0;
                    } else if (aFloat >= 0.6 && aFloat < 0.8) {
                        drawable = 1;
                    } else if (aFloat >= 0.8 && aFloat <= 0.95) {
                        drawable = 2;
                    } else {
                        drawable = 3;
                    }
                }
                mLlHeart.removeAllViews();
                for (int i = 0; i < 3; i++) {
                    ImageView imageView = new ImageView(mContext);
                    if (drawable > 0) {
                        imageView.setImageResource(R.mipmap.icon_homework_star_refresh);
                        drawable--;
                    } else {
                        imageView.setImageResource(R.mipmap.icon_homework_star_default);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 19f), DensityUtils.dp2px(mContext, 19f));
                    params.setMargins(4, 0, 4, 0);
                    mLlHeart.setGravity(Gravity.CENTER);
                    mLlHeart.addView(imageView, params);
                }
            }
        }
        // These overrides run after the stars are built and can only hide them: types 25 and 46
        // always, types 22 and 72 unless the stored vip value is 1, with a missing value read as
        // -1.
        if (TextUtils.equals(item.getHomeworkType(), "25") ||
                TextUtils.equals(item.getHomeworkType(), "46")) {
            mLlHeart.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.equals(item.getHomeworkType(), "22") ||
                TextUtils.equals(item.getHomeworkType(), "72")) {
            if (SharedPreferencesUtil.getInt2(mContext, "vip", -1) != 1) {
                mLlHeart.setVisibility(View.INVISIBLE);
            }
        }
        // setGone with true shows the grade link for the listed types; every other type, including
        // an empty one, removes it from layout.
        if (!TextUtils.isEmpty(item.getHomeworkType())
                && (item.getHomeworkType().equals("19") || item.getHomeworkType().equals("20") || item.getHomeworkType().equals("21")
                || item.getHomeworkType().equals("22") || item.getHomeworkType().equals("23") || item.getHomeworkType().equals("71")
                || item.getHomeworkType().equals("72") || item.getHomeworkType().equals("75"))) {

            helper.setGone(R.id.tv_look_grade, true);
        } else {
            helper.setGone(R.id.tv_look_grade, false);
        }
    }
}
