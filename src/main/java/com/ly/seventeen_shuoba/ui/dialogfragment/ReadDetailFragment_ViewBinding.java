/*
 * Assigns ReadDetailFragment's header, text and two list fields from the inflated layout, and sets
 * them to null on unbind. No click handlers are bound here; the header's listener is set in the
 * fragment's own code.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ReadDetailFragment_ViewBinding implements Unbinder {
  private ReadDetailFragment target;

  /**
   * Each lookup throws at bind time if its id is missing or the view has another type.
   */
  public ReadDetailFragment_ViewBinding(ReadDetailFragment target, View source) {
    this.target = target;

    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
    target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadDetailFragment target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHead = null;
    target.mTvContent = null;
    target.mRvLayout = null;
    target.mRvProgress = null;
  }
}
