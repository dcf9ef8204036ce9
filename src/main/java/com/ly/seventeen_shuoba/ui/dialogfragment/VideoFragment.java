/*
 * Bottom sheet that offers recording a new video or picking existing ones through the
 * PictureSelector library. initViews reads four ints from the arguments; a missing key or missing
 * bundle leaves 0. Each choice starts the selector from the host activity captured in onAttach, so
 * its result comes back to that activity with the request code from the arguments, and the sheet
 * closes right after launching.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.utils.GlideImageLoader;

public class VideoFragment extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment;
    }

    private FragmentActivity activity;
    /**
     * Request code for a recording result, from the "camera" argument.
     */
    private int cameraType;
    /**
     * Request code for a gallery result, from the "choose" argument.
     */
    private int chooseMode;
    private int maxNumber;
    /**
     * Recording limit in seconds; the gallery allows five seconds more.
     */
    private int recordTime;


    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            cameraType = bundle.getInt("camera");
            chooseMode = bundle.getInt("choose");
            maxNumber = bundle.getInt("number");
            recordTime = bundle.getInt("recordTime");
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Records a single video limited to recordTime seconds at quality 1, with the result sent
        // under the cameraType request code.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo());
        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
        pictureSelectionModel.recordVideoSecond(recordTime);
        pictureSelectionModel.videoQuality(1);
        pictureSelectionModel.forResult(cameraType);
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Allows up to maxNumber videos, compressed, each at most recordTime + 5 seconds long, so
        // with a recordTime of 60 clips up to 65 seconds pass. The result is sent under the
        // chooseMode request code.
        PictureSelectionModel selector = PictureSelector.create(activity).openGallery(PictureMimeType.ofVideo());
        selector.maxVideoSelectNum(maxNumber);
        selector.imageEngine(GlideImageLoader.getInstance());
        selector.isCompress(true);
        selector.videoMaxSecond(recordTime + 5);
        selector.forResult(chooseMode);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is kept because the selectors deliver their results to it, which keeps them
        // valid after the sheet is dismissed.
        activity = getActivity();
    }

    @OnClick({R.id.tv_gallery, R.id.tv_camera, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gallery:
                openGallery();
                dismiss();
                break;
            case R.id.tv_camera:
                openCamera();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
