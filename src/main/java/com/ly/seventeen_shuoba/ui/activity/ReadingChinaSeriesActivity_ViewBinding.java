/*
 * Binds the three clickable views of ReadingChinaSeriesActivity to its fields and routes each of
 * their clicks to onViewClicked, which tells them apart by view id. Each view is kept in a field
 * of its own so that unbind can remove its listener. unbind then clears the activity's fields and
 * throws if the binding was already cleared.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ReadingChinaSeriesActivity_ViewBinding implements Unbinder {
  private ReadingChinaSeriesActivity target;

  private View ivBackView;

  private View rlIntroductionView;

  private View rlMapView;

  public ReadingChinaSeriesActivity_ViewBinding(final ReadingChinaSeriesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so the layout
    // ids and the annotations must match.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a rapid second tap, so the introduction or map screen is opened only once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIntroduction, "field 'rlIntroduction' and method 'onViewClicked'");
    target.rlIntroduction = Utils.castView(view, R.id.rlIntroduction, "field 'rlIntroduction'", RelativeLayout.class);
    rlIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMap, "field 'rlMap' and method 'onViewClicked'");
    target.rlMap = Utils.castView(view, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    rlMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReadingChinaSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlIntroduction = null;
    target.rlMap = null;

    // Each stored view loses its listener before its reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlIntroductionView.setOnClickListener(null);
    rlIntroductionView = null;
    rlMapView.setOnClickListener(null);
    rlMapView = null;
  }
}
