/*
 * Connects Type32Fragment's view fields to its inflated layout and disconnects them again through
 * ButterKnife's Unbinder. The constructor finds each id in source, casts it to the declared type
 * and writes it into the fragment. Five views (tv_commit, iv_laba, tv_one, tv_two, tv_three) also
 * get a debouncing listener that calls target.onViewClicked. Those five are saved here so unbind
 * can strip their listeners after nulling the fragment's fields; a second unbind call throws.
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

public class Type32Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second call.
   */
  private Type32Fragment target;

  /**
   * Saved copies of the five clickable views; they exist only so unbind can remove their
   * listeners.
   */
  private View viewTvCommit;

  private View viewIvLaba;

  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvThree;

  /**
   * Each lookup throws an IllegalStateException naming the field if source lacks the id or the
   * view has another type, so the layout must contain every id used below.
   */
  public Type32Fragment_ViewBinding(final Type32Fragment target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvQuestionImages = Utils.findRequiredViewAsType(source, R.id.rv_question_images, "field 'mRvQuestionImages'", RecyclerView.class);
    // No cast is applied here, so any View type with this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.sv_layout, "field 'mSvLayout'", ScrollView.class);
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRvBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    // The listener holds target, keeping the fragment reachable from the view until unbind. A
    // second tap arriving before the first is released on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One method serves all five clickable views; the fragment tells them apart by v's id.
        target.onViewClicked(v);
      }
    });
    // Here rl_unfinish must be a LinearLayout, while Type22Fragment binds the same id as a
    // RelativeLayout; each binding checks only against its own layout.
    target.mRlUnfinish = Utils.findRequiredViewAsType(source, R.id.rl_unfinish, "field 'mRlUnfinish'", LinearLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_laba, "field 'mIvLaba' and method 'onViewClicked'");
    target.mIvLaba = Utils.castView(view, R.id.iv_laba, "field 'mIvLaba'", ImageView.class);
    viewIvLaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mSvZy = Utils.findRequiredViewAsType(source, R.id.sv_zy, "field 'mSvZy'", ScrollView.class);
    target.mTvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'mTvZy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before this.target is cleared, so the rest of the method can still reach
    // the fragment.
    Type32Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its layout without holding the old views.
    target.mTvNum = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mRvQuestionImages = null;
    target.mView = null;
    target.mSvLayout = null;
    target.mRvBottom = null;
    target.mTvCommit = null;
    target.mRlUnfinish = null;
    target.mRlBottom = null;
    target.mIvLaba = null;
    target.mTvDesc = null;
    target.mJzPlayer = null;
    target.mLlTag = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mRlTop = null;
    target.mSvZy = null;
    target.mTvZy = null;

    // Detaching each listener frees the fragment reference its anonymous class captured; the saved
    // view is then nulled as well.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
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
