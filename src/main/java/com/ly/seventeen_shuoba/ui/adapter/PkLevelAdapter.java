/*
 * Lists PK tiers with a score range, icon and highlight for each. A tier's upper bound comes from
 * the minimum score of the row before it, so rows are expected in descending score order, and the
 * first row is open-ended. Icons are looked up by name from the tier index. Tiers that are neither
 * reached nor current use a greyed "_normal" variant when that resource exists.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.bean.PkLevelInfoBean;

import java.util.List;

public class PkLevelAdapter extends BaseQuickAdapter<PkLevelInfoBean.DataBean.TierBean, BaseViewHolder> {

    public PkLevelAdapter(int layoutResId, List<PkLevelInfoBean.DataBean.TierBean> data) {
        super(layoutResId, data);
    }

    /**
     * Maps a tier name to the number used in its icon name; null and unknown names fall back to 1.
     */
    private int getTierIndex(String name) {
        if (name == null) return 1;
        switch (name) {
            case "青铜":
                return 1;
            case "白银":
                return 2;
            case "黄金":
                return 3;
            case "钻石":
                return 4;
            case "词神":
                return 5;
            default:
                return 1;
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PkLevelInfoBean.DataBean.TierBean item) {
        holder.setText(R.id.tv_level_name, item.name);

        int minScore = item.minScore;
        int maxScore = -1; // -1 表示无上限

        // 去掉 header 后的位置；上一项的最低分减一即为本级的最高分
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        // Example: if the previous tier starts at 2000 and this one at 1500, the text is "1500 -
        // 1999 RP"; the first row keeps -1 and shows "∞".
        if (position > 0) {
            PkLevelInfoBean.DataBean.TierBean prevTier = getItem(position - 1);
            if (prevTier != null) {
                maxScore = prevTier.minScore - 1;
            }
        }

        String scoreText;
        if (maxScore != -1) {
            scoreText = minScore + " - " + maxScore + " RP";
        } else {
            scoreText = minScore + " - ∞ RP";
        }
        holder.setText(R.id.tv_score, scoreText);

        if (item.isReached || item.isCurrent) {
            // 已达到或当前级别，使用完整图标
            String iconPrefix = "ic_pk_level_" + getTierIndex(item.name);
            // getIdentifier returns 0 when no resource has that name.
            holder.setImageResource(R.id.iv_icon, mContext.getResources().getIdentifier(
                    iconPrefix, "mipmap", mContext.getPackageName()));
        } else {
            String iconPrefix = "ic_pk_level_" + getTierIndex(item.name);
            // 未达到状态的图标名（如 ic_pk_level_2_normal）
            String iconPrefixNormal = iconPrefix + "_normal";
            int layerId = mContext.getResources().getIdentifier(iconPrefixNormal, "mipmap", mContext.getPackageName());
            if (layerId != 0) {
                holder.setImageResource(R.id.iv_icon, layerId);
            } else {
                // 如果找不到 _normal 版本，回退到完整图标
                holder.setImageResource(R.id.iv_icon, mContext.getResources().getIdentifier(
                        iconPrefix, "mipmap", mContext.getPackageName()));
            }
        }

        // Only the current tier gets the active background, top marker and status label; other
        // rows hide both, so recycled views do not keep them.
        if (item.isCurrent) {
            holder.setBackgroundRes(R.id.iv_bg, R.drawable.img_pk_level_active);
            holder.setTextColor(R.id.tv_level_name, Color.parseColor("#FFFFFF"));
            holder.setVisible(R.id.iv_type_top, true);
            holder.setVisible(R.id.tv_status, true);
        } else {
            holder.setBackgroundRes(R.id.iv_bg, R.drawable.img_pk_level);
            holder.setVisible(R.id.tv_status, false);
            holder.setVisible(R.id.iv_type_top, false);

            // Reached tiers get dark name text, unreached ones a pale colour.
            if (item.isReached) {
                holder.setTextColor(R.id.tv_level_name, Color.parseColor("#FF3D3D3D"));
            } else {
                holder.setTextColor(R.id.tv_level_name, Color.parseColor("#FFB4C4DE"));
            }
        }
    }
}
