/*
 * Binds the Type36Fragment layout to the fragment. Each required child is looked up in the source
 * view, cast to its declared class and stored in a fragment field. Clicks on five of those views
 * all go to the fragment's single onViewClicked handler. The constructor does all the binding in
 * one pass, and unbind later reverses it. The five click views are also held in this object's own
 * fields, because unbind still needs them after it has cleared the fragment's references.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.selecttext.DragFillBlankView2;

public class Type36Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind, and that null is how a second unbind call
   * is detected.
   */
  private Type36Fragment target;

  /**
   * Kept only so that unbind can remove this view's click listener. The other View fields below
   * serve the same purpose.
   */
  private View viewTvNext;

  private View viewIvLaba;

  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  /**
   * A missing id or a view of the wrong class throws at that point and aborts binding, so the
   * source layout must contain every id used here. The local view variable is reused for each
   * clickable child.
   */
  public Type36Fragment_ViewBinding(final Type36Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mDfbvContent = Utils.findRequiredViewAsType(source, R.id.dfbv_content, "field 'mDfbvContent'", DragFillBlankView2.class);
    // Clickable views take two steps: first fetch a plain View that can be saved and given a
    // listener, then cast it for the typed fragment field.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    // The debouncing listener drops a click that arrives before the main thread has run again, so
    // a fast double tap reaches onViewClicked once. The handler receives the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler need only the one-step typed lookup.
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_laba, "field 'mIvLaba' and method 'onViewClicked'");
    target.mIvLaba = Utils.castView(view, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    viewIvLaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Can only be called once: the first call nulls target, so a second call fails the check below
   * and throws.
   */
  @Override
  public void unbind() {
    Type36Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding the view tree after
    // unbinding.
    target.mTvNum = null;
    target.mDfbvContent = null;
    target.mTvNext = null;
    target.mRlUnfinish = null;
    target.mIvLaba = null;
    target.mRvQuestionImages = null;
    target.mTvDesc = null;
    target.mLlTag = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;

    // Each anonymous listener captures the fragment. Removing the listeners, and dropping the
    // saved views, breaks the link from the views back to the fragment.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvLaba.setOnClickListener(null);
    viewIvLaba = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
  }
}
