/*
 * Connects the views of NewHomeworkActivity's layout to the activity's fields and routes their
 * clicks back to it. The constructor looks up each view by id in the source view, casts it to the
 * field's type and assigns it to the target. Five of those views also get a debouncing click
 * listener that calls target.onViewClicked(v), so that one method must tell the views apart by the
 * View it receives. The remaining views are only assigned. unbind() is meant to be called once,
 * after which the target's view fields are null and the five listeners are removed.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

/**
 * Implements Butterknife's Unbinder, so the owner keeps this object and later calls unbind() to
 * release every reference made in the constructor.
 */
public class NewHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind() runs; unbind() uses a null value here to detect a second call.
   */
  private NewHomeworkActivity target;

  /**
   * Each of these five fields keeps a clickable view so unbind() can detach its listener even
   * after the matching target field has been nulled.
   */
  private View viewIvBack;

  private View viewTvDelete;

  private View viewTvGrasp;

  private View viewBtnJump;

  private View viewLlExplain;

  /**
   * Every lookup uses the "required" helpers, so a layout without one of these ids fails here
   * rather than leaving a field null; the quoted string only names the field or method in that
   * error.
   */
  public NewHomeworkActivity_ViewBinding(final NewHomeworkActivity target, View source) {
    this.target = target;

    View view;
    // The view is first found as a plain View so it can both be cast into mIvBack and kept in
    // viewIvBack for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener passes the click to doClick; all five listeners forward the
    // clicked View unchanged to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no click are found and cast in one step, with no local copy kept.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grasp, "field 'mTvGrasp' and method 'onViewClicked'");
    target.mTvGrasp = Utils.castView(view, R.id.tv_grasp, "field 'mTvGrasp'", TextView.class);
    viewTvGrasp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'mVpLayout'", ViewPager.class);
    target.mIvPing = Utils.findRequiredViewAsType(source, R.id.iv_ping, "field 'mIvPing'", ImageView.class);
    target.mTvMs = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'mTvMs'", TextView.class);
    target.mTvNonet = Utils.findRequiredViewAsType(source, R.id.tv_nonet, "field 'mTvNonet'", TextView.class);
    target.mEtJump = Utils.findRequiredViewAsType(source, R.id.et_jump, "field 'mEtJump'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClicked'");
    target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", Button.class);
    viewBtnJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mViews takes a plain View, so no cast or type check is made for it.
    target.mViews = Utils.findRequiredView(source, R.id.views, "field 'mViews'");
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_explain, "field 'mLlExplain' and method 'onViewClicked'");
    target.mLlExplain = Utils.castView(view, R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
    viewLlExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind() call hits
    // the null check and throws instead of running twice.
    NewHomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvVip = null;
    target.mTvDelete = null;
    target.mTvGrasp = null;
    target.mVpLayout = null;
    target.mIvPing = null;
    target.mTvMs = null;
    target.mTvNonet = null;
    target.mEtJump = null;
    target.mBtnJump = null;
    target.mViews = null;
    target.mRootView = null;
    target.mLlExplain = null;

    // Listeners are removed through the stored views because the target's fields were already set
    // to null above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvGrasp.setOnClickListener(null);
    viewTvGrasp = null;
    viewBtnJump.setOnClickListener(null);
    viewBtnJump = null;
    viewLlExplain.setOnClickListener(null);
    viewLlExplain = null;
  }
}
