/*
 * Binds ExchangeSuccessDialogfragment's two text views and sends taps on exchange_tv_next to the
 * fragment's no-argument onViewClicked. unbind clears both fields and that one listener, and it
 * may run only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ExchangeSuccessDialogfragment_ViewBinding implements Unbinder {
  private ExchangeSuccessDialogfragment target;

  private View exchangeTvNextView;

  public ExchangeSuccessDialogfragment_ViewBinding(
    final ExchangeSuccessDialogfragment target,
    View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the layout has no exchange_tv_num, the constructor throws
    // before any listener is attached.
    target.mExchangeTvNum = Utils.findRequiredViewAsType(source, R.id.exchange_tv_num, "field 'mExchangeTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_tv_next, "field 'mExchangeTvNext' and method 'onViewClicked'");
    target.mExchangeTvNext = Utils.castView(view, R.id.exchange_tv_next, "field 'mExchangeTvNext'", TextView.class);
    // The raw view is kept so that unbind can detach the listener even after mExchangeTvNext has
    // been set to null.
    exchangeTvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view argument is dropped because the target method takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeSuccessDialogfragment target = this.target;
    // This throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExchangeTvNum = null;
    target.mExchangeTvNext = null;

    exchangeTvNextView.setOnClickListener(null);
    exchangeTvNextView = null;
  }
}
