/*
 * Looks up each view of ViewingType16Fragment by id in the given root view, assigns it to the
 * matching field, and sets those fields back to null on unbind.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ViewingType16Fragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment's fields; null afterward marks the binding as
   * cleared.
   */
  private ViewingType16Fragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type; the
   * quoted text names the field in that error message.
   */
  public ViewingType16Fragment_ViewBinding(ViewingType16Fragment target, View source) {
    this.target = target;

    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", ImageView.class);
    target.mIvLabaBig = Utils.findRequiredViewAsType(source, R.id.iv_laba_big, "field 'mIvLabaBig'", ImageView.class);
    target.mIvLabaSub = Utils.findRequiredViewAsType(source, R.id.iv_laba_sub, "field 'mIvLabaSub'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'mView3'", ImageView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mLlPrepareTime = Utils.findRequiredViewAsType(source, R.id.ll_prepare_time, "field 'mLlPrepareTime'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlSubRecordTime = Utils.findRequiredViewAsType(source, R.id.ll_sub_record_time, "field 'mLlSubRecordTime'", LinearLayout.class);
    target.mTvSubTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_time, "field 'mTvSubTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewingType16Fragment target = this.target;
    // A second call to unbind throws, because the next line clears target the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the destroyed layout.
    target.mView1 = null;
    target.mIvLabaBig = null;
    target.mIvLabaSub = null;
    target.mTvContent = null;
    target.mView3 = null;
    target.mRvLayout = null;
    target.mLlRoot = null;
    target.mLlPrepareTime = null;
    target.mTvTime = null;
    target.mLlSubRecordTime = null;
    target.mTvSubTime = null;
  }
}
