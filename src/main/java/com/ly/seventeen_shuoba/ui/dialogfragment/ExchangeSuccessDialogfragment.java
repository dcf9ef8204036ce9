/*
 * A centered dialog built from dialog_exchange_success; a tap on exchange_tv_next dismisses it.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;

public class ExchangeSuccessDialogfragment extends BaseDialogFragment {
  @BindView(R.id.exchange_tv_num)
  TextView mExchangeTvNum;

  @BindView(R.id.exchange_tv_next)
  TextView mExchangeTvNext;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_exchange_success;
  }


  @Override
  public boolean isCenter() {
    return true;
  }

  /**
   * Only one id is bound, so the handler needs no View argument to know which view was tapped.
   */
  @OnClick({R.id.exchange_tv_next})
  public void onViewClicked() {
    dismiss();
  }
}
