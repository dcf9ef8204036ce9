/*
 * Binds the views of a PictureBookActivity layout into the activity's fields and routes clicks on
 * the back image to onViewClicked. The constructor looks up each required view under the given
 * source view; ButterKnife's Utils throws if an id is missing or the view has the wrong type.
 * unbind later clears those fields and removes the back view's listener, so it relies on the
 * constructor having stored that view.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PictureBookActivity_ViewBinding implements Unbinder {
  private PictureBookActivity target;

  /**
   * The back view, kept so that unbind can remove the click listener; it is the only view given a
   * listener here.
   */
  private View sourceView;

  public PictureBookActivity_ViewBinding(PictureBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mPictureTvBack, "field 'mPictureTvBack' and method 'onViewClicked'");
    target.mPictureTvBack = Utils.castView(view, R.id.mPictureTvBack, "field 'mPictureTvBack'", ImageView.class);
    sourceView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked is not called
    // several times for one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mPictureRlHead = Utils.findRequiredViewAsType(source, R.id.mPictureRlHead, "field 'mPictureRlHead'", RelativeLayout.class);
    target.mPictureIvNull = Utils.findRequiredViewAsType(source, R.id.mPictureIvNull, "field 'mPictureIvNull'", TextView.class);
    target.mPictureRvLayout = Utils.findRequiredViewAsType(source, R.id.mPictureRvLayout, "field 'mPictureRvLayout'", RecyclerView.class);
    target.mPictureSrlLayout = Utils.findRequiredViewAsType(source, R.id.mPictureSrlLayout, "field 'mPictureSrlLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PictureBookActivity target = this.target;
    // unbind may run only once, because target is nulled straight after this check and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureTvBack = null;
    target.mPictureRlHead = null;
    target.mPictureIvNull = null;
    target.mPictureRvLayout = null;
    target.mPictureSrlLayout = null;

    // The anonymous listener holds the activity passed to the constructor, so removing it stops
    // the view from keeping that activity reachable.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
