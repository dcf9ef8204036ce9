/*
 * Connects the views of EasyWrongBookActivity's inflated layout to that activity's fields, and
 * sends clicks on a subset of them to its onViewClicked method, in the style of ButterKnife's
 * generated binders. The constructor looks up each id under the given source view, casts it to the
 * type its field declares, and stores it on the activity. For clickable ids it also keeps its own
 * reference and installs a debouncing listener. unbind reverses both steps and may run only once
 * per binder. Afterwards the activity's bound fields are null and no clickable view still holds a
 * listener that points back at the activity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.king.signature.view.PaintView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object as a plain Unbinder and
 * release its views through that one call.
 */
public class EasyWrongBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, which treats
   * null here as its already-unbound marker.
   */
  private EasyWrongBookActivity target;

  /**
   * One field per id that gets a click listener, 31 in all. They exist only so unbind can detach
   * each listener; nothing else reads them.
   */
  private View viewIvBack;

  private View viewTvDelete;

  private View viewTvGrasp;

  /**
   * tv_next gets a listener but no activity field, so this reference is the only handle the binder
   * keeps on it.
   */
  private View viewTvNext;

  private View viewTvA;

  private View viewTvB;

  private View viewTvC;

  private View viewTvD;

  private View viewIvPic;

  private View viewTvCheck;

  private View viewTvTrue;

  private View viewTvFalse;

  private View viewTvFishA;

  private View viewTvFishB;

  private View viewTvFishC;

  private View viewTvFishD;

  private View viewTvFishE;

  private View viewTvFishF;

  private View viewTvFishG;

  private View viewTvFishH;

  private View viewTvFishI;

  private View viewTvFishJ;

  private View viewTvFishK;

  private View viewLlBlack;

  private View viewLlRed;

  private View viewLlBlue;

  private View viewLlGreen;

  /**
   * This field and the five after it belong to listener-only ids, which have no matching field on
   * the activity.
   */
  private View viewCloseTv;

  private View viewBacktrackingTv;

  private View viewEraserTv;

  private View viewColorTv;

  private View viewRubberTv;

  private View viewBackTv;

  /**
   * An id missing under source makes findRequiredView throw IllegalStateException, with the quoted
   * description in its message. A view of the wrong class makes castView throw in the same way. In
   * either case construction stops at that id, so every id named here must exist in the layout
   * with a compatible view class.
   */
  public EasyWrongBookActivity_ViewBinding(final EasyWrongBookActivity target, View source) {
    // Stored first, but the listeners below capture the final parameter rather than this field.
    // They therefore keep reaching the activity even after unbind clears the field, which is why
    // unbind must also detach them.
    this.target = target;

    View view;
    // Each clickable field follows the same four steps. findRequiredView fetches the untyped view,
    // castView narrows it to the field's type, the untyped reference is kept for unbind, and then
    // the listener is installed. The description string only feeds error messages.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still pending. A fast double tap therefore produces one doClick, and its enabled flag is
    // static, so near-simultaneous taps on two different controls also collapse to one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the raw clicked view to the same onViewClicked, so that method
        // must tell the controls apart from the view it receives. Any clickable id added here
        // needs a matching case there.
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call. It
    // keeps no extra reference, because there is no listener to remove later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvExam = Utils.findRequiredViewAsType(source, R.id.iv_exam, "field 'mIvExam'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound before tv_grasp even though its reference field is declared after. Order here only
    // decides which missing id fails first, so lookups can be reordered freely.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grasp, "field 'mTvGrasp' and method 'onViewClicked'");
    target.mTvGrasp = Utils.castView(view, R.id.tv_grasp, "field 'mTvGrasp'", TextView.class);
    viewTvGrasp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view_ is stored as a plain View with no cast, so whatever class the layout uses for that id
    // is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view_, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.tv_a, "field 'mTvA' and method 'onViewClicked'");
    target.mTvA = Utils.castView(view, R.id.tv_a, "field 'mTvA'", TextView.class);
    viewTvA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_b, "field 'mTvB' and method 'onViewClicked'");
    target.mTvB = Utils.castView(view, R.id.tv_b, "field 'mTvB'", TextView.class);
    viewTvB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c, "field 'mTvC' and method 'onViewClicked'");
    target.mTvC = Utils.castView(view, R.id.tv_c, "field 'mTvC'", TextView.class);
    viewTvC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_d, "field 'mTvD' and method 'onViewClicked'");
    target.mTvD = Utils.castView(view, R.id.tv_d, "field 'mTvD'", TextView.class);
    viewTvD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both are bound as RelativeLayout. Changing the layout element for rl_choose or rl_write to
    // another class would make the constructor throw as soon as the activity binds.
    target.mRlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'mRlChoose'", RelativeLayout.class);
    target.mRlWrite = Utils.findRequiredViewAsType(source, R.id.rl_write, "field 'mRlWrite'", RelativeLayout.class);
    target.mEtWrite = Utils.findRequiredViewAsType(source, R.id.et_write, "field 'mEtWrite'", EditText.class);
    // mView1 is cast to LinearLayout, while mView4 and mView5 are cast to TextView. Each cast is
    // checked against the class actually inflated for that id.
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1_, "field 'mView1'", LinearLayout.class);
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.view_4, "field 'mView4'", TextView.class);
    target.mTvAnswercontent = Utils.findRequiredViewAsType(source, R.id.tv_answercontent, "field 'mTvAnswercontent'", TextView.class);
    target.mView5 = Utils.findRequiredViewAsType(source, R.id.view_5, "field 'mView5'", TextView.class);
    // iv_pic is clickable with a field, unlike iv_gou just below, which is only read by the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGou = Utils.findRequiredViewAsType(source, R.id.iv_gou, "field 'mIvGou'", ImageView.class);
    target.mLlPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'mLlPic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like view_, view2_ is taken untyped, so the activity can only use View methods on mView2
    // without casting it itself.
    target.mView2 = Utils.findRequiredView(source, R.id.view2_, "field 'mView2'");
    target.mRlBoolean = Utils.findRequiredViewAsType(source, R.id.rl_boolean, "field 'mRlBoolean'", RelativeLayout.class);
    target.mRlFishing = Utils.findRequiredViewAsType(source, R.id.rl_fishing, "field 'mRlFishing'", RelativeLayout.class);
    // tv_true and tv_false share the same routing as the lettered choices. onViewClicked sees them
    // only as views, and whatever distinguishes them happens there.
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'mTvTrue' and method 'onViewClicked'");
    target.mTvTrue = Utils.castView(view, R.id.tv_true, "field 'mTvTrue'", TextView.class);
    viewTvTrue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_false, "field 'mTvFalse' and method 'onViewClicked'");
    target.mTvFalse = Utils.castView(view, R.id.tv_false, "field 'mTvFalse'", TextView.class);
    viewTvFalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eleven tv_fish ids, a through k, repeat the clickable pattern one after another. If one
    // is missing from the layout, the ones after it in this sequence are never bound.
    view = Utils.findRequiredView(source, R.id.tv_fish_a, "field 'mTvFishA' and method 'onViewClicked'");
    target.mTvFishA = Utils.castView(view, R.id.tv_fish_a, "field 'mTvFishA'", TextView.class);
    viewTvFishA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_b, "field 'mTvFishB' and method 'onViewClicked'");
    target.mTvFishB = Utils.castView(view, R.id.tv_fish_b, "field 'mTvFishB'", TextView.class);
    viewTvFishB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_c, "field 'mTvFishC' and method 'onViewClicked'");
    target.mTvFishC = Utils.castView(view, R.id.tv_fish_c, "field 'mTvFishC'", TextView.class);
    viewTvFishC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_d, "field 'mTvFishD' and method 'onViewClicked'");
    target.mTvFishD = Utils.castView(view, R.id.tv_fish_d, "field 'mTvFishD'", TextView.class);
    viewTvFishD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_e, "field 'mTvFishE' and method 'onViewClicked'");
    target.mTvFishE = Utils.castView(view, R.id.tv_fish_e, "field 'mTvFishE'", TextView.class);
    viewTvFishE = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_f, "field 'mTvFishF' and method 'onViewClicked'");
    target.mTvFishF = Utils.castView(view, R.id.tv_fish_f, "field 'mTvFishF'", TextView.class);
    viewTvFishF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_g, "field 'mTvFishG' and method 'onViewClicked'");
    target.mTvFishG = Utils.castView(view, R.id.tv_fish_g, "field 'mTvFishG'", TextView.class);
    viewTvFishG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_h, "field 'mTvFishH' and method 'onViewClicked'");
    target.mTvFishH = Utils.castView(view, R.id.tv_fish_h, "field 'mTvFishH'", TextView.class);
    viewTvFishH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_i, "field 'mTvFishI' and method 'onViewClicked'");
    target.mTvFishI = Utils.castView(view, R.id.tv_fish_i, "field 'mTvFishI'", TextView.class);
    viewTvFishI = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_j, "field 'mTvFishJ' and method 'onViewClicked'");
    target.mTvFishJ = Utils.castView(view, R.id.tv_fish_j, "field 'mTvFishJ'", TextView.class);
    viewTvFishJ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish_k, "field 'mTvFishK' and method 'onViewClicked'");
    target.mTvFishK = Utils.castView(view, R.id.tv_fish_k, "field 'mTvFishK'", TextView.class);
    viewTvFishK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both RecyclerViews are only looked up here. Their adapters and layout managers must be set
    // by the activity after binding, since this class touches nothing beyond the reference.
    target.mRvAbstract = Utils.findRequiredViewAsType(source, R.id.rv_abstract, "field 'mRvAbstract'", RecyclerView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    // palette and palette_hand must both inflate as PaintView or a subclass of it, otherwise
    // castView throws during binding.
    target.mPalette = Utils.findRequiredViewAsType(source, R.id.palette, "field 'mPalette'", PaintView.class);
    target.mRlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'mRlTool'", RelativeLayout.class);
    target.mRlHand = Utils.findRequiredViewAsType(source, R.id.rl_hand, "field 'mRlHand'", RelativeLayout.class);
    target.mPaletteHand = Utils.findRequiredViewAsType(source, R.id.palette_hand, "field 'mPaletteHand'", PaintView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    target.mRlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'mRlLeft'", RelativeLayout.class);
    target.mLlColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'mLlColor'", LinearLayout.class);
    // Each colour row binds its ImageView as a plain field and the enclosing ll_ row as the
    // clicked view. Android ImageViews are not clickable by default, so a tap on the image falls
    // through to the row's listener.
    target.mIvBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'mIvBlack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_black, "field 'mLlBlack' and method 'onViewClicked'");
    target.mLlBlack = Utils.castView(view, R.id.ll_black, "field 'mLlBlack'", LinearLayout.class);
    viewLlBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'mIvRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_red, "field 'mLlRed' and method 'onViewClicked'");
    target.mLlRed = Utils.castView(view, R.id.ll_red, "field 'mLlRed'", LinearLayout.class);
    viewLlRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvBlue = Utils.findRequiredViewAsType(source, R.id.iv_blue, "field 'mIvBlue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_blue, "field 'mLlBlue' and method 'onViewClicked'");
    target.mLlBlue = Utils.castView(view, R.id.ll_blue, "field 'mLlBlue'", LinearLayout.class);
    viewLlBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvGreen = Utils.findRequiredViewAsType(source, R.id.iv_green, "field 'mIvGreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_green, "field 'mLlGreen' and method 'onViewClicked'");
    target.mLlGreen = Utils.castView(view, R.id.ll_green, "field 'mLlGreen'", LinearLayout.class);
    viewLlGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // close_tv, backtracking_tv, eraser_tv, color_tv, rubber_tv and back_tv are listener-only. The
    // activity can reach them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.close_tv, "method 'onViewClicked'");
    viewCloseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backtracking_tv, "method 'onViewClicked'");
    viewBacktrackingTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraser_tv, "method 'onViewClicked'");
    viewEraserTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_tv, "method 'onViewClicked'");
    viewColorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rubber_tv, "method 'onViewClicked'");
    viewRubberTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    viewBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local so it can be cleared before the rest of the work. A second
    // call then finds null and throws, so unbind must be called exactly once per binder.
    EasyWrongBookActivity target = this.target ;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, including the clickable ones.
    // Activity code that touches these fields after unbind will see null rather than a stale view.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvExam = null;
    target.mTvType = null;
    target.mTvDelete = null;
    target.mTvGrasp = null;
    target.mView = null;
    target.mTvA = null;
    target.mTvB = null;
    target.mTvC = null;
    target.mTvD = null;
    target.mRlChoose = null;
    target.mRlWrite = null;
    target.mEtWrite = null;
    target.mView1 = null;
    target.mView4 = null;
    target.mTvAnswercontent = null;
    target.mView5 = null;
    target.mIvPic = null;
    target.mIvGou = null;
    target.mLlPic = null;
    target.mTvCheck = null;
    target.mView2 = null;
    target.mRlBoolean = null;
    target.mRlFishing = null;
    target.mTvTrue = null;
    target.mTvFalse = null;
    target.mTvFishA = null;
    target.mTvFishB = null;
    target.mTvFishC = null;
    target.mTvFishD = null;
    target.mTvFishE = null;
    target.mTvFishF = null;
    target.mTvFishG = null;
    target.mTvFishH = null;
    target.mTvFishI = null;
    target.mTvFishJ = null;
    target.mTvFishK = null;
    target.mRvAbstract = null;
    target.mRvLayout = null;
    target.mPalette = null;
    target.mRlTool = null;
    target.mRlHand = null;
    target.mPaletteHand = null;
    target.mRlRight = null;
    target.mRlLeft = null;
    target.mLlColor = null;
    target.mIvBlack = null;
    target.mLlBlack = null;
    target.mIvRed = null;
    target.mLlRed = null;
    target.mIvBlue = null;
    target.mLlBlue = null;
    target.mIvGreen = null;
    target.mLlGreen = null;

    // Listeners are detached because each one captured the activity. Clearing only the fields
    // above would leave these views referencing it. The references are non-null here because
    // findRequiredView never returns null and a binder only exists once its constructor has
    // finished.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvGrasp.setOnClickListener(null);
    viewTvGrasp = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvA.setOnClickListener(null);
    viewTvA = null;
    viewTvB.setOnClickListener(null);
    viewTvB = null;
    viewTvC.setOnClickListener(null);
    viewTvC = null;
    viewTvD.setOnClickListener(null);
    viewTvD = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvTrue.setOnClickListener(null);
    viewTvTrue = null;
    viewTvFalse.setOnClickListener(null);
    viewTvFalse = null;
    viewTvFishA.setOnClickListener(null);
    viewTvFishA = null;
    viewTvFishB.setOnClickListener(null);
    viewTvFishB = null;
    viewTvFishC.setOnClickListener(null);
    viewTvFishC = null;
    viewTvFishD.setOnClickListener(null);
    viewTvFishD = null;
    viewTvFishE.setOnClickListener(null);
    viewTvFishE = null;
    viewTvFishF.setOnClickListener(null);
    viewTvFishF = null;
    viewTvFishG.setOnClickListener(null);
    viewTvFishG = null;
    viewTvFishH.setOnClickListener(null);
    viewTvFishH = null;
    viewTvFishI.setOnClickListener(null);
    viewTvFishI = null;
    viewTvFishJ.setOnClickListener(null);
    viewTvFishJ = null;
    viewTvFishK.setOnClickListener(null);
    viewTvFishK = null;
    viewLlBlack.setOnClickListener(null);
    viewLlBlack = null;
    viewLlRed.setOnClickListener(null);
    viewLlRed = null;
    viewLlBlue.setOnClickListener(null);
    viewLlBlue = null;
    viewLlGreen.setOnClickListener(null);
    viewLlGreen = null;
    // Listener-only ids are released the same way as the rest. A newly added clickable id needs a
    // reference field, a bind step in the constructor, and a matching pair of lines in this block.
    viewCloseTv.setOnClickListener(null);
    viewCloseTv = null;
    viewBacktrackingTv.setOnClickListener(null);
    viewBacktrackingTv = null;
    viewEraserTv.setOnClickListener(null);
    viewEraserTv = null;
    viewColorTv.setOnClickListener(null);
    viewColorTv = null;
    viewRubberTv.setOnClickListener(null);
    viewRubberTv = null;
    viewBackTv.setOnClickListener(null);
    viewBackTv = null;
  }
}
