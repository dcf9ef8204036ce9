/*
 * Connects ComplexDialogFragment's annotated fields to views in the inflated layout and sends taps
 * on the image, play button, speaker icon and the view with id view to its onViewClicked. Each
 * lookup is required and fails with its description string when the id is missing, so this must
 * run on the inflated view; unbind undoes the work once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ComplexDialogFragment_ViewBinding implements Unbinder {
  private ComplexDialogFragment target;

  /**
   * Views holding click listeners, kept so unbind can detach them.
   */
  private View viewIvImage;

  private View viewIvPlay;

  private View viewIvLaba;

  private View viewClose;

  public ComplexDialogFragment_ViewBinding(final ComplexDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    viewIvImage = view;
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables them, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'mRlStar'", RelativeLayout.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_laba, "field 'mIvLaba' and method 'onViewClicked'");
    target.mIvLaba = Utils.castView(view, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    viewIvLaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no field; it is only wired to onViewClicked, which dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.view, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ComplexDialogFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references.
    target.mRlHead = null;
    target.mTvContent = null;
    target.mRvProgress = null;
    target.mIvImage = null;
    target.mIvPlay = null;
    target.mRlStar = null;
    target.mIvStar2 = null;
    target.mIvStar1 = null;
    target.mIvStar3 = null;
    target.mTvComment = null;
    target.mIvLaba = null;

    // Listeners are removed so the views no longer call back into the fragment.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvLaba.setOnClickListener(null);
    viewIvLaba = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
