/*
 * Lets the user pick or take one photo, shows it with rounded corners, and hands it to the host
 * activity for upload, optionally with a text fetched from the server shown above. initView starts
 * in the before-photo layout and calls loadData, which reads "isNew" from the arguments. For new
 * work, when shouldLoadDimension allows, loadData requests the dimension text; reLoad repeats that
 * choice using the stored flag. The photo and album buttons open a PictureFragment with request
 * codes 902 and 903. onActivityResult receives the result, stores the compressed path in imagePath
 * and switches to the after-photo layout, where submit and preview both read imagePath.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.StudentDimensionBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.widget.DensityUtil;

import java.io.File;
import java.util.List;

/**
 * 拍照上传Fragment
 * 
 * 选择或拍摄一张图片，预览后上传；
 * 新作业时可从API加载维度描述并显示在顶部。
 */
public class SmallClickPhotoFragment extends BaseFragment {
  /** 拍照前布局 */
  @BindView(R.id.ll_photo_small_click_photo_fragment)
  LinearLayout mLayoutBeforePhoto;
  /** 拍照后布局 */
  @BindView(R.id.ll_result_small_click_photo_fragment)
  View mLayoutAfterPhoto;
  /** 图片预览ImageView */
  @BindView(R.id.iv_photo_result_small_click_photo_fragment)
  ImageView mIvPhotoResult;
  /** 维度描述TextView */
  @BindView(R.id.tv_top_content_small_click_photo_fragment)
  TextView mTvTopContent;
  @BindView(R.id.tv_photo_hint_small_click_photo_fragment)
  TextView mTvPhotoHint;

  /**
   * Compressed path of the selected photo. onActivityResult sets it, submit and preview read it,
   * and it is cleared when the view is destroyed.
   */
  private String imagePath;
  /**
   * Read from the "isNew" argument in loadData and false when there are no arguments. It picks
   * uploadFileNew or uploadFile on submit and decides whether reLoad fetches the dimension again.
   */
  private boolean isNew;
  /**
   * Created on the first photo or album click and reused after that, with fresh arguments set
   * before each show.
   */
  private PictureFragment pictureFragment;
  /**
   * Null unless the host activity is a SmallClickActivity. Every use checks for null, so with any
   * other host the log and upload calls are skipped.
   */
  private SmallClickActivity smallClickActivity;

  @Override
  protected void initView() {
    showBeforePhoto();
    loadData();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // 902 and 903 are the "choose" and "camera" codes passed to PictureFragment in
      // onViewClicked, so a picked photo and a taken photo are handled the same way.
      case 902:
      case 903:
        if (resultCode == Activity.RESULT_OK) {
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          showAfterPhoto();
          // Only the first item is used, matching the "number" of 1 passed to the picker. The
          // compressed path, not the original, is what gets shown, previewed and uploaded.
          imagePath = selectList.get(0).getCompressPath();
          RequestBuilder<Bitmap> builder = Glide
              .with(mContext)
              .asBitmap();
          builder.load(imagePath);
          // The 13dp corner radius is converted to pixels for the screen density, e.g. 26px at a
          // density of 2.0.
          builder.apply(new RequestOptions().transform(new RoundedCorners(DensityUtil.dip2px(mContext, 13f))))
              .into(mIvPhotoResult);
        }
        break;
    }
  }

  /**
   * 获取Fragment视图
   * 
   * @return 填充的视图布局
   */
  @Override
  public View getSuccView() {
    // Inflated with a null root and attachToRoot false, so the view is returned without being
    // attached to a parent.
    return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_photo, null, false);
  }

  @Override
  protected void reLoad() {
    // 重新加载时根据是否为新作业决定是否重新加载维度
    if (isNew && shouldLoadDimension()) {
      loadStudentDimension();
    } else {
      mTvTopContent.setVisibility(View.GONE);
      getStateLayout().showSuccessView();
    }
  }

  /**
   * 子类可覆盖此方法决定是否需要加载维度
   * 
   * @return true表示需要加载维度，false表示不需要加载
   */
  protected boolean shouldLoadDimension() {
    // Defaults to true, so in this class the fetch depends only on isNew.
    return true;
  }

  /**
   * 加载学生维度信息
   * 从API获取当前学生的维度描述文本
   */
  private void loadStudentDimension() {
    Bundle arguments = getArguments();
    // With no arguments the method returns without changing the state layout.
    if (arguments == null) return;
    
    // Bundle.getInt returns 0 when the key is absent, so a missing lessonDetailId is sent as 0.
    int lessonDetailId = arguments.getInt("lessonDetailId");
    String moduleUserId = arguments.getString("userId");
    sSharedApi.getStudentDimension(lessonDetailId, moduleUserId)
        .compose(RxSchedulers.applySchedulers(null))
        .subscribe(new ActivitySubscriber<StudentDimensionBean>(null) {
          @Override
          public void onFailure(Throwable e) {
            super.onFailure(e);
            // On failure the text is hidden and the error view is shown in place of the content.
            mTvTopContent.setVisibility(View.GONE);
            getStateLayout().showErrorView();
          }

          @Override
          public void onNext(StudentDimensionBean bean) {
            // The success view is shown before the checks, so a non-zero Code or missing Data
            // still displays the photo controls, just without the text.
            getStateLayout().showSuccessView();
            if (bean == null
                || bean.Code != 0
                || bean.Data == null) {
              // 维度信息为空，隐藏维度显示区域
              mTvTopContent.setVisibility(View.GONE);
              return;
            }
            String dimension = bean.Data.Dimension;
            // TextUtils.isEmpty treats null and "" alike, so either one hides the text view.
            if (TextUtils.isEmpty(dimension)) {
              // 维度描述为空，隐藏维度显示区域
              mTvTopContent.setVisibility(View.GONE);
            } else {
              // 显示维度描述
              mTvTopContent.setVisibility(View.VISIBLE);
              mTvTopContent.setText(dimension);
            }
          }
        });
  }

  /**
   * 加载数据
   * 根据Fragment参数决定是否为新作业，并加载相应的维度信息
   */
  private void loadData() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Stored so reLoad and the submit button can use it later.
      isNew = arguments.getBoolean("isNew", false);
      if (isNew && shouldLoadDimension()) {
        // 新作业且需要加载维度，从API获取维度信息
        loadStudentDimension();
      } else {
        // 非新作业或不需要加载维度，隐藏维度显示区域
        mTvTopContent.setVisibility(View.GONE);
        getStateLayout().showSuccessView();
      }
    } else {
      mTvTopContent.setVisibility(View.GONE);
      getStateLayout().showSuccessView();
    }
  }

  /**
   * 显示拍照后的UI状态
   * 隐藏拍照按钮，显示图片预览和上传按钮
   */
  private void showAfterPhoto() {
    mLayoutBeforePhoto.setVisibility(View.GONE);
    mLayoutAfterPhoto.setVisibility(View.VISIBLE);
  }

  /**
   * 显示拍照前的UI状态
   * 显示拍照按钮，隐藏图片预览和上传按钮
   */
  private void showBeforePhoto() {
    mLayoutBeforePhoto.setVisibility(View.VISIBLE);
    mLayoutAfterPhoto.setVisibility(View.GONE);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Uses getActivity rather than the context argument to find the host, which is already set by
    // the time onAttach runs.
    Activity activity = getActivity();
    if (activity instanceof SmallClickActivity) {
      smallClickActivity = (SmallClickActivity) activity;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so that a later view does not reuse the photo path chosen for this one.
    imagePath = null;
  }

@OnClick({R.id.photo_btn_small_click_photo_fragment,
            R.id.album_btn_small_click_photo_fragment
            , R.id.btn_submit_small_click_photo_fragment,
            R.id.btn_preview_small_click_photo_fragment})
    public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.photo_btn_small_click_photo_fragment:
      case R.id.album_btn_small_click_photo_fragment:
        // Logging happens only when the host is a SmallClickActivity. The picker opens either way.
        if (smallClickActivity != null) smallClickActivity.sendLog(131, "");
        if (pictureFragment == null) pictureFragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("choose", 902);
        bundle.putInt("camera", 903);
        // Asks the picker for a single item, which onActivityResult relies on when it reads index
        // 0.
        bundle.putInt("number", 1);
        pictureFragment.setArguments(bundle);
        pictureFragment.show(getChildFragmentManager(), null);
        break;
      case R.id.btn_submit_small_click_photo_fragment:
        // New work goes through uploadFileNew; otherwise uploadFile is called with true as its
        // second argument. Both build a File from imagePath, so a photo must already have been
        // chosen.
        if (isNew) {
          if (smallClickActivity != null) smallClickActivity.uploadFileNew(new File(imagePath));
        } else if (smallClickActivity != null) {
          smallClickActivity.uploadFile(new File(imagePath), true);
        }
        break;
      case R.id.btn_preview_small_click_photo_fragment:
        // Opens the chosen photo at full size, looked up by its path.
        BigPicActivity.show(mContext, imagePath);
        break;
    }
  }
}
