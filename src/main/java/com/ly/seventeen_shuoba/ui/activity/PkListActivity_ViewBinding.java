/*
 * Binds PkListActivity's header and list views by id, failing at once if one is missing or of the
 * wrong type. It routes settings clicks to the no-argument onViewClicked. unbind clears those
 * fields and the listener and may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class PkListActivity_ViewBinding implements Unbinder {
  private PkListActivity target;

  /**
   * Kept so unbind can remove the click listener after the field has been nulled.
   */
  private View settingsView;

  public PkListActivity_ViewBinding(final PkListActivity target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'mIvSettings' and method 'onViewClicked'");
    target.mIvSettings = Utils.castView(view, R.id.iv_settings, "field 'mIvSettings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mClTopBar = Utils.findRequiredViewAsType(source, R.id.cl_top_bar, "field 'mClTopBar'", ConstraintLayout.class);
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mRvPkList = Utils.findRequiredViewAsType(source, R.id.rv_pk_list, "field 'mRvPkList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PkListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvUsername = null;
    target.mIvSettings = null;
    target.mClTopBar = null;
    target.mTvHeaderTitle = null;
    target.mRvPkList = null;

    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
