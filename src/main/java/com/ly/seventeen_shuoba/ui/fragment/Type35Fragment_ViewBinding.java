/*
 * Wires Type35Fragment's fields to the views of its layout and clears them again through
 * ButterKnife's Unbinder. The constructor looks up each id in source, casts it to the field type
 * and assigns it to the target. Seven views (iv_laba, tv_start, tv_redo, tv_one, tv_two, tv_three,
 * tv_open) also get a debouncing click listener forwarding to target.onViewClicked. Those seven
 * views are saved here so unbind can detach their listeners once it has nulled the fragment's
 * fields; unbind may run only once.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class Type35Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards, which makes a second
   * unbind throw.
   */
  private Type35Fragment target;

  /**
   * This and the six view fields below exist only so unbind can clear their click listeners.
   */
  private View viewIvLaba;

  private View viewTvStart;

  private View viewTvRedo;

  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  private View viewTvOpen;

  /**
   * Throws an IllegalStateException with the field name from the description string when source
   * lacks an id or holds a view of another type; views bound before the failure remain assigned.
   */
  public Type35Fragment_ViewBinding(final Type35Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_laba, "field 'mIvLaba' and method 'onViewClicked'");
    target.mIvLaba = Utils.castView(view, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    viewIvLaba = view;
    // The anonymous listener captures target, so the view keeps the fragment alive until unbind
    // removes it. Debouncing drops a tap that arrives before the previous one is released on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shared by all seven clickable views; onViewClicked must use v's id to decide whether
        // tv_start, tv_redo, tv_open or another view was tapped.
        target.onViewClicked(v);
      }
    });
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mRlLong = Utils.findRequiredViewAsType(source, R.id.rl_long, "field 'mRlLong'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redo, "field 'mTvRedo' and method 'onViewClicked'");
    target.mTvRedo = Utils.castView(view, R.id.tv_redo, "field 'mTvRedo'", TextView.class);
    viewTvRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from another library's R class, not the app's R, so the layout must contain a
    // view with that id and it must be a TextView.
    target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
    // Here rl_unfinish must be a LinearLayout.
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The jz_player view must be the app's MyJZVideoPlayer or a subclass.
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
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
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'onViewClicked'");
    target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSvZy = Utils.findRequiredViewAsType(source, R.id.sv_zy, "field 'mSvZy'", ScrollView.class);
    target.mTvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'mTvZy'", TextView.class);
    target.mRlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'mRlStar'", RelativeLayout.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    // The three star images get no listener, so they need no saved copy for unbind.
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'mIvStar3'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled.
    Type35Fragment target = this.target;
    // Second and later calls fail here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-two fields bound in the constructor so the fragment no longer holds views
    // of the old layout.
    target.mTvNum = null;
    target.mIvLaba = null;
    target.mRvLayout = null;
    target.mRlLong = null;
    target.mTvStart = null;
    target.mTvRedo = null;
    target.mContent = null;
    target.mRlUnfinish = null;
    target.mTvDesc = null;
    target.mJzPlayer = null;
    target.mLlTag = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvOpen = null;
    target.mSvZy = null;
    target.mTvZy = null;
    target.mRlStar = null;
    target.mTvComment = null;
    target.mIvStar1 = null;
    target.mIvStar2 = null;
    target.mIvStar3 = null;

    // Removing each listener frees the fragment reference it captured; the saved view is then
    // nulled so this object keeps nothing alive.
    viewIvLaba.setOnClickListener(null);
    viewIvLaba = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvRedo.setOnClickListener(null);
    viewTvRedo = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
  }
}
