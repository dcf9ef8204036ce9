/*
 * Wires a SmallClickPeerAndAiEvaluateDialog to its inflated layout in ButterKnife's style. The
 * constructor looks up each required view under source, assigns it to the dialog's fields, and
 * routes clicks on the close, peer-tab and AI-tab views to the dialog's onViewClicked; unbind
 * undoes all of it. The three clickable views are also kept here so unbind can detach their
 * listeners after the dialog's fields are cleared. Construct a binding once the layout exists, and
 * call unbind on it exactly once.
 */
package com.ly.seventeen_shuoba.ui.dialog;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmallClickPeerAndAiEvaluateDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects a second call.
   */
  private SmallClickPeerAndAiEvaluateDialog target;

  /**
   * Held only so unbind can remove the listener, because the dialog's tvClose field is nulled
   * before listeners are detached.
   */
  private View viewTvClose;

  private View viewTvTabPeer;

  private View viewTvTabAi;

  /**
   * If any listed id is missing from source or has the wrong view type, this throws an exception
   * naming the field, so the layout and the fields must change together.
   */
  public SmallClickPeerAndAiEvaluateDialog_ViewBinding(
      final SmallClickPeerAndAiEvaluateDialog target, View source) {
    this.target = target;

    View view;
    target.tvEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    // The debouncing listener ignores a click that arrives before the main thread has moved past
    // the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_peer, "field 'tvTabPeer' and method 'onViewClicked'");
    target.tvTabPeer = Utils.castView(view, R.id.tv_tab_peer, "field 'tvTabPeer'", TextView.class);
    viewTvTabPeer = view;
    // All three clickable views call the same onViewClicked, so the dialog must branch on the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_ai, "field 'tvTabAi' and method 'onViewClicked'");
    target.tvTabAi = Utils.castView(view, R.id.tv_tab_ai, "field 'tvTabAi'", TextView.class);
    viewTvTabAi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    // Bound without a type check, since this lookup returns a plain View.
    target.llAiReportContainer = Utils.findRequiredView(source, R.id.ll_ai_report_container, "field 'llAiReportContainer'");
    target.webRadarChart = Utils.findRequiredViewAsType(source, R.id.web_radar_chart, "field 'webRadarChart'", WebView.class);
    target.tvAiReportComment = Utils.findRequiredViewAsType(source, R.id.tv_ai_report_comment, "field 'tvAiReportComment'", TextView.class);
    target.tvReportScore = Utils.findRequiredViewAsType(source, R.id.tv_report_score, "field 'tvReportScore'", TextView.class);
    target.mLlReportScoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_report_score_container, "field 'mLlReportScoreContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmallClickPeerAndAiEvaluateDialog target = this.target;
    // Unbinding a second time throws rather than silently clearing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvEvaluateTitle = null;
    target.tvClose = null;
    target.tvStatus = null;
    target.tvTabPeer = null;
    target.tvTabAi = null;
    target.rvEvaluate = null;
    target.tvListTitle = null;
    target.llAiReportContainer = null;
    target.webRadarChart = null;
    target.tvAiReportComment = null;
    target.tvReportScore = null;
    target.mLlReportScoreContainer = null;

    // Listeners are removed through the saved views, because the dialog's fields were already
    // nulled above.
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvTabPeer.setOnClickListener(null);
    viewTvTabPeer = null;
    viewTvTabAi.setOnClickListener(null);
    viewTvTabAi = null;
  }
}
