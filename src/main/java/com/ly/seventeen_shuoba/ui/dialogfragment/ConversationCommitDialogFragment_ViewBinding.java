/*
 * Binds ConversationCommitDialogFragment's title, list and two buttons from the inflated layout
 * and sends taps on commit and cancel to onViewClicked through debouncing listeners. unbind,
 * allowed once, clears the fields and removes both listeners.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ConversationCommitDialogFragment_ViewBinding implements Unbinder {
  private ConversationCommitDialogFragment target;

  /**
   * Kept so unbind can remove their listeners.
   */
  private View viewTvCommit;

  private View viewTvCancel;

  public ConversationCommitDialogFragment_ViewBinding(
      final ConversationCommitDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    // Commit is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConversationCommitDialogFragment target = this.target;
    // Throws on a second call, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvLayout = null;
    target.mTvCommit = null;
    target.mTvCancel = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
