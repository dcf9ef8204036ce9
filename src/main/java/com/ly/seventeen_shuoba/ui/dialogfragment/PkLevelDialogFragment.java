/*
 * Dialog showing a user's PK rank details for one book. initViews reads the book id from arguments
 * and the user id from shared preferences, caps the tier list's height and requests rank info
 * through sSharedApi with the shared Rx schedulers. A response with code 0 and non-null data goes
 * to showLevelInfo. That method fills the rank texts, styles the rank area by level name and
 * passes the tiers to showTiers. showTiers creates or refreshes the adapter and scrolls to the
 * current tier.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PkLevelAdapter;
import com.ly.seventeen_shuoba.ui.bean.PkLevelInfoBean;
import com.ly.seventeen_shuoba.utils.ScaleUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.LimitHeightRecyclerView;

import java.util.List;

/**
 * PK段位详情
 */
public class PkLevelDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //当前档次
    @BindView(R.id.ll_rank)
    LinearLayout mLlRank;
    @BindView(R.id.iv_rank_icon)
    ImageView mIvRankIcon;
    @BindView(R.id.tv_rank_name)
    TextView mTvRankName;
    //当前rp
    @BindView(R.id.tv_current_rp)
    TextView mTvCurrentRp;
    //总场数胜率
    @BindView(R.id.ll_rank_info)
    LinearLayout mLlRankInfo;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_level_up)
    TextView mTvLevelUp;
    //段位列表分割线
    @BindView(R.id.tv_list_header)
    TextView mTvListHeader;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.recyclerView)
    LimitHeightRecyclerView mRecyclerView;
    //段位说明 和rp
    @BindView(R.id.tv_rp_label)
    TextView mTvRpLabel;
    @BindView(R.id.iv_title_icon)
    ImageView mIvTitleIcon;
    @BindView(R.id.cl_bottom_banner)
    ConstraintLayout mClBottomBanner;

    /**
     * Created on the first showTiers call and reused afterwards, so a later response replaces its
     * data instead of setting a new layout manager and adapter.
     */
    private PkLevelAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_pk_level;
    }

    @Override
    protected void initViews() {
        int bookId = getArguments().getInt("bookId");
        String userId = SharedPreferencesUtil.getString2(getContext(), "userId");
        // Caps the list at 70% of the screen height; for example, a 2001 px screen gives 1400.7,
        // which the int cast truncates to 1400 px.
        mRecyclerView.setMaxHeight((int) (ScaleUtils.getScreenHeight(getContext()) * 0.7));
        sSharedApi.getPkLevelInfo(userId, bookId).compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<PkLevelInfoBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }

                    @Override
                    public void onResult(PkLevelInfoBean bean) {
                        // Data is shown only when code is 0 and data is non-null; any other
                        // response leaves the views as they were.
                        if (bean.code == 0) {
                            if (bean.data != null) {
                                showLevelInfo(bean.data);
                            }
                        }
                    }
                });
    }


    private void showLevelInfo(PkLevelInfoBean.DataBean dataBean) {
        // Any exception in this block, including one from showTiers, is caught and dropped, so the
        // texts set before it stay on screen. For example, a null levelName makes the switch
        // throw, which skips the styling and the tier list.
        try {
            mTvRankName.setText(dataBean.levelName);
            mTvCurrentRp.setText(String.valueOf(dataBean.currentScore));
            mTvTotalCount.setText("已对战 " + dataBean.totalGames + " 场");
            // winRate is shown as received, followed by a percent sign, with no scaling or
            // rounding here.
            mTvRate.setText("胜率：" + (dataBean.winRate) + "%");
            mTvLevelUp.setText("再获得 " + dataBean.rpToNextTier + " RP 即可解锁更高竞技段位");
            // Only these five level names set a text color, icon and background; any other name
            // keeps the look from the layout.
            switch (dataBean.levelName) {
                case "青铜":
                    mTvRankName.setTextColor(Color.parseColor("#FFEA833B"));
                    mIvRankIcon.setImageResource(R.drawable.picture_pk_img_rank_qingtong_b);
                    mLlRank.setBackgroundResource(R.drawable.bg_pk_level_rank_qingtong);
                    break;
                case "白银":
                    mTvRankName.setTextColor(Color.parseColor("#FF9FB7CE"));
                    mIvRankIcon.setImageResource(R.drawable.picture_pk_img_rank_baiyin_b);
                    mLlRank.setBackgroundResource(R.drawable.bg_pk_level_rank_baiyin);
                    break;
                case "黄金":
                    mTvRankName.setTextColor(Color.parseColor("#FFFEB012"));
                    mIvRankIcon.setImageResource(R.drawable.picture_pk_img_rank_huangjin_b);
                    mLlRank.setBackgroundResource(R.drawable.bg_pk_level_rank_huangjin);
                    break;
                case "钻石":
                    mTvRankName.setTextColor(Color.parseColor("#FF4E91FC"));
                    mIvRankIcon.setImageResource(R.drawable.picture_pk_img_rank_zuanshi_b);
                    mLlRank.setBackgroundResource(R.drawable.bg_pk_level_rank_zuanshi);
                    break;
                case "词神":
                    mTvRankName.setTextColor(Color.parseColor("#FFF46A69"));
                    mIvRankIcon.setImageResource(R.drawable.picture_pk_img_rank_cishen_b);
                    mLlRank.setBackgroundResource(R.drawable.bg_pk_level_rank_cishen);
                    break;
            }
            // Without tiers the list is left unchanged.
            if (dataBean.tiers != null) {
                showTiers(dataBean.tiers);
            }
        } catch (Exception e) {
        }
    }

    private void showTiers(final List<PkLevelInfoBean.DataBean.TierBean> tiers) {
        // Returns early if the bound list view is null, for example once it has been cleared.
        if (mRecyclerView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new PkLevelAdapter(R.layout.item_pk_level_card, tiers);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(tiers);
        }
        // Scrolls to the first tier flagged isCurrent and stops. For example, in [bronze,
        // silver(current), gold] it scrolls to position 1. With no flagged tier the scroll
        // position is left as it is.
        for (int i = 0; i < tiers.size(); i++) {
            if (tiers.get(i).isCurrent) {
                mRecyclerView.scrollToPosition(i);
                return;
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
