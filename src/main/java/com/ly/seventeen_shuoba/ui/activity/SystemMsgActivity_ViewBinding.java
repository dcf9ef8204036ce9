/*
 * Butter Knife binding for SystemMsgActivity. The constructor finds the title, back button,
 * header, message list and new-message bar by id, assigns them to the activity's fields, and
 * routes back-button clicks through a debounced listener to onViewClicked. Each lookup is
 * required, so a layout missing any of these ids fails at bind time. unbind sets the five fields
 * to null and detaches the listener.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  /**
   * Kept so unbind can remove the listener even though the activity's mIvBack field is set to null
   * first.
   */
  private View ivBackView;

  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mLlNewmsg = Utils.findRequiredViewAsType(source, R.id.ll_newmsg, "field 'mLlNewmsg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemMsgActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mRlHead = null;
    target.mRvLayout = null;
    target.mLlNewmsg = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
