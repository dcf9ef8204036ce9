/*
 * Wires the follow-read practice screen's seven controls to the activity's single onViewClicked
 * handler, and removes that wiring on unbind. Those controls are back, play, previous, next,
 * replay, record and record control. The constructor looks up each view under source, keeps it in
 * a field and attaches a debouncing click listener that forwards the tapped view, so the activity
 * must branch on the view's id. No activity field is assigned here. unbind may run only once, and
 * it clears the target and every stored view.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FollowReadPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private FollowReadPracticeActivity target;

  /**
   * Each view field is kept only so unbind can remove the listener it was given.
   */
  private View view2131296788;

  private View view2131298602;

  private View view2131298649;

  private View view2131298650;

  private View view2131298648;

  private View view2131298604;

  private View view2131298601;

  public FollowReadPracticeActivity_ViewBinding(final FollowReadPracticeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent from source, so the layout must contain all seven ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296788 = view;
    // Every listener passes the tapped view through, so onViewClicked tells the buttons apart by
    // p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playButton, "method 'onViewClicked'");
    view2131298602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previousButton, "method 'onViewClicked'");
    view2131298649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onViewClicked'");
    view2131298650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replayButton, "method 'onViewClicked'");
    view2131298648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordButton, "method 'onViewClicked'");
    view2131298604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordControl, "method 'onViewClicked'");
    view2131298601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that captured the final target parameter,
    // so the views stop keeping the activity reachable.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131298602.setOnClickListener(null);
    view2131298602 = null;
    view2131298649.setOnClickListener(null);
    view2131298649 = null;
    view2131298650.setOnClickListener(null);
    view2131298650 = null;
    view2131298648.setOnClickListener(null);
    view2131298648 = null;
    view2131298604.setOnClickListener(null);
    view2131298604 = null;
    view2131298601.setOnClickListener(null);
    view2131298601 = null;
  }
}
