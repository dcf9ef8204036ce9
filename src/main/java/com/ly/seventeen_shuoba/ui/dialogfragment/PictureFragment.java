/*
 * Picker dialog with album, camera and cancel buttons. Two request codes and a selection limit
 * arrive as Bundle ints, and the host activity is captured in onAttach. Each launch button starts
 * a picker from that activity, so the result returns to the activity under the matching request
 * code. The CommonUtils screen check chooses the layout and whether the dialog is centered. On a
 * standard phone screen at API 21 or later, the camera button opens ZtCameraActivity instead of
 * the PictureSelector camera.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.ui.activity.ZtCameraActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.GlideImageLoader;

public class PictureFragment extends BaseDialogFragment {
    /**
     * The request codes and maxNumber stay 0 when no arguments are set.
     */
    private int cameraRequestCode;
    private int chooseRequestCode;
    private int maxNumber;
    /**
     * Set in onAttach; getLayoutId, isCenter and both launchers read it afterwards.
     */
    private FragmentActivity activity;

    @OnClick({R.id.btn_album, R.id.btn_camera, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The launch happens before dismiss, and because the picker is started on the activity
            // rather than this fragment, closing the dialog does not cut off the result.
            case R.id.btn_album:
                startAlbum();
                dismiss();
                break;
            case R.id.btn_camera:
                startCamera();
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Standard phone screens get their own layout; every other screen uses fragment_picture.
        if (CommonUtils.isStandardPhoneScreen(activity)) {
            return R.layout.fragment_pictuer_phone;
        } else {
            return R.layout.fragment_picture;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle arguments = getArguments();
        if (arguments != null) {
            cameraRequestCode = arguments.getInt("camera");
            chooseRequestCode = arguments.getInt("choose");
            maxNumber = arguments.getInt("number");
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean isCenter() {
        // On a standard phone screen the dialog is always centered; otherwise the base class
        // decides.
        if (CommonUtils.isStandardPhoneScreen(activity)) {
            return true;
        } else {
            return super.isCenter();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    private void startCamera() {
        // Both conditions must hold to use the custom camera; for example, a standard phone on API
        // 19 still falls through to the PictureSelector camera.
        if (CommonUtils.isStandardPhoneScreen(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(activity, ZtCameraActivity.class);
            activity.startActivityForResult(intent, cameraRequestCode);
        } else {
            // ofAll lets the camera capture any supported media type, while the album below opens
            // images only.
            PictureSelectionModel selector = PictureSelector.create(activity).openCamera(PictureMimeType.ofAll());
            selector.maxSelectNum(maxNumber);
            selector.imageEngine(GlideImageLoader.getInstance());
            // Each setter configures the same model, and forResult launches with the settings
            // gathered so far, so it comes last.
            selector.isCompress(true);
            selector.forResult(cameraRequestCode);
        }
    }

    private void startAlbum() {
        // maxSelectNum caps how many images can be picked, and without arguments that cap is 0.
        PictureSelectionModel selector = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
        selector.maxSelectNum(maxNumber);
        selector.imageEngine(GlideImageLoader.getInstance());
        selector.isCompress(true);
        selector.forResult(chooseRequestCode);
    }
}
