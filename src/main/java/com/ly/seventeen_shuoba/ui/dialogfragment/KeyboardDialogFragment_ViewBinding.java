/*
 * Binds KeyboardDialogFragment's web view and back icon; neither gets a listener here, because the
 * fragment sets the back icon's listener itself in initViews. unbind clears both fields once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;

public class KeyboardDialogFragment_ViewBinding implements Unbinder {
  private KeyboardDialogFragment target;

  public KeyboardDialogFragment_ViewBinding(KeyboardDialogFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", X5WebView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyboardDialogFragment target = this.target;
    // This throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mIvBack = null;
  }
}
