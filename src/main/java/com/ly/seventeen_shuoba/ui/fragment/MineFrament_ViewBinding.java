/*
 * Binds MineFrament's view fields and click handlers when constructed, and undoes both on unbind.
 * Each field is looked up by id in source. Eight rows are also routed to target.onViewClicked
 * through debouncing listeners, and those eight views are kept in this object, since four of them
 * have no field in the fragment, so that unbind can still remove every listener.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFrament_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it first so that a second unbind throws.
   */
  private MineFrament target;

  private View moneyView;

  private View payHistoryView;

  private View changePasswordView;

  private View cvView;

  private View customerServiceView;

  private View setView;

  private View shellListView;

  private View listeningView;

  public MineFrament_ViewBinding(MineFrament target, View source) {
    this.target = target;

    // A reused local for views that get a listener. Views that also need a field are found without
    // a type, cast into the field, saved, and then given the listener.
    View view;
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", RoundedImageView.class);
    target.mTvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'mTvStudent'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
    target.mRlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'mRlVip'", RelativeLayout.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'mLlMoney' and method 'onViewClicked'");
    target.mLlMoney = Utils.castView(view, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    moneyView = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
    // thread has finished handling the current one, so a fast double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPayHistroy = Utils.findRequiredViewAsType(source, R.id.tv_pay_histroy, "field 'mTvPayHistroy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_histroy, "field 'mLlPayHistroy' and method 'onViewClicked'");
    target.mLlPayHistroy = Utils.castView(view, R.id.ll_pay_histroy, "field 'mLlPayHistroy'", LinearLayout.class);
    payHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_passWord, "field 'mLlChangPassWord' and method 'onViewClicked'");
    target.mLlChangPassWord = Utils.castView(view, R.id.ll_change_passWord, "field 'mLlChangPassWord'", LinearLayout.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mRlUser'", RelativeLayout.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLlCheckNetwork = Utils.findRequiredViewAsType(source, R.id.ll_check_network, "field 'mLlCheckNetwork'", LinearLayout.class);
    target.mLlExamHistroy = Utils.findRequiredViewAsType(source, R.id.ll_exam_histroy, "field 'mLlExamHistroy'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mLlPhoneBind = Utils.findRequiredViewAsType(source, R.id.ll_phone_bind, "field 'mLlPhoneBind'", RelativeLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cv, "field 'mTvCv' and method 'onViewClicked'");
    target.mTvCv = Utils.castView(view, R.id.tv_cv, "field 'mTvCv'", TextView.class);
    cvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four rows only need the click handler, so the error message names just the method and
    // no fragment field is written.
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shell_list, "method 'onViewClicked'");
    shellListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_listening, "method 'onViewClicked'");
    listeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared before the listeners are removed, so the removal below has to use
    // the views saved in this object rather than the fragment's fields.
    target.mIvUser = null;
    target.mTvStudent = null;
    target.mTvSchool = null;
    target.mBtnEnter = null;
    target.mRlVip = null;
    target.mTvVip = null;
    target.mTvMoney = null;
    target.mLlMoney = null;
    target.mTvPayHistroy = null;
    target.mLlPayHistroy = null;
    target.mLlChangPassWord = null;
    target.mIvVip = null;
    target.mRlUser = null;
    target.mTvPay = null;
    target.mLlCheckNetwork = null;
    target.mLlExamHistroy = null;
    target.mLlPhone = null;
    target.mLlPhoneBind = null;
    target.mTvPhone = null;
    target.mTvUsername = null;
    target.mTvCv = null;

    // Removing each listener drops the anonymous class's reference to the fragment, and each saved
    // view is then released.
    moneyView.setOnClickListener(null);
    moneyView = null;
    payHistoryView.setOnClickListener(null);
    payHistoryView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    cvView.setOnClickListener(null);
    cvView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    setView.setOnClickListener(null);
    setView = null;
    shellListView.setOnClickListener(null);
    shellListView = null;
    listeningView.setOnClickListener(null);
    listeningView = null;
  }
}
