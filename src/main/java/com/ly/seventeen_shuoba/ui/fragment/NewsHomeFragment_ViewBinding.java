/*
 * Looks up thirteen views by id and stores them in the fragment's fields. It then puts debounced
 * click listeners on sixteen ids, and every one forwards to the single onViewClicked, which must
 * tell the tapped view apart by its id. unbind reverses both steps and may run only once per
 * binding. The binding is created once the fragment's view exists, and unbind belongs where that
 * view is torn down.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ly.seventeen_shuoba.R;
import com.youth.banner.Banner;

/**
 * Binds NewsHomeFragment's @BindView fields and its @OnClick ids, in the shape ButterKnife's
 * generated bindings take (no annotation processor runs in this build).
 */
public class NewsHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set from the constructor until unbind; unbind uses its null value to detect a second call.
   */
  private NewsHomeFragment target;
  /**
   * The clickable views are kept here as well as in the target's fields so unbind can take their
   * listeners off. Only three of them (rl_click, rl_homework, tv_wrong) are also target fields,
   * and unbind nulls those fields before it reaches these.
   */
  private View view_iv_avatar;
  private View view_ll_five;
  private View view_ll_four;
  private View view_ll_own_vocabulary;
  private View view_ll_sound_resource;
  private View view_ll_speak_textbook;
  private View view_ll_theme_ai_talk;
  private View view_ll_top_picture_book;
  private View view_rl_click;
  private View view_rl_homework;
  private View view_rl_sprint_four;
  private View view_rl_sprint_one;
  private View view_rl_sprint_three;
  private View view_rl_sprint_two;
  private View view_tv_exam_record;
  private View view_tv_wrong;

  public NewsHomeFragment_ViewBinding(final NewsHomeFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, and the quoted text names the field in that error. A layout change that drops or
    // retypes one of these views therefore fails at bind time, not later as a null.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'mTvWrong'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", LinearLayout.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'mView2'", LinearLayout.class);
    // mView3 and mView4 are TextViews, while the other numbered views are LinearLayouts. Retyping
    // one in the layout means changing the class here and the field's type together.
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", TextView.class);
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'mView4'", TextView.class);
    target.mView5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'mView5'", LinearLayout.class);
    target.mLlFlower = Utils.findRequiredViewAsType(source, R.id.ll_flower, "field 'mLlFlower'", LinearLayout.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mRlHomework = Utils.findRequiredViewAsType(source, R.id.rl_homework, "field 'mRlHomework'", RelativeLayout.class);
    target.mTvThousandNull = Utils.findRequiredViewAsType(source, R.id.tv_thousand_null, "field 'mTvThousandNull'", TextView.class);
    target.mRlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'mRlClick'", RelativeLayout.class);
    // One local is reused for every lookup, so each result is copied to its own field straight
    // away, before the next lookup overwrites it.
    View view;
    // The description names the click method, so a missing id reports the handler instead of a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'onViewClicked'");
    view_iv_avatar = view;
    // The debouncing listener ignores a repeat click until the first has been handled, so a quick
    // double tap does not run onViewClicked twice, for example opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, and the fragment's single handler branches on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five, "method 'onViewClicked'");
    view_ll_five = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_four, "method 'onViewClicked'");
    view_ll_four = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_own_vocabulary, "method 'onViewClicked'");
    view_ll_own_vocabulary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sound_resource, "method 'onViewClicked'");
    view_ll_sound_resource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speak_textbook, "method 'onViewClicked'");
    view_ll_speak_textbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_theme_ai_talk, "method 'onViewClicked'");
    view_ll_theme_ai_talk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_picture_book, "method 'onViewClicked'");
    view_ll_top_picture_book = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_click is bound twice, as the field mRlClick above and as a click source here; both
    // references are the same view.
    view = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    view_rl_click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_homework is likewise both the field mRlHomework and a click source.
    view = Utils.findRequiredView(source, R.id.rl_homework, "method 'onViewClicked'");
    view_rl_homework = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sprint_four, "method 'onViewClicked'");
    view_rl_sprint_four = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sprint_one, "method 'onViewClicked'");
    view_rl_sprint_one = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sprint_three, "method 'onViewClicked'");
    view_rl_sprint_three = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sprint_two, "method 'onViewClicked'");
    view_rl_sprint_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_record, "method 'onViewClicked'");
    view_tv_exam_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_wrong is likewise both the field mTvWrong and a click source.
    view = Utils.findRequiredView(source, R.id.tv_wrong, "method 'onViewClicked'");
    view_tv_wrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes, first the target's fields and then the stored listeners.
   */
  @Override
  public void unbind() {
    NewsHomeFragment target = this.target;
    // A second call throws instead of returning quietly, so a lifecycle that unbinds twice fails
    // at this line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the check above.
    this.target = null;

    // Nulling drops the fragment's references to views of a hierarchy that is going away. Fragment
    // code that runs after unbind and touches these fields will find null.
    target.mHomeBanner = null;
    target.mTvName = null;
    target.mTvWrong = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mView4 = null;
    target.mView5 = null;
    target.mLlFlower = null;
    target.mRvLayout = null;
    target.mRlHomework = null;
    target.mTvThousandNull = null;
    target.mRlClick = null;

    // Each anonymous listener holds the fragment, so removing the listeners stops views that
    // outlive the binding from keeping the fragment reachable.
    view_iv_avatar.setOnClickListener(null);
    view_iv_avatar = null;
    view_ll_five.setOnClickListener(null);
    view_ll_five = null;
    view_ll_four.setOnClickListener(null);
    view_ll_four = null;
    view_ll_own_vocabulary.setOnClickListener(null);
    view_ll_own_vocabulary = null;
    view_ll_sound_resource.setOnClickListener(null);
    view_ll_sound_resource = null;
    view_ll_speak_textbook.setOnClickListener(null);
    view_ll_speak_textbook = null;
    view_ll_theme_ai_talk.setOnClickListener(null);
    view_ll_theme_ai_talk = null;
    view_ll_top_picture_book.setOnClickListener(null);
    view_ll_top_picture_book = null;
    view_rl_click.setOnClickListener(null);
    view_rl_click = null;
    view_rl_homework.setOnClickListener(null);
    view_rl_homework = null;
    view_rl_sprint_four.setOnClickListener(null);
    view_rl_sprint_four = null;
    view_rl_sprint_one.setOnClickListener(null);
    view_rl_sprint_one = null;
    view_rl_sprint_three.setOnClickListener(null);
    view_rl_sprint_three = null;
    view_rl_sprint_two.setOnClickListener(null);
    view_rl_sprint_two = null;
    view_tv_exam_record.setOnClickListener(null);
    view_tv_exam_record = null;
    view_tv_wrong.setOnClickListener(null);
    view_tv_wrong = null;
  }
}
