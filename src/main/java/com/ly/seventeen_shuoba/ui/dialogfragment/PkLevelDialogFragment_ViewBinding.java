/*
 * Wires a PkLevelDialogFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the fragment's matching field, and attaches a click handler to the
 * close icon. unbind reverses that work. Run the constructor once, after the layout exists. Call
 * unbind at most once afterwards, because a second call throws.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.LimitHeightRecyclerView;

public class PkLevelDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from binding until unbind. Setting it to null is how unbind detects a
   * repeat call.
   */
  private PkLevelDialogFragment target;

  /**
   * Kept only so unbind can detach the close icon's listener. The fragment's own field is cleared
   * first, so this is the last reference the binding holds.
   */
  private View closeView;

  public PkLevelDialogFragment_ViewBinding(final PkLevelDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent from the layout
    // or the view has another type. The message names the quoted field. So a layout change that
    // drops or retypes a view fails here, at bind time, not later at first use.
    target.mIvTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'mIvTitleIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The close icon is looked up once as a plain View. That one reference is then both cast into
    // the field and given the click listener. The message names both the field and the method,
    // because both depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvCurrentRp = Utils.findRequiredViewAsType(source, R.id.tv_current_rp, "field 'mTvCurrentRp'", TextView.class);
    target.mTvRpLabel = Utils.findRequiredViewAsType(source, R.id.tv_rp_label, "field 'mTvRpLabel'", TextView.class);
    target.mLlRankInfo = Utils.findRequiredViewAsType(source, R.id.ll_rank_info, "field 'mLlRankInfo'", LinearLayout.class);
    // The divider is stored as a plain View, so no cast or type check is made for it.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mTvListHeader = Utils.findRequiredViewAsType(source, R.id.tv_list_header, "field 'mTvListHeader'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LimitHeightRecyclerView.class);
    target.mClBottomBanner = Utils.findRequiredViewAsType(source, R.id.cl_bottom_banner, "field 'mClBottomBanner'", ConstraintLayout.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mLlRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'mLlRank'", LinearLayout.class);
    target.mIvRankIcon = Utils.findRequiredViewAsType(source, R.id.iv_rank_icon, "field 'mIvRankIcon'", ImageView.class);
    target.mTvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'mTvRankName'", TextView.class);
    target.mTvLevelUp = Utils.findRequiredViewAsType(source, R.id.tv_level_up, "field 'mTvLevelUp'", TextView.class);
  }

  @Override
  public void unbind() {
    PkLevelDialogFragment target = this.target;
    // A second unbind fails loudly instead of clearing a fragment that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleIcon = null;
    target.mTvTitle = null;
    target.mIvClose = null;
    target.mTvCurrentRp = null;
    target.mTvRpLabel = null;
    target.mLlRankInfo = null;
    target.mDivider = null;
    target.mTvListHeader = null;
    target.mRecyclerView = null;
    target.mClBottomBanner = null;
    target.mTvTotalCount = null;
    target.mTvRate = null;
    target.mLlRank = null;
    target.mIvRankIcon = null;
    target.mTvRankName = null;
    target.mTvLevelUp = null;

    // Removing the listener lets the view drop the anonymous handler, which captured the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
