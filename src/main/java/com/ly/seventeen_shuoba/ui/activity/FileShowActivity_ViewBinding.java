/*
 * Binds the file viewer's web view and video player into the activity's fields and routes
 * back-icon clicks to onViewClicked. unbind undoes both, and it throws if called twice.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class FileShowActivity_ViewBinding implements Unbinder {
  private FileShowActivity target;

  private View backView;

  public FileShowActivity_ViewBinding(final FileShowActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'mJzPlayer'", MyJZVideoPlayer.class);
    View view;
    // The back icon has no field, only a click method. The view is kept in backView solely so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FileShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mJzPlayer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
