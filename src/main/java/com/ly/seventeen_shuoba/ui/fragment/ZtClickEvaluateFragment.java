/*
 * Variant of SmallClickEvaluateFragment with its own layout, star icons and list item layout;
 * apart from these resources, it only writes the number of finished required scores into a
 * progress label.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;

public class ZtClickEvaluateFragment extends SmallClickEvaluateFragment {
    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_zt_click_evaluate, null, false);
    }
    protected int getFirstDrawableRes() {
        return R.drawable.icon_zt_star;
    }

    protected int getSecondDrawableRes() {
        return R.drawable.icon_zt_star_unselect;
    }

    @Override
    protected int getAdapterLayoutId() {
        return R.layout.item_zt_evaluate_rcv;
    }

    @Override
    protected void onSubmitStateChanged(int completeRequiredCount, int requiredCount, boolean changeUI) {
        View rootView = getStateLayout();
        if (rootView == null) return;
        TextView tv_score_progress = rootView.findViewById(R.id.tv_score_progress);
        if (tv_score_progress != null) {
            tv_score_progress.setText(completeRequiredCount + " 项必填评分已完成");
        }
    }
}
