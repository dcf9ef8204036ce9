/*
 * Binds AiConversationPreviewActivity's layout: the constructor finds five views by id, assigns
 * them to the activity's fields with type checks, and sends clicks on tv_back and tv_start to
 * onViewClicked through DebouncingOnClickListener. The two clickable views are kept in fields so
 * unbind() can remove their listeners as well as clear the activity's references.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class AiConversationPreviewActivity_ViewBinding implements Unbinder {
   private AiConversationPreviewActivity target;
   /**
    * Kept only so unbind() can detach the click listeners; the activity's own view fields are
    * nulled separately.
    */
   private View backView;
   private View startView;

   public AiConversationPreviewActivity_ViewBinding(final AiConversationPreviewActivity target, View source) {
      this.target = target;
      // findRequiredView throws with the given description if the id is missing, and castView then
      // checks the type before the field is set.
      View view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
      target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", ImageView.class);
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
      target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
      target.mTvTaskContent = Utils.findRequiredViewAsType(source, R.id.tv_task_content, "field 'mTvTaskContent'", TextView.class);
      view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
      target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", LinearLayout.class);
      this.startView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      AiConversationPreviewActivity target = this.target;
      // A second unbind() finds target null and throws instead of touching views that are already
      // cleared.
      if (target != null) {
         this.target = null;
         target.mTvBack = null;
         target.mIvCover = null;
         target.mTvTitle = null;
         target.mTvTaskContent = null;
         target.mTvStart = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
         this.startView.setOnClickListener(null);
         this.startView = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
