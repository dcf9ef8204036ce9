/*
 * Vote screen variant that, after the base class handles a submitted option, replaces both option
 * layers with a result panel showing the layer-2 title and the chosen option's text. While its
 * view exists it keeps the host ZtClickActivity in choice mode, and it marks the activity selected
 * on submit and unselected on reselect. The views found in initView are shared by submitAnswer and
 * returnToLayer1 and cleared in onDestroyView.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.bean.VoteOptionBean;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtClickActivity;

public class ZtClickVoteFragment extends SmallClickVoteFragment {

    private View layer1View;
    private View layer2View;
    private View resultView;
    private TextView resultTitle;
    private TextView resultText;

    @Override
    protected int getLayoutId() {
        return R.layout.item_zt_click_vote;
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_click_vote, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        if (getActivity() instanceof ZtClickActivity) {
            ((ZtClickActivity) getActivity()).showChoiceMode(true);
        }
        View stateLayout = getStateLayout();
        // Without a state layout the fields stay null, so submitAnswer stops after the base
        // submission and the two buttons are never wired.
        if (stateLayout == null) {
            return;
        }
        layer1View = stateLayout.findViewById(R.id.ll_layer1);
        layer2View = stateLayout.findViewById(R.id.ll_layer2);
        resultView = stateLayout.findViewById(R.id.ll_vote_result);
        resultTitle = (TextView) stateLayout.findViewById(R.id.tv_vote_result);
        resultText = (TextView) stateLayout.findViewById(R.id.tv_vote_result_text);
        stateLayout.findViewById(R.id.btn_vote_reselect).setOnClickListener(view -> returnToLayer1());
        // The finish screen is requested only when the host is a SmallClickActivity.
        stateLayout.findViewById(R.id.btn_vote_confirm).setOnClickListener(view -> {
            if (getActivity() instanceof SmallClickActivity) {
                ((SmallClickActivity) getActivity()).showFinish();
            }
        });
    }

    @Override
    protected void submitAnswer(VoteOptionBean option) {
        // The base submission always runs first; the result panel is only added when the views are
        // bound.
        super.submitAnswer(option);
        if (layer1View == null || layer2View == null || resultView == null) {
            return;
        }
        TextView titleView = (TextView) layer2View.findViewById(R.id.tv_layer2_title);
        // Reuses the layer-2 title text as the heading of the result.
        resultTitle.setText(titleView.getText());
        resultText.setText(option.content);
        if (getActivity() instanceof ZtClickActivity) {
            ((ZtClickActivity) getActivity()).setSelected(true);
        }
        layer1View.setVisibility(View.GONE);
        layer2View.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    private void returnToLayer1() {
        if (getActivity() instanceof ZtClickActivity) {
            ((ZtClickActivity) getActivity()).setSelected(false);
        }
        // No null checks are needed here, since this runs only from the reselect button, which is
        // wired after the fields are set.
        resultView.setVisibility(View.GONE);
        layer2View.setVisibility(View.GONE);
        layer1View.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Choice mode is turned off and the view references dropped before the base teardown.
        if (getActivity() instanceof ZtClickActivity) {
            ((ZtClickActivity) getActivity()).showChoiceMode(false);
        }
        layer1View = null;
        layer2View = null;
        resultView = null;
        resultTitle = null;
        resultText = null;
        super.onDestroyView();
    }
}
