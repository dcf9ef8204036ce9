/*
 * Looks up the screenshot screen's views by id under a source root, writes them into
 * ScreenshotActivity's fields, and attaches a debounced click listener to 28 of them. Each
 * listener forwards the clicked View to the activity's single onViewClicked(View) handler. The
 * constructor binds everything eagerly and fails fast on a missing or mistyped view, and unbind
 * reverses it. The 28 extra View fields exist only so unbind can detach those listeners. Each
 * instance can be unbound once, after which both the activity's fields and this object's
 * references are null.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.ly.seventeen_shuoba.widget.NewPhotoCropView;

public class ScreenshotActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind and doubles as the already-unbound flag. The listeners never read it,
   * because they capture the constructor parameter of the same name instead.
   */
  private ScreenshotActivity activity;

  /**
   * This field and the 27 like it below hold the raw clickable views, kept apart from the
   * activity's typed fields so unbind can still remove the listeners after those fields are
   * nulled.
   */
  private View ivOkView;

  private View ivCloseView;

  private View ivRestartView;

  private View ivClose2View;

  private View tvRestartView;

  private View tvAView;

  private View tvBView;

  private View tvCView;

  private View tvDView;

  private View tvFishAView;

  private View tvFishBView;

  private View tvFishCView;

  private View tvFishDView;

  private View tvFishEView;

  private View tvFishFView;

  private View tvFishGView;

  private View tvFishHView;

  private View ivPicView;

  private View tvSaveView;

  private View tvChooseView;

  private View tvWriteView;

  private View tvPicView;

  private View tvMutipleChooseView;

  private View tvFishingView;

  private View tvBooleanView;

  private View tvTrueView;

  private View tvFalseView;

  private View ivDeleteView;

  /**
   * source is the root searched for every id. Lookups run in the order written, and the first
   * missing id or wrong type throws IllegalStateException carrying the quoted description. Fields
   * assigned before that point stay assigned, with their listeners already attached.
   */
  public ScreenshotActivity_ViewBinding(ScreenshotActivity activity, View source) {
    this.activity = activity;

    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call.
    // An id that exists in the layout but belongs to another widget class fails here rather than
    // at first use.
    activity.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
    activity.mPcvLayout = Utils.findRequiredViewAsType(source, R.id.pcv_layout, "field 'mPcvLayout'", NewPhotoCropView.class);
    View view;
    // Clickable views are found as a plain View first and cast afterwards, so the same untyped
    // reference can be kept in ivOkView for unbind. The description names both the field and the
    // method so an error points at either.
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mIvOk' and method 'onViewClicked'");
    activity.mIvOk = Utils.castView(view, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
    ivOkView = view;
    // DebouncingOnClickListener shares one static enabled flag among all its instances. After a
    // click it drops further clicks on any debounced view until a reset posted to the main thread
    // runs, so two quick taps, say on tv_a and then tv_b, deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so the one handler receives which of the 28 views was
        // clicked.
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    activity.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_restart, "field 'mIvRestart' and method 'onViewClicked'");
    activity.mIvRestart = Utils.castView(view, R.id.iv_restart, "field 'mIvRestart'", ImageView.class);
    ivRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close2, "field 'mIvClose2' and method 'onViewClicked'");
    activity.mIvClose2 = Utils.castView(view, R.id.iv_close2, "field 'mIvClose2'", ImageView.class);
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound without a listener, so taps on this image never reach onViewClicked through this
    // binding.
    activity.mIvScreenimg = Utils.findRequiredViewAsType(source, R.id.iv_screenimg, "field 'mIvScreenimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'mTvRestart' and method 'onViewClicked'");
    activity.mTvRestart = Utils.castView(view, R.id.tv_restart, "field 'mTvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // R.id.view must be a TextView even though its name suggests otherwise. By contrast, mView1
    // below is taken as a plain View with no cast, so any widget type passes for it.
    activity.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", TextView.class);
    activity.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    activity.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    view = Utils.findRequiredView(source, R.id.tv_a, "field 'mTvA' and method 'onViewClicked'");
    activity.mTvA = Utils.castView(view, R.id.tv_a, "field 'mTvA'", TextView.class);
    tvAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_b, "field 'mTvB' and method 'onViewClicked'");
    activity.mTvB = Utils.castView(view, R.id.tv_b, "field 'mTvB'", TextView.class);
    tvBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c, "field 'mTvC' and method 'onViewClicked'");
    activity.mTvC = Utils.castView(view, R.id.tv_c, "field 'mTvC'", TextView.class);
    tvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_d, "field 'mTvD' and method 'onViewClicked'");
    activity.mTvD = Utils.castView(view, R.id.tv_d, "field 'mTvD'", TextView.class);
    tvDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The eight entries A to H repeat the pattern used for tv_a to tv_d with their own ids. Each
    // gets its own listener instance, and all of them share the debounce flag.
    view = Utils.findRequiredView(source, R.id.tv_fishA, "field 'mTvFishA' and method 'onViewClicked'");
    activity.mTvFishA = Utils.castView(view, R.id.tv_fishA, "field 'mTvFishA'", TextView.class);
    tvFishAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishB, "field 'mTvFishB' and method 'onViewClicked'");
    activity.mTvFishB = Utils.castView(view, R.id.tv_fishB, "field 'mTvFishB'", TextView.class);
    tvFishBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishC, "field 'mTvFishC' and method 'onViewClicked'");
    activity.mTvFishC = Utils.castView(view, R.id.tv_fishC, "field 'mTvFishC'", TextView.class);
    tvFishCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishD, "field 'mTvFishD' and method 'onViewClicked'");
    activity.mTvFishD = Utils.castView(view, R.id.tv_fishD, "field 'mTvFishD'", TextView.class);
    tvFishDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishE, "field 'mTvFishE' and method 'onViewClicked'");
    activity.mTvFishE = Utils.castView(view, R.id.tv_fishE, "field 'mTvFishE'", TextView.class);
    tvFishEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishF, "field 'mTvFishF' and method 'onViewClicked'");
    activity.mTvFishF = Utils.castView(view, R.id.tv_fishF, "field 'mTvFishF'", TextView.class);
    tvFishFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishG, "field 'mTvFishG' and method 'onViewClicked'");
    activity.mTvFishG = Utils.castView(view, R.id.tv_fishG, "field 'mTvFishG'", TextView.class);
    tvFishGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishH, "field 'mTvFishH' and method 'onViewClicked'");
    activity.mTvFishH = Utils.castView(view, R.id.tv_fishH, "field 'mTvFishH'", TextView.class);
    tvFishHView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mRlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'mRlChoose'", RelativeLayout.class);
    activity.mRlBoolean = Utils.findRequiredViewAsType(source, R.id.rl_boolean, "field 'mRlBoolean'", RelativeLayout.class);
    // The text field gets no click listener, so typing and focusing it are not routed through
    // onViewClicked.
    activity.mEtWrite = Utils.findRequiredViewAsType(source, R.id.et_write, "field 'mEtWrite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    activity.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    activity.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    activity.mLlSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'mLlSave'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose' and method 'onViewClicked'");
    activity.mTvChoose = Utils.castView(view, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write, "field 'mTvWrite' and method 'onViewClicked'");
    activity.mTvWrite = Utils.castView(view, R.id.tv_write, "field 'mTvWrite'", TextView.class);
    tvWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTvPic' and method 'onViewClicked'");
    activity.mTvPic = Utils.castView(view, R.id.tv_pic, "field 'mTvPic'", TextView.class);
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mutiple_choose, "field 'mTvMutipleChoose' and method 'onViewClicked'");
    activity.mTvMutipleChoose = Utils.castView(view, R.id.tv_mutiple_choose, "field 'mTvMutipleChoose'", TextView.class);
    tvMutipleChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fishing, "field 'mTvFishing' and method 'onViewClicked'");
    activity.mTvFishing = Utils.castView(view, R.id.tv_fishing, "field 'mTvFishing'", TextView.class);
    tvFishingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", LinearLayout.class);
    activity.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_boolean, "field 'mTvBoolean' and method 'onViewClicked'");
    activity.mTvBoolean = Utils.castView(view, R.id.tv_boolean, "field 'mTvBoolean'", TextView.class);
    tvBooleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'mTvTrue' and method 'onViewClicked'");
    activity.mTvTrue = Utils.castView(view, R.id.tv_true, "field 'mTvTrue'", TextView.class);
    tvTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_false, "field 'mTvFalse' and method 'onViewClicked'");
    activity.mTvFalse = Utils.castView(view, R.id.tv_false, "field 'mTvFalse'", TextView.class);
    tvFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    activity.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Last lookup. It runs only if every earlier id resolved, so after a failure every field from
    // the failing id onward stays unset.
    activity.mRlFishing = Utils.findRequiredViewAsType(source, R.id.rl_fishing, "field 'mRlFishing'", RelativeLayout.class);
  }

  /**
   * Undoes the constructor in two passes: first the activity's 42 view fields, then the 28
   * listeners and their stored views.
   */
  @Override
  public void unbind() {
    ScreenshotActivity target = activity;
    // A second call finds the field already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the cleanup below, so the instance counts as spent from this point on.
    activity = null;

    // Dropping these references lets the views be collected once the activity is gone. The
    // activity must not read these fields after unbind.
    target.mPdfView = null;
    target.mPcvLayout = null;
    target.mIvOk = null;
    target.mIvClose = null;
    target.mIvRestart = null;
    target.mIvClose2 = null;
    target.mIvScreenimg = null;
    target.mTvRestart = null;
    target.mView = null;
    target.mLlType = null;
    target.mView1 = null;
    target.mTvA = null;
    target.mTvB = null;
    target.mTvC = null;
    target.mTvD = null;
    target.mTvFishA = null;
    target.mTvFishB = null;
    target.mTvFishC = null;
    target.mTvFishD = null;
    target.mTvFishE = null;
    target.mTvFishF = null;
    target.mTvFishG = null;
    target.mTvFishH = null;
    target.mRlChoose = null;
    target.mRlBoolean = null;
    target.mEtWrite = null;
    target.mIvPic = null;
    target.mTvSave = null;
    target.mView2 = null;
    target.mLlSave = null;
    target.mTvChoose = null;
    target.mTvWrite = null;
    target.mTvPic = null;
    target.mTvMutipleChoose = null;
    target.mTvFishing = null;
    target.mLlPic = null;
    target.mView3 = null;
    target.mTvBoolean = null;
    target.mTvTrue = null;
    target.mTvFalse = null;
    target.mIvDelete = null;
    target.mRlFishing = null;

    // Each anonymous listener holds the activity through the captured constructor argument, which
    // nulling the field above does not release. Detaching the listener from its view breaks that
    // link, and nulling the field afterwards drops this binding's hold on the view.
    ivOkView.setOnClickListener(null);
    ivOkView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivRestartView.setOnClickListener(null);
    ivRestartView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    tvAView.setOnClickListener(null);
    tvAView = null;
    tvBView.setOnClickListener(null);
    tvBView = null;
    tvCView.setOnClickListener(null);
    tvCView = null;
    tvDView.setOnClickListener(null);
    tvDView = null;
    tvFishAView.setOnClickListener(null);
    tvFishAView = null;
    tvFishBView.setOnClickListener(null);
    tvFishBView = null;
    tvFishCView.setOnClickListener(null);
    tvFishCView = null;
    tvFishDView.setOnClickListener(null);
    tvFishDView = null;
    tvFishEView.setOnClickListener(null);
    tvFishEView = null;
    tvFishFView.setOnClickListener(null);
    tvFishFView = null;
    tvFishGView.setOnClickListener(null);
    tvFishGView = null;
    tvFishHView.setOnClickListener(null);
    tvFishHView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    tvWriteView.setOnClickListener(null);
    tvWriteView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvMutipleChooseView.setOnClickListener(null);
    tvMutipleChooseView = null;
    tvFishingView.setOnClickListener(null);
    tvFishingView = null;
    tvBooleanView.setOnClickListener(null);
    tvBooleanView = null;
    tvTrueView.setOnClickListener(null);
    tvTrueView = null;
    tvFalseView.setOnClickListener(null);
    tvFalseView = null;
    // Final pair, matching the last listener set in the constructor.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
