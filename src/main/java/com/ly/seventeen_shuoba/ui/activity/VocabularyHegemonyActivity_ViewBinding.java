/*
 * Connects an activity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id under source and assigns it to a field on the
 * activity. Clickable views also get a debouncing listener that forwards to the activity's single
 * onViewClicked(View) handler, and the binding keeps those views in its own fields. unbind() is
 * the only teardown and may run just once: it clears the activity's view fields, detaches every
 * listener and drops its own references.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * A Butterknife Unbinder, so the activity owns this object and calls unbind() when its views go
 * away. Until then this object strongly references the activity and sixteen clickable views.
 */
public class VocabularyHegemonyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which uses a null value to detect a second
   * call.
   */
  private VocabularyHegemonyActivity target;

  /**
   * Each of the nine views from here to tvSignTimeView is the same object as an activity field,
   * such as mIvBack. It is stored again here because unbind() nulls the activity fields before it
   * detaches listeners, so these copies are what reach the views at that point.
   */
  private View ivBackView;

  private View tvSearchView;

  private View tvChangeView;

  private View tvReportView;

  private View tvStartView;

  private View tvChangeBookView;

  private View tvWeekView;

  private View tvMonthView;

  private View tvSignTimeView;

  // Views bound only for their click handler.
  private View clickView2131298176;

  private View clickView2131298531;

  private View clickView2131297058;

  private View clickView2131297059;

  private View clickView2131296886;

  private View clickView2131296887;

  private View clickView2131296918;

  /**
   * source must contain every id looked up below; a missing id or a view of the wrong class makes
   * the Utils call throw, and the quoted description string goes into that error's message. The
   * lookups run in the order written, so a failure partway leaves the earlier fields already set
   * on the activity.
   */
  public VocabularyHegemonyActivity_ViewBinding(final VocabularyHegemonyActivity target,
      View source) {
    // Stored first so unbind() has the activity; it is also captured by each anonymous listener
    // below through the final parameter.
    this.target = target;

    // Reused for every view that needs both a field assignment and a listener, because such a view
    // must be held after the cast.
    View view;
    // Lookup and cast are split here, unlike the findRequiredViewAsType lines, because the same
    // uncast view also receives a listener. The description names both the field and the method,
    // so an error explains why the id was required.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butterknife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    // All sixteen listeners call the same onViewClicked, which must tell views apart by v, for
    // example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and kept only in the activity
    // field, so unbind() only nulls them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'mTvName1'", TextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", LinearLayout.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'mTvName3'", TextView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", LinearLayout.class);
    target.mPbLayout = Utils.findRequiredViewAsType(source, R.id.pb_layout, "field 'mPbLayout'", ProgressBar.class);
    target.mTvFinishNumber = Utils.findRequiredViewAsType(source, R.id.tv_finish_number, "field 'mTvFinishNumber'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'mView4'", RelativeLayout.class);
    // Found with findRequiredView and no cast, so any view class in the layout is accepted for
    // this id.
    target.mView5 = Utils.findRequiredView(source, R.id.view5, "field 'mView5'");
    target.mView6 = Utils.findRequiredViewAsType(source, R.id.view6, "field 'mView6'", TextView.class);
    target.mPbStage1 = Utils.findRequiredViewAsType(source, R.id.pb_stage1, "field 'mPbStage1'", ProgressBar.class);
    target.mTvNumberStage1 = Utils.findRequiredViewAsType(source, R.id.tv_number_stage1, "field 'mTvNumberStage1'", TextView.class);
    target.mLlStage1 = Utils.findRequiredViewAsType(source, R.id.ll_stage1, "field 'mLlStage1'", LinearLayout.class);
    target.mPbStage2 = Utils.findRequiredViewAsType(source, R.id.pb_stage2, "field 'mPbStage2'", ProgressBar.class);
    target.mTvNumberStage2 = Utils.findRequiredViewAsType(source, R.id.tv_number_stage2, "field 'mTvNumberStage2'", TextView.class);
    target.mLlStage2 = Utils.findRequiredViewAsType(source, R.id.ll_stage2, "field 'mLlStage2'", LinearLayout.class);
    target.mPbStage3 = Utils.findRequiredViewAsType(source, R.id.pb_stage3, "field 'mPbStage3'", ProgressBar.class);
    target.mTvNumberStage3 = Utils.findRequiredViewAsType(source, R.id.tv_number_stage3, "field 'mTvNumberStage3'", TextView.class);
    target.mLlStage3 = Utils.findRequiredViewAsType(source, R.id.ll_stage3, "field 'mLlStage3'", LinearLayout.class);
    target.mView7 = Utils.findRequiredViewAsType(source, R.id.view7, "field 'mView7'", TextView.class);
    // Same pattern as iv_back: field plus listener, with the view also kept in tvChangeView for
    // teardown.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPlan1 = Utils.findRequiredViewAsType(source, R.id.tv_plan1, "field 'mTvPlan1'", TextView.class);
    target.mTvPlan2 = Utils.findRequiredViewAsType(source, R.id.tv_plan2, "field 'mTvPlan2'", TextView.class);
    target.mTvPlan3 = Utils.findRequiredViewAsType(source, R.id.tv_plan3, "field 'mTvPlan3'", TextView.class);
    target.mView8 = Utils.findRequiredViewAsType(source, R.id.view8, "field 'mView8'", TextView.class);
    target.mTvTaskLeft = Utils.findRequiredViewAsType(source, R.id.tv_task_left, "field 'mTvTaskLeft'", TextView.class);
    target.mView9 = Utils.findRequiredViewAsType(source, R.id.view9, "field 'mView9'", TextView.class);
    target.mTvTaskRight = Utils.findRequiredViewAsType(source, R.id.tv_task_right, "field 'mTvTaskRight'", TextView.class);
    target.mView10 = Utils.findRequiredViewAsType(source, R.id.view10, "field 'mView10'", TextView.class);
    target.mView11 = Utils.findRequiredViewAsType(source, R.id.view11, "field 'mView11'", LinearLayout.class);
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", RelativeLayout.class);
    target.mTvStage1 = Utils.findRequiredViewAsType(source, R.id.tv_stage1, "field 'mTvStage1'", TextView.class);
    target.mTvStage2 = Utils.findRequiredViewAsType(source, R.id.tv_stage2, "field 'mTvStage2'", TextView.class);
    target.mTvStage3 = Utils.findRequiredViewAsType(source, R.id.tv_stage3, "field 'mTvStage3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'mRlFinish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_book, "field 'mTvChangeBook' and method 'onViewClicked'");
    target.mTvChangeBook = Utils.castView(view, R.id.tv_change_book, "field 'mTvChangeBook'", TextView.class);
    tvChangeBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the RecyclerView is bound here; its adapter and layout manager are not touched by this
    // class.
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRvSign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onViewClicked'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_time, "field 'mTvSignTime' and method 'onViewClicked'");
    target.mTvSignTime = Utils.castView(view, R.id.tv_sign_time, "field 'mTvSignTime'", TextView.class);
    tvSignTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the end, each view is bound only for its listener, with no activity field. The
    // layout must still contain each id, or the constructor throws even though the activity never
    // reads that view.
    view = Utils.findRequiredView(source, R.id.tv_again, "method 'onViewClicked'");
    clickView2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    clickView2131298531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_year_left, "method 'onViewClicked'");
    clickView2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_year_right, "method 'onViewClicked'");
    clickView2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month_left, "method 'onViewClicked'");
    clickView2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_month_right, "method 'onViewClicked'");
    clickView2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; when the constructor returns every listener is live, so clicks can reach
    // onViewClicked at once.
    view = Utils.findRequiredView(source, R.id.iv_pk, "method 'onViewClicked'");
    clickView2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must follow the constructor and run at most once, typically when the activity is destroyed.
   * Afterwards the activity's view fields are null, so code that reads them later, such as an
   * asynchronous callback, must cope with null.
   */
  @Override
  public void unbind() {
    VocabularyHegemonyActivity target = this.target;
    // Checking the local copy makes a second unbind() fail loudly instead of throwing a
    // NullPointerException on the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before any other cleanup runs.
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even if the activity object
    // outlives its layout.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvSearch = null;
    target.mRlHead = null;
    target.mView1 = null;
    target.mTvName1 = null;
    target.mTvName2 = null;
    target.mTvDay = null;
    target.mView2 = null;
    target.mTvName3 = null;
    target.mView3 = null;
    target.mPbLayout = null;
    target.mTvFinishNumber = null;
    target.mTvCount = null;
    target.mView4 = null;
    target.mView5 = null;
    target.mView6 = null;
    target.mPbStage1 = null;
    target.mTvNumberStage1 = null;
    target.mLlStage1 = null;
    target.mPbStage2 = null;
    target.mTvNumberStage2 = null;
    target.mLlStage2 = null;
    target.mPbStage3 = null;
    target.mTvNumberStage3 = null;
    target.mLlStage3 = null;
    target.mView7 = null;
    target.mTvChange = null;
    target.mTvPlan1 = null;
    target.mTvPlan2 = null;
    target.mTvPlan3 = null;
    target.mView8 = null;
    target.mTvTaskLeft = null;
    target.mView9 = null;
    target.mTvTaskRight = null;
    target.mView10 = null;
    target.mView11 = null;
    target.mRlUnfinish = null;
    target.mTvStage1 = null;
    target.mTvStage2 = null;
    target.mTvStage3 = null;
    target.mTvReport = null;
    target.mRlFinish = null;
    target.mTvStart = null;
    target.mTvChangeBook = null;
    target.mRvSign = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mLlTime = null;
    target.mTvSignTime = null;

    // Each anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity reachable. This step relies on the binding's own field, because target.mIvBack is
    // already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvChangeBookView.setOnClickListener(null);
    tvChangeBookView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvSignTimeView.setOnClickListener(null);
    tvSignTimeView = null;
    // The click-only views get the same treatment; each field was assigned in the constructor, so
    // none is null here on the first call.
    clickView2131298176.setOnClickListener(null);
    clickView2131298176 = null;
    clickView2131298531.setOnClickListener(null);
    clickView2131298531 = null;
    clickView2131297058.setOnClickListener(null);
    clickView2131297058 = null;
    clickView2131297059.setOnClickListener(null);
    clickView2131297059 = null;
    clickView2131296886.setOnClickListener(null);
    clickView2131296886 = null;
    clickView2131296887.setOnClickListener(null);
    clickView2131296887 = null;
    clickView2131296918.setOnClickListener(null);
    clickView2131296918 = null;
  }
}
