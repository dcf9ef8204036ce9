/*
 * Peer-review screen variant that supplies its own layouts, icons and tab styling to
 * SmallClickPeerReviewFragment and mirrors its navigation into the host activity. The base class
 * reports changes through onLayerChanged, onSubmitSuccess and onStudentCountLoaded; each updates
 * the visible panels and sends a title, an edit flag and the last student count to ZtClickActivity
 * through notifyActivity. A header button owned by the activity is taken over in initView, shown
 * only on layer 4, and released in onDestroyView.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.ZtClickActivity;

public class ZtClickPeerReviewFragment extends SmallClickPeerReviewFragment {

    private View actionView;
    /**
     * Holds the student count from the last load; notifyActivity sends it with every title, so it
     * stays 0 until a count arrives.
     */
    private int selectedIndex;

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_zt_peer_review_empty;
    }

    @Override
    protected int getPeerScaleLayoutId() {
        return R.layout.item_zt_peer_review_scale;
    }

    @Override
    protected int getStudentLayoutId() {
        return R.layout.item_zt_peer_review_student;
    }

    @Override
    protected int getStudentSpanCount() {
        // Students are laid out in a single column.
        return 1;
    }

    @Override
    protected int getIdleVoiceIcon() {
        return R.drawable.ic_zt_peer_voice_idle;
    }

    @Override
    protected int getRecordingVoiceIcon() {
        return R.drawable.ic_zt_peer_voice_active;
    }

    @Override
    protected int getVoteLayoutId() {
        return R.layout.item_zt_peer_review_vote;
    }

    /**
     * Votes are shown but cannot be selected, and the override below lets submissions go without a
     * recording.
     */
    @Override
    protected boolean isVoteSelectable() {
        return false;
    }

    @Override
    protected boolean isAudioRequired() {
        return false;
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        // A selected tab gets the highlight background and orange text; an unselected tab has its
        // background cleared with resource 0 and grey text.
        tab.setBackgroundResource(selected ? R.drawable.bg_zt_peer_tab_selected : 0);
        tab.setTextColor(Color.parseColor(selected ? "#FF5426" : "#53627A"));
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_click_peer_review, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        View stateLayout = getStateLayout();
        // The finish button lives in the hosting activity, not in this fragment's layout
        actionView = getActivity().findViewById(R.id.btn_zt_click_header_back);
        actionView.setOnClickListener(view -> showLayer1());
        actionView.setVisibility(View.GONE);
        stateLayout.findViewById(R.id.btn_zt_peer_reset).setOnClickListener(view -> clearSelectedOptions());
        stateLayout.findViewById(R.id.btn_zt_peer_confirm).setOnClickListener(view -> confirmSelection());
        // The start button just simulates a tap on the evaluation tab, reusing that tab's handler.
        stateLayout.findViewById(R.id.btn_zt_peer_start_evaluate).setOnClickListener(view -> stateLayout.findViewById(R.id.tv_tab_eval).performClick());
        stateLayout.findViewById(R.id.btn_zt_peer_back_list).setOnClickListener(view -> showLayer1());
        // Applies the layer-1 state at once so the header button, panels and activity title agree
        // before any navigation.
        onLayerChanged(1, null);
    }

    @Override
    public void onDestroyView() {
        // The button outlives this fragment's view and its listener captures this fragment, so it
        // is hidden and detached before the view goes away.
        if (actionView != null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            actionView = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void onLayerChanged(int layer, String studentName) {
        if (actionView != null) {
            // Layer 4 shows the button; layers 1 to 3 hide it.
            actionView.setVisibility(layer == 4 ? View.VISIBLE : View.GONE);
        }
        View content = getStateLayout().findViewById(R.id.ll_zt_content);
        View empty = getStateLayout().findViewById(R.id.fl_zt_peer_content);
        // Every layer change shows the fl_zt_peer_content panel and hides ll_zt_content; only
        // onSubmitSuccess swaps them back.
        content.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        // Layer 1 turns on the activity's edit control; layers 2 and 3 share one title; any other
        // layer, such as 4, uses the student's name followed by a fixed suffix.
        if (layer == 1) {
            notifyActivity("作品评价", true);
        } else if (layer == 2 || layer == 3) {
            notifyActivity("作品筛选", false);
        } else {
            notifyActivity(studentName + "的作品", false);
        }
    }

    @Override
    protected void onSubmitSuccess() {
        if (actionView != null) {
            actionView.setVisibility(View.GONE);
        }
        // Reverses the panel choice made on every layer change, and the title is sent with edit
        // turned off.
        getStateLayout().findViewById(R.id.fl_zt_peer_content).setVisibility(View.GONE);
        getStateLayout().findViewById(R.id.ll_zt_content).setVisibility(View.VISIBLE);
        notifyActivity("作品评价", false);
    }

    @Override
    protected void onStudentCountLoaded(int studentCount) {
        // Stored before notifying so the activity receives the new count, for example 12, together
        // with the layer-1 title.
        selectedIndex = studentCount;
        notifyActivity("作品评价", true);
    }

    private void notifyActivity(String title, boolean showEdit) {
        // With any other host activity the update is dropped without notice.
        if (getActivity() instanceof ZtClickActivity) {
            ((ZtClickActivity) getActivity()).showWorks(title, showEdit, selectedIndex);
        }
    }
}
