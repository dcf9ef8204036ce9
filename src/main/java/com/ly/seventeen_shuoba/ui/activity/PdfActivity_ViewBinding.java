/*
 * Connects PdfActivity to the views of its layout. The constructor looks up each view by id and
 * stores it in the matching field. For ten of them it also installs a debouncing click listener
 * that forwards to the activity's single onViewClicked handler. The clickable views are also kept
 * in this object's own fields, because unbind first nulls the activity's fields and then still
 * needs the views to remove their listeners. The activity can use its fields only after the
 * constructor has run, and unbind may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.MyProgressBar;

public class PdfActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PdfActivity target;

  /**
   * Kept apart from target's field so unbind can remove this view's listener after that field is
   * cleared.
   */
  private View viewPdfIvBack;

  private View viewPdfView;

  private View viewPdfIvLuyin;

  private View viewPdfIvPlay;

  private View viewPdfIvRestart;

  private View viewPdfIvChange;

  private View viewPdfTvPlay;

  private View viewPdfTvFollow;

  private View viewPdfTvRepeat;

  private View viewPdfLlHomework;

  /**
   * target is final because every anonymous listener below captures it; all ten call the same
   * onViewClicked and pass the clicked view.
   */
  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views, lookup and cast are separate steps: the untyped view is kept for the
    // listener, and the field gets the cast one. Both steps fail with the quoted description when
    // the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.pdf_iv_back, "field 'mPdfIvBack' and method 'onViewClicked'");
    target.mPdfIvBack = Utils.castView(view, R.id.pdf_iv_back, "field 'mPdfIvBack'", ImageView.class);
    viewPdfIvBack = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them after the first, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPdfRlHead = Utils.findRequiredViewAsType(source, R.id.pdf_rl_head, "field 'mPdfRlHead'", RelativeLayout.class);
    // The PDF view itself is clickable as well, so taps on the page also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.pdf_view, "field 'mPdfView' and method 'onViewClicked'");
    target.mPdfView = Utils.castView(view, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
    viewPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPdfRvContent = Utils.findRequiredViewAsType(source, R.id.pdf_rv_content, "field 'mPdfRvContent'", RecyclerView.class);
    // These two are plain View fields, so no cast is applied.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    // Typed lookup for a view that needs a specific class but has no click handling.
    target.mProgressRecodeTime = Utils.findRequiredViewAsType(source, R.id.progress_recodeTime, "field 'mProgressRecodeTime'", MyProgressBar.class);
    view = Utils.findRequiredView(source, R.id.pdf_iv_luyin, "field 'mPdfIvLuyin' and method 'onViewClicked'");
    target.mPdfIvLuyin = Utils.castView(view, R.id.pdf_iv_luyin, "field 'mPdfIvLuyin'", ImageView.class);
    viewPdfIvLuyin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_iv_play, "field 'mPdfIvPlay' and method 'onViewClicked'");
    target.mPdfIvPlay = Utils.castView(view, R.id.pdf_iv_play, "field 'mPdfIvPlay'", ImageView.class);
    viewPdfIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_iv_restart, "field 'mPdfIvRestart' and method 'onViewClicked'");
    target.mPdfIvRestart = Utils.castView(view, R.id.pdf_iv_restart, "field 'mPdfIvRestart'", ImageView.class);
    viewPdfIvRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three star images get fields only; no click listeners are bound for them.
    target.mPdfIvStartwo = Utils.findRequiredViewAsType(source, R.id.pdf_iv_startwo, "field 'mPdfIvStartwo'", ImageView.class);
    target.mPdfIvStarone = Utils.findRequiredViewAsType(source, R.id.pdf_iv_starone, "field 'mPdfIvStarone'", ImageView.class);
    target.mPdfIvStarthree = Utils.findRequiredViewAsType(source, R.id.pdf_iv_starthree, "field 'mPdfIvStarthree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pdf_iv_change, "field 'mPdfIvChange' and method 'onViewClicked'");
    // The cast type here is TextView, so the view with this id in the layout must be a TextView or
    // a subclass.
    target.mPdfIvChange = Utils.castView(view, R.id.pdf_iv_change, "field 'mPdfIvChange'", TextView.class);
    viewPdfIvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPdfRlStar = Utils.findRequiredViewAsType(source, R.id.pdf_rl_star, "field 'mPdfRlStar'", RelativeLayout.class);
    target.mPdfRlBottom = Utils.findRequiredViewAsType(source, R.id.pdf_rl_bottom, "field 'mPdfRlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pdf_tv_play, "field 'mPdfTvPlay' and method 'onViewClicked'");
    target.mPdfTvPlay = Utils.castView(view, R.id.pdf_tv_play, "field 'mPdfTvPlay'", TextView.class);
    viewPdfTvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_tv_follow, "field 'mPdfTvFollow' and method 'onViewClicked'");
    target.mPdfTvFollow = Utils.castView(view, R.id.pdf_tv_follow, "field 'mPdfTvFollow'", TextView.class);
    viewPdfTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdf_tv_repeat, "field 'mPdfTvRepeat' and method 'onViewClicked'");
    target.mPdfTvRepeat = Utils.castView(view, R.id.pdf_tv_repeat, "field 'mPdfTvRepeat'", TextView.class);
    viewPdfTvRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPdfIvState = Utils.findRequiredViewAsType(source, R.id.pdf_iv_state, "field 'mPdfIvState'", ImageView.class);
    target.mPdfTvPosition = Utils.findRequiredViewAsType(source, R.id.pdf_tv_position, "field 'mPdfTvPosition'", TextView.class);
    target.mPdfTvNum = Utils.findRequiredViewAsType(source, R.id.pdf_tv_num, "field 'mPdfTvNum'", TextView.class);
    target.mPdfTvTitle = Utils.findRequiredViewAsType(source, R.id.pdf_tv_title, "field 'mPdfTvTitle'", TextView.class);
    // The homework row is a LinearLayout that takes clicks and is bound the same way as the image
    // and text buttons above.
    view = Utils.findRequiredView(source, R.id.pdf_LL_homework, "field 'mPdfLlHomework' and method 'onViewClicked'");
    target.mPdfLlHomework = Utils.castView(view, R.id.pdf_LL_homework, "field 'mPdfLlHomework'", LinearLayout.class);
    viewPdfLlHomework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases in two passes: first the activity's fields, then the listeners on the views kept in
   * this object.
   */
  @Override
  public void unbind() {
    PdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as used, so any later call fails the check above.
    this.target = null;

    // From here on, every bound field of the activity is null, so the activity must not touch
    // these views after unbinding.
    target.mPdfIvBack = null;
    target.mPdfRlHead = null;
    target.mPdfView = null;
    target.mPdfRvContent = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mProgressRecodeTime = null;
    target.mPdfIvLuyin = null;
    target.mPdfIvPlay = null;
    target.mPdfIvRestart = null;
    target.mPdfIvStartwo = null;
    target.mPdfIvStarone = null;
    target.mPdfIvStarthree = null;
    target.mPdfIvChange = null;
    target.mPdfRlStar = null;
    target.mPdfRlBottom = null;
    target.mPdfTvPlay = null;
    target.mPdfTvFollow = null;
    target.mPdfTvRepeat = null;
    target.mPdfIvState = null;
    target.mPdfTvPosition = null;
    target.mPdfTvNum = null;
    target.mPdfTvTitle = null;
    target.mPdfLlHomework = null;

    // Removing the listeners drops the views' references to the anonymous listeners that hold
    // target, so the views no longer keep the activity reachable through them.
    viewPdfIvBack.setOnClickListener(null);
    viewPdfIvBack = null;
    viewPdfView.setOnClickListener(null);
    viewPdfView = null;
    viewPdfIvLuyin.setOnClickListener(null);
    viewPdfIvLuyin = null;
    viewPdfIvPlay.setOnClickListener(null);
    viewPdfIvPlay = null;
    viewPdfIvRestart.setOnClickListener(null);
    viewPdfIvRestart = null;
    viewPdfIvChange.setOnClickListener(null);
    viewPdfIvChange = null;
    viewPdfTvPlay.setOnClickListener(null);
    viewPdfTvPlay = null;
    viewPdfTvFollow.setOnClickListener(null);
    viewPdfTvFollow = null;
    viewPdfTvRepeat.setOnClickListener(null);
    viewPdfTvRepeat = null;
    viewPdfLlHomework.setOnClickListener(null);
    viewPdfLlHomework = null;
  }
}
