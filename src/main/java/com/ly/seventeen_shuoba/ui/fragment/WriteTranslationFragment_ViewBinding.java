/*
 * Connects a WriteTranslationFragment to its inflated layout by looking up six views by id and
 * storing them in the fragment's fields. unbind nulls those fields, which is why the fragment
 * checks several of them for null before use.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class WriteTranslationFragment_ViewBinding implements Unbinder {
  private WriteTranslationFragment target;

  public WriteTranslationFragment_ViewBinding(WriteTranslationFragment target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'mRvBottom'", RecyclerView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    // The summary row is stored as a plain View, so any view type in the layout fits this field.
    target.mRlSummary = Utils.findRequiredView(source, R.id.rl_summary, "field 'mRlSummary'");
    target.mTvSummaryCount = Utils.findRequiredViewAsType(source, R.id.tv_summary_count, "field 'mTvSummaryCount'", TextView.class);
  }

  @Override
  public void unbind() {
    WriteTranslationFragment target = this.target;
    // A binding can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvTop = null;
    target.mRvBottom = null;
    target.mTvNull = null;
    target.mRlSummary = null;
    target.mTvSummaryCount = null;
  }
}
