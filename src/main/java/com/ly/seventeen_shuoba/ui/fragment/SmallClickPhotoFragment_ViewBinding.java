/*
 * Binds the photo fragment's before and after layouts, preview image and two text views to its
 * fields. Clicks on the photo, album, submit and preview buttons go to its one onViewClicked
 * method, which branches on view id. The buttons have no fields on the fragment; each is kept here
 * only so unbind can detach its listener. Lookups throw IllegalStateException when an id is
 * missing or a view has the wrong class. unbind can run once and fails on a second call.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

/**
 * Butterknife生成的ViewBinding类，提供View绑定和解绑功能
 * 管理所有UI组件的引用和点击事件的绑定/解绑
 */
public class SmallClickPhotoFragment_ViewBinding implements Unbinder {
  private SmallClickPhotoFragment target;

  private View viewPhotoBtn;
  private View viewAlbumBtn;
  private View viewSubmit;
  private View viewPreview;

  public SmallClickPhotoFragment_ViewBinding(final SmallClickPhotoFragment target, View source) {
    this.target = target;

    View view;
    // 拍照前后布局组件
    target.mLayoutBeforePhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo_small_click_photo_fragment, "field 'mLayoutBeforePhoto'", LinearLayout.class);
    // mLayoutAfterPhoto is typed as View, so it is looked up without a class cast.
    target.mLayoutAfterPhoto = Utils.findRequiredView(source, R.id.ll_result_small_click_photo_fragment, "field 'mLayoutAfterPhoto'");
    target.mIvPhotoResult = Utils.findRequiredViewAsType(source, R.id.iv_photo_result_small_click_photo_fragment, "field 'mIvPhotoResult'", ImageView.class);
    // 通用组件
    target.mTvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content_small_click_photo_fragment, "field 'mTvTopContent'", TextView.class);
    target.mTvPhotoHint = Utils.findRequiredViewAsType(source, R.id.tv_photo_hint_small_click_photo_fragment, "field 'mTvPhotoHint'", TextView.class);
    
    // 设置选择图片按钮点击事件
    view = Utils.findRequiredView(source, R.id.photo_btn_small_click_photo_fragment, "method 'onViewClicked'");
    viewPhotoBtn = view;
    // The debouncing listener drops a repeat click that comes before the first is reset on the
    // main thread, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    view = Utils.findRequiredView(source, R.id.album_btn_small_click_photo_fragment, "method 'onViewClicked'");
    viewAlbumBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    // 设置上传按钮点击事件
    view = Utils.findRequiredView(source, R.id.btn_submit_small_click_photo_fragment, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    
    // 设置图片预览点击事件
    view = Utils.findRequiredView(source, R.id.btn_preview_small_click_photo_fragment, "method 'onViewClicked'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmallClickPhotoFragment target = this.target;
    // target is nulled before the clean-up, so a second call throws here instead of failing on the
    // already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // 清空组件引用
    target.mLayoutBeforePhoto = null;
    target.mLayoutAfterPhoto = null;
    target.mIvPhotoResult = null;
    target.mTvTopContent = null;
    target.mTvPhotoHint = null;

    // 清除点击事件监听器
    viewPhotoBtn.setOnClickListener(null);
    viewPhotoBtn = null;
    viewAlbumBtn.setOnClickListener(null);
    viewAlbumBtn = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
  }
}
