/*
 * Binds the views of a link-line fragment's layout into the fragment's fields. Clicks on the undo,
 * clear and submit views all go to the fragment's single onViewClicked handler, which has to tell
 * them apart by view id. The constructor must run on an inflated view tree that holds every listed
 * id. A missing id or a view of the wrong class makes the ButterKnife lookup throw
 * IllegalStateException, with the quoted description in the message. unbind undoes this work and
 * can run only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.SmallClickLinkLineView;

public class SmallClickLinkLineFragment_ViewBinding implements Unbinder {
  private SmallClickLinkLineFragment target;

  /**
   * Kept only so unbind can detach the click listener. The anonymous listener captures the
   * fragment, so leaving it attached would keep the fragment reachable from the view.
   */
  private View viewUndo;

  private View viewClear;

  private View viewSubmit;

  public SmallClickLinkLineFragment_ViewBinding(final SmallClickLinkLineFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBoard = Utils.findRequiredViewAsType(source, R.id.board, "field 'mBoard'", SmallClickLinkLineView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestion'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mEmpty'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.undo, "field 'mUndo' and method 'onViewClicked'");
    target.mUndo = Utils.castView(view, R.id.undo, "field 'mUndo'", TextView.class);
    viewUndo = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // reset on the main thread, so a double tap on undo calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onViewClicked'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallClickLinkLineFragment target = this.target;
    // target is cleared before the rest, so a second unbind call fails here instead of touching
    // the fields of a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoard = null;
    target.mQuestion = null;
    target.mEmpty = null;
    target.mProgress = null;
    target.mUndo = null;
    target.mClear = null;
    target.mSubmit = null;

    viewUndo.setOnClickListener(null);
    viewUndo = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
