/*
 * Connects the views of AllSubjectActivity's layout to its fields and routes their clicks, then
 * undoes both. The constructor finds each view by id inside the given source view, casts it to the
 * field's type and assigns it on the target. For the twenty clickable views it also keeps its own
 * reference and installs a listener that forwards every click to the target's single
 * onViewClicked(View). unbind must come after construction and only once: it nulls every target
 * field, removes each stored listener and drops the stored views, so the activity stops holding
 * references into the layout.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.king.signature.view.PaintView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.github.barteksc.pdfviewer.PDFView;
import com.ly.seventeen_shuoba.R;

public class AllSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private AllSubjectActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so that unbind can still
   * remove their listeners after it has already nulled the target's fields.
   */
  private View ivChooseView;

  private View ivCloseView;

  private View tvBackView;

  private View ivDrawView;

  private View ivUndoView;

  private View ivClearView;

  private View llBlackView;

  private View llRedView;

  private View llBlueView;

  private View llGreenView;

  private View tvLeftView;

  private View tvRightView;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  private View tvCancelView;

  private View tvSaveView;

  private View ivBigView;

  private View ivSmallView;

  private View llLegendView;

  /**
   * Every lookup is required. If an id is absent from source, or the view there has a different
   * type than the field, the ButterKnife helper throws an IllegalStateException whose message
   * carries the quoted description. A layout change that drops or retypes any of these views
   * therefore fails at bind time rather than showing up later as a null field.
   */
  public AllSubjectActivity_ViewBinding(final AllSubjectActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast View so the same object can be cast into
    // the typed field, stored for unbind and given its listener.
    View view;
    // Views that take no clicks are found and cast in one step, since nothing else needs the raw
    // View.
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPdfView'", PDFView.class);
    target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTvJoin'", TextView.class);
    target.mTvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'mTvTishi'", TextView.class);
    target.mIvView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'mIvView'", ImageView.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", CountdownView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Clickable views take three steps: look up the raw View, cast it into the typed field, then
    // remember it in ivChooseView for unbind. The description names both the field and the method,
    // so an error for a missing id reports both users of it.
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'mIvChoose' and method 'onViewClicked'");
    target.mIvChoose = Utils.castView(view, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    ivChooseView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread re-enables it, so rapid repeated taps produce one doClick. The listener captures the
    // final target parameter, not this.target, so it keeps calling the activity until unbind
    // removes the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class forwards to the same onViewClicked(View), so the
        // activity must tell them apart by the view passed in, for example by its id.
        target.onViewClicked(v);
      }
    });
    // RecyclerView fields are only bound here; their adapters and layout managers are set
    // elsewhere.
    target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvSheet = Utils.findRequiredViewAsType(source, R.id.rv_sheet, "field 'mRvSheet'", RecyclerView.class);
    target.mRlAnswerSheet = Utils.findRequiredViewAsType(source, R.id.rl_answer_sheet, "field 'mRlAnswerSheet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivDraw, ivUndo and ivClear follow the same three-step pattern, and each has its own stored
    // field, which unbind clears in the same order.
    view = Utils.findRequiredView(source, R.id.iv_draw, "field 'mIvDraw' and method 'onViewClicked'");
    target.mIvDraw = Utils.castView(view, R.id.iv_draw, "field 'mIvDraw'", ImageView.class);
    ivDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "field 'mIvUndo' and method 'onViewClicked'");
    target.mIvUndo = Utils.castView(view, R.id.iv_undo, "field 'mIvUndo'", ImageView.class);
    ivUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mIvBlack gets no listener; clicks go to the ll_black LinearLayout bound next. The red, blue
    // and green pairs below are split the same way.
    target.mIvBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_black, "field 'mLlBlack' and method 'onViewClicked'");
    target.mLlBlack = Utils.castView(view, R.id.ll_black, "field 'mLlBlack'", LinearLayout.class);
    llBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_red, "field 'mLlRed' and method 'onViewClicked'");
    target.mLlRed = Utils.castView(view, R.id.ll_red, "field 'mLlRed'", LinearLayout.class);
    llRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvBlue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'mIvBlue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_blue, "field 'mLlBlue' and method 'onViewClicked'");
    target.mLlBlue = Utils.castView(view, R.id.ll_blue, "field 'mLlBlue'", LinearLayout.class);
    llBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGreen = Utils.findRequiredViewAsType(source, R.id.iv_green, "field 'mIvGreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_green, "field 'mLlGreen' and method 'onViewClicked'");
    target.mLlGreen = Utils.castView(view, R.id.ll_green, "field 'mLlGreen'", LinearLayout.class);
    llGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'mLlColor'", LinearLayout.class);
    target.mRlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTool'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mPalette and mPaletteHand further down are two separate PaintView lookups with different
    // ids, and this class configures neither of them.
    target.mPalette = Utils.findRequiredViewAsType(source, R.id.palette, "field 'mPalette'", PaintView.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    // mView1 is bound as a plain View with findRequiredView, so no cast and no type check is done
    // for it.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mLlLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mLlLabel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPaletteHand = Utils.findRequiredViewAsType(source, R.id.palette_hand, "field 'mPaletteHand'", PaintView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Despite the view2 id, this field is checked as a LinearLayout; changing view2's element type
    // in the layout makes binding throw.
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", LinearLayout.class);
    target.mRlHand = Utils.findRequiredViewAsType(source, R.id.rl_hand, "field 'mRlHand'", RelativeLayout.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_big, "field 'mIvBig' and method 'onViewClicked'");
    target.mIvBig = Utils.castView(view, R.id.iv_big, "field 'mIvBig'", ImageView.class);
    ivBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small, "field 'mIvSmall' and method 'onViewClicked'");
    target.mIvSmall = Utils.castView(view, R.id.iv_small, "field 'mIvSmall'", ImageView.class);
    ivSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlListen = Utils.findRequiredViewAsType(source, R.id.ll_listen, "field 'mLlListen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_legend, "field 'mLlLegend' and method 'onViewClicked'");
    target.mLlLegend = Utils.castView(view, R.id.ll_legend, "field 'mLlLegend'", LinearLayout.class);
    llLegendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up by R.id.ic_tingli. The error message names only the field mIvTingli, so renaming
    // that id in the layout means changing this line too.
    target.mIvTingli = Utils.findRequiredViewAsType(source, R.id.ic_tingli, "field 'mIvTingli'", ImageView.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    target.mTvTingli = Utils.findRequiredViewAsType(source, R.id.tv_tingli, "field 'mTvTingli'", TextView.class);
  }

  /**
   * Releases everything the constructor set up. Calling it a second time throws, because target
   * has already been cleared.
   */
  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first while the fields are still nulled through the
    // local reference.
    AllSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field, clickable or not, is set to null, so the activity holds no view
    // references after unbind. Any activity code that runs later must expect these fields to be
    // null.
    target.mPdfView = null;
    target.mTvJoin = null;
    target.mTvTishi = null;
    target.mIvView = null;
    target.mCountTime = null;
    target.mLlTime = null;
    target.mTvTitle = null;
    target.mIvChoose = null;
    target.mRvSubject = null;
    target.mIvClose = null;
    target.mRvSheet = null;
    target.mRlAnswerSheet = null;
    target.mTvBack = null;
    target.mIvDraw = null;
    target.mIvUndo = null;
    target.mIvClear = null;
    target.mIvBlack = null;
    target.mLlBlack = null;
    target.mIvRed = null;
    target.mLlRed = null;
    target.mIvBlue = null;
    target.mLlBlue = null;
    target.mIvGreen = null;
    target.mLlGreen = null;
    target.mLlColor = null;
    target.mRlTool = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mPalette = null;
    target.mRlLeft = null;
    target.mView1 = null;
    target.mLlLabel = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mPaletteHand = null;
    target.mTvCancel = null;
    target.mTvSave = null;
    target.mView2 = null;
    target.mRlHand = null;
    target.mRlRight = null;
    target.mIvBig = null;
    target.mIvSmall = null;
    target.mLlListen = null;
    target.mLlLegend = null;
    target.mIvTingli = null;
    target.mIvGif = null;
    target.mTvTingli = null;

    // Listeners are removed through the views kept by this class, because the matching target
    // fields were already nulled above. Removing them drops the anonymous listeners, each of which
    // holds the activity.
    ivChooseView.setOnClickListener(null);
    ivChooseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivDrawView.setOnClickListener(null);
    ivDrawView = null;
    ivUndoView.setOnClickListener(null);
    ivUndoView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    llBlackView.setOnClickListener(null);
    llBlackView = null;
    llRedView.setOnClickListener(null);
    llRedView = null;
    llBlueView.setOnClickListener(null);
    llBlueView = null;
    llGreenView.setOnClickListener(null);
    llGreenView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBigView.setOnClickListener(null);
    ivBigView = null;
    ivSmallView.setOnClickListener(null);
    ivSmallView = null;
    // The last of the twenty stored views. A new clickable binding needs its own field, an
    // assignment in the constructor and a matching pair of lines here; otherwise its listener
    // keeps the activity reachable.
    llLegendView.setOnClickListener(null);
    llLegendView = null;
  }
}
