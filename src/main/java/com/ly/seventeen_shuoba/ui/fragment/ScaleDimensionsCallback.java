/*
 * Turns the scale-dimensions response into the fragment's two-level vote list: each top-level
 * detail becomes a VoteBean, and its children become VoteOptionBean options. It then restores the
 * vote and option that were selected when the request was sent, falling back to the first of each.
 * It flags only entries with those ids as selected and stores the pair on the fragment. With an
 * option chosen it goes on to load students, and when openVoteList is set it opens the vote list.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.widget.Toast;

import com.ly.seventeen_shuoba.bean.ScaleDimensionsBean;
import com.ly.seventeen_shuoba.bean.VoteBean;
import com.ly.seventeen_shuoba.bean.VoteOptionBean;

import java.util.ArrayList;
import java.util.List;

class ScaleDimensionsCallback extends SmallClickPeerReviewFragment.GuardedCallback<ScaleDimensionsBean> {
    final SmallClickPeerReviewFragment fragment;
    final int voteId;
    final int optionId;
    final boolean openVoteList;

    ScaleDimensionsCallback(SmallClickPeerReviewFragment fragment, int voteId, int optionId, boolean openVoteList) {
        fragment.super();
        this.fragment = fragment;
        this.voteId = voteId;
        this.optionId = optionId;
        this.openVoteList = openVoteList;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        Toast.makeText(fragment.mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
        fragment.getStateLayout().showErrorView();
    }

    @Override
    public void onSuccess(ScaleDimensionsBean response) {
        if (response == null || response.Code != 0 || response.Data == null
                || response.Data.ScaleDetails == null) {
            // A null response shows a fixed message, and otherwise the server's Message is shown.
            // The state layout still switches to its success view, and the earlier vote list stays
            // unchanged.
            String msg = response != null ? response.Message : "获取数据失败";
            Toast.makeText(fragment.mContext, msg, Toast.LENGTH_SHORT).show();
            fragment.getStateLayout().showSuccessView();
            return;
        }

        // The list is rebuilt in place because layer2Adapter was given this same list in initView,
        // so notifyDataSetChanged below shows the new entries.
        fragment.votes.clear();
        for (ScaleDimensionsBean.DataBean.ScaleDetailsBean detail : response.Data.ScaleDetails) {
            VoteBean vote = new VoteBean();
            vote.id = detail.Id;
            vote.title = detail.Dimension;
            vote.answerCount = detail.AnswerCount;
            vote.options = new ArrayList<>();

            List<ScaleDimensionsBean.DataBean.ScaleDetailsBean.ChildrenBean> children = detail.Children;
            if (children != null) {
                for (ScaleDimensionsBean.DataBean.ScaleDetailsBean.ChildrenBean child : children) {
                    VoteOptionBean opt = new VoteOptionBean();
                    opt.id = child.Id;
                    opt.content = child.Dimension;
                    opt.answerCount = child.AnswerCount;
                    opt.isSelected = false;
                    vote.options.add(opt);
                }
            }
            fragment.votes.add(vote);
        }

        // Find selected vote and option
        VoteBean targetVote = null;
        // voteId and optionId are 0 when nothing was selected. Unless some entry has id 0, the
        // search then misses and falls through to the first vote and option.
        for (VoteBean vote : fragment.votes) {
            if (vote.id == voteId) {
                targetVote = vote;
                break;
            }
        }
        // Default to first vote when no matching vote is found
        if (targetVote == null && !fragment.votes.isEmpty()) {
            targetVote = fragment.votes.get(0);
        }

        VoteOptionBean targetOpt = null;
        // The option is looked for only inside the chosen vote. An option id that belongs to
        // another vote is not found there, so that vote's first option is used.
        if (targetVote != null && targetVote.options != null) {
            for (VoteOptionBean opt : targetVote.options) {
                if (opt.id == optionId) {
                    targetOpt = opt;
                    break;
                }
            }
            // Default to first option when no matching option is found
            if (targetOpt == null && !targetVote.options.isEmpty()) {
                targetOpt = targetVote.options.get(0);
            }
        }

        // Set selection states
        for (VoteBean vote : fragment.votes) {
            // With votes 5 and 7 and target vote 7, only vote 7 is flagged. Options are compared
            // by id across every vote, not only the target vote.
            vote.isSelected = (targetVote != null && vote.id == targetVote.id);
            if (vote.options != null) {
                for (VoteOptionBean opt : vote.options) {
                    opt.isSelected = (targetOpt != null && opt.id == targetOpt.id);
                }
            }
        }
        fragment.selectedVote = targetVote;
        fragment.selectedOption = targetOpt;

        // Trigger student loading if option is selected
        if (fragment.selectedOption != null) {
            fragment.loadStudents();
        } else {
            fragment.getStateLayout().showSuccessView();
        }

        fragment.layer2Adapter.notifyDataSetChanged();
        fragment.refreshSelectedLabels();
        if (openVoteList) {
            fragment.showVoteList();
        }
    }
}
