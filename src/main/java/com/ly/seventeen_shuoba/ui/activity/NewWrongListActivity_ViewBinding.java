/*
 * Connects NewWrongListActivity's header, filter tabs, lists, filter panel and labels to its
 * fields by id. Ten of the views get a debouncing listener that forwards the clicked View to the
 * single onViewClicked(v), which must branch on that view. The others are only found and cast.
 * unbind() nulls all thirty target fields, then detaches the ten listeners through views kept in
 * this class.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

/**
 * Holds the target plus one View per clickable element; these ten are the only views whose
 * listeners unbind() removes.
 */
public class NewWrongListActivity_ViewBinding implements Unbinder {
  private NewWrongListActivity target;

  /**
   * These fields keep the clickable views apart from the target, so unbind() can still reach them
   * after the target's fields are nulled.
   */
  private View viewIvBack;

  private View viewTvHomework;

  private View viewTvEasy;

  private View viewTvJn;

  private View viewTvWrong;

  private View viewTvType;

  private View viewTvTime;

  private View viewTvRestart;

  private View viewTvSure;

  private View viewLlDialogSelect;

  /**
   * Views are bound in layout order, with clickable and plain lookups mixed. Any missing id throws
   * from the required lookup and stops the rest of the binding.
   */
  public NewWrongListActivity_ViewBinding(final NewWrongListActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: a plain lookup, a cast into the target field, a
    // stored copy, then a listener that passes v to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework, "field 'mTvHomework' and method 'onViewClicked'");
    target.mTvHomework = Utils.castView(view, R.id.tv_homework, "field 'mTvHomework'", TextView.class);
    viewTvHomework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_easy, "field 'mTvEasy' and method 'onViewClicked'");
    target.mTvEasy = Utils.castView(view, R.id.tv_easy, "field 'mTvEasy'", TextView.class);
    viewTvEasy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mRlHead is bound without a listener even though it sits between the clickable tabs.
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jn, "field 'mTvJn' and method 'onViewClicked'");
    target.mTvJn = Utils.castView(view, R.id.tv_jn, "field 'mTvJn'", TextView.class);
    viewTvJn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong, "field 'mTvWrong' and method 'onViewClicked'");
    target.mTvWrong = Utils.castView(view, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    viewTvWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lists and their containers are bound in pairs (rv_time with ll_time, rv_jn with ll_jn,
    // and so on) with no listeners; only the tab text views above are clickable.
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mSrlLayout'", SwipeRefreshLayout.class);
    // mTvEmpty is found with an id from the com.qiyukf.unicorn R class rather than the app's own
    // R, so the layout must contain a view carrying that id.
    target.mTvEmpty = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mRvJn = Utils.findRequiredViewAsType(source, R.id.rv_jn, "field 'mRvJn'", RecyclerView.class);
    target.mLlJn = Utils.findRequiredViewAsType(source, R.id.ll_jn, "field 'mLlJn'", LinearLayout.class);
    target.mRvWrong = Utils.findRequiredViewAsType(source, R.id.rv_wrong, "field 'mRvWrong'", RecyclerView.class);
    target.mLlWrong = Utils.findRequiredViewAsType(source, R.id.ll_wrong, "field 'mLlWrong'", LinearLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    // tv_restart and tv_sure go to the same onViewClicked as the tabs, so the activity tells them
    // apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'mTvRestart' and method 'onViewClicked'");
    target.mTvRestart = Utils.castView(view, R.id.tv_restart, "field 'mTvRestart'", TextView.class);
    viewTvRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mViewSelect takes a plain View with no cast and no listener.
    target.mViewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'mViewSelect'");
    // ll_dialog_select gets a click listener, so the container itself is clickable, not just its
    // children.
    view = Utils.findRequiredView(source, R.id.ll_dialog_select, "field 'mLlDialogSelect' and method 'onViewClicked'");
    target.mLlDialogSelect = Utils.castView(view, R.id.ll_dialog_select, "field 'mLlDialogSelect'", LinearLayout.class);
    viewLlDialogSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTvNull is bound to the id mPictureIvNull and cast to TextView, so the view with that id
    // must be a TextView.
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.mPictureIvNull, "field 'mTvNull'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mLlTopJn = Utils.findRequiredViewAsType(source, R.id.ll_top_jn, "field 'mLlTopJn'", LinearLayout.class);
    // mRvEasy is bound last and has no listener; the tab that pairs with it, tv_easy, is clickable
    // above.
    target.mRvEasy = Utils.findRequiredViewAsType(source, R.id.rv_easy, "field 'mRvEasy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewWrongListActivity target = this.target;
    // A null target means unbind() already ran; clearing it first makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, including the non-clickable ones, so the target
    // keeps no view references.
    target.mIvBack = null;
    target.mTvHomework = null;
    target.mTvEasy = null;
    target.mRlHead = null;
    target.mTvJn = null;
    target.mTvWrong = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mLlTop = null;
    target.mRvLayout = null;
    target.mSrlLayout = null;
    target.mTvEmpty = null;
    target.mRvTime = null;
    target.mLlTime = null;
    target.mRvJn = null;
    target.mLlJn = null;
    target.mRvWrong = null;
    target.mLlWrong = null;
    target.mRvType = null;
    target.mLlType = null;
    target.mTvRestart = null;
    target.mTvSure = null;
    target.mViewSelect = null;
    target.mLlDialogSelect = null;
    target.mTvNull = null;
    target.mTvNum = null;
    target.mTvHead = null;
    target.mLlHead = null;
    target.mLlTopJn = null;
    target.mRvEasy = null;

    // Removes the listeners one by one and then drops each stored view, so the anonymous
    // listeners, which hold the final target, no longer stay attached to the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHomework.setOnClickListener(null);
    viewTvHomework = null;
    viewTvEasy.setOnClickListener(null);
    viewTvEasy = null;
    viewTvJn.setOnClickListener(null);
    viewTvJn = null;
    viewTvWrong.setOnClickListener(null);
    viewTvWrong = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvRestart.setOnClickListener(null);
    viewTvRestart = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewLlDialogSelect.setOnClickListener(null);
    viewLlDialogSelect = null;
  }
}
