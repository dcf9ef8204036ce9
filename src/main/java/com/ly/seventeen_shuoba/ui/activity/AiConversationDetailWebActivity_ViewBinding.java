/*
 * Binds the two views of AiConversationDetailWebActivity's layout: the constructor looks up
 * web_view and video_view in the given root and assigns them to the activity's fields, failing if
 * either is missing or of the wrong type, and unbind() sets those fields back to null.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.utils.X5WebView;

public class AiConversationDetailWebActivity_ViewBinding implements Unbinder {
   private AiConversationDetailWebActivity target;

   public AiConversationDetailWebActivity_ViewBinding(AiConversationDetailWebActivity target, View source) {
      this.target = target;
      target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
      target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FrameLayout.class);
   }

   @Override
   public void unbind() {
      AiConversationDetailWebActivity target = this.target;
      // A second unbind() finds target already null and throws instead of clearing again.
      if (target != null) {
         this.target = null;
         target.mWebView = null;
         target.mVideoView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
