/*
 * Runs a full-screen back-camera capture screen with CameraX and returns one JPEG to the caller as
 * a PictureSelector result. Binding starts from onCreate, the permission result, onResume and the
 * preview texture's availability callback. Every one of these paths goes through startCamera,
 * which waits for the activity to be resumed and laid out. releaseCamera undoes the binding on
 * stop, destroy or texture loss. bindGeneration and the guard flags are shared by these paths so
 * that late callbacks from an older binding do nothing. Touches over the preview drive pinch zoom
 * and tap-to-focus, and the capture button focuses on the centre, waits briefly, then saves the
 * photo and finishes.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.media.MediaActionSound;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Range;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.ViewPort;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class ZtCameraActivity extends AppCompatActivity {

    private ZtCameraPreviewView previewView;
    private ImageButton captureButton;
    private ProcessCameraProvider cameraProvider;
    private Preview previewUseCase;
    private ImageCapture imageCapture;
    private Camera camera;
    private MediaActionSound shutterSound;
    private ZtFocusIndicatorView focusIndicator;
    private ScaleGestureDetector scaleDetector;
    /**
     * True from the start of a pinch until the gesture ends or resetTouchTask runs; a finger lift
     * while it is set does not focus.
     */
    private boolean scaling;
    /**
     * Set once a second pointer joins the current gesture, which cancels any pending tap-to-focus
     * for that gesture.
     */
    private boolean multiTouch;
    private boolean tapPending;
    /**
     * Keeps a gesture that began inside the preview routed to zoom and focus handling even after
     * the finger leaves the preview.
     */
    private boolean touchTracking;
    /**
     * Blocks further binds from the moment startCamera commits until releaseCamera or a failed
     * bind clears it, so repeated triggers such as onResume plus the texture callback bind only
     * once.
     */
    private boolean cameraBinding;
    /**
     * Held from the capture press until the save fails or the activity releases the camera, so a
     * second press cannot start another capture.
     */
    private boolean captureInProgress;
    private boolean resumed;
    // Incremented on every bind/release so that stale async callbacks can be ignored.
    private int bindGeneration;
    /**
     * elapsedRealtime of the last accepted capture press, used for the 800 ms throttle in
     * resetFocusToCenter.
     */
    private long lastFocusTime;
    /**
     * Kept as fields so removeCallbacks in releaseCamera can cancel exactly the instances that
     * were posted.
     */
    private final Runnable startCameraTask = () -> startCamera();
    private final Runnable takePictureTask = () -> takePicture();
    private final Runnable resetTouchTask = () -> {
        scaling = false;
        if (previewView != null && previewView.getParent() != null) {
            previewView.getParent().requestDisallowInterceptTouchEvent(false);
        }
    };

    /**
     * Zoom ratio when the pinch began and the running ratio that each scale step multiplies.
     */
    private float zoomAtStart = 1f;
    private float currentZoom = 1f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Lollipop no layout is inflated and previewView stays null, so onResume skips
        // startCamera.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            showErrorAndFinish(R.string.ZT_ERROR_CAMERA_OPEN);
            return;
        }
        setContentView(R.layout.zt_a_camera_2);
        previewView = findViewById(R.id.ZT_CAMERA_PREVIEW);
        // The camera binds when the texture becomes available and is released when the texture is
        // destroyed.
        previewView.setCallbacks(this::startCamera, this::releaseCamera);
        captureButton = findViewById(R.id.ZT_BTN_CAPTURE);
        focusIndicator = findViewById(R.id.ZT_FOCUS_INDICATOR);
        previewView.setClickable(true);
        shutterSound = new MediaActionSound();
        shutterSound.load(MediaActionSound.SHUTTER_CLICK);
        // Stays disabled until a bind succeeds, because resetFocusToCenter needs imageCapture.
        captureButton.setEnabled(false);
        captureButton.setOnClickListener(v -> resetFocusToCenter());

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Starts from the camera's current ratio so a new pinch continues the existing
                // zoom; the zoom state value is null until the camera reports one, and then 1 is
                // assumed.
                if (camera != null && camera.getCameraInfo().getZoomState().getValue() != null) {
                    zoomAtStart = camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
                } else {
                    zoomAtStart = 1f;
                }
                currentZoom = zoomAtStart;
                scaling = true;
                // Stops the parent from intercepting the pinch as a scroll.
                previewView.getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (camera == null) return true;
                float minZoom = camera.getCameraInfo().getZoomState().getValue() == null ? 1f
                        : camera.getCameraInfo().getZoomState().getValue().getMinZoomRatio();
                float maxZoom = camera.getCameraInfo().getZoomState().getValue() == null ? 1f
                        : camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio();
                // Worked example: ratio 2.0 times scale factor 1.1 gives 2.2, clamped to the
                // reported maximum; with no zoom state both bounds are 1, so the ratio stays 1.
                currentZoom = currentZoom * detector.getScaleFactor();
                currentZoom = Math.max(minZoom, Math.min(maxZoom, currentZoom));
                camera.getCameraControl().setZoomRatio(currentZoom);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Clears scaling and releases the parent 80 ms after the pinch ends, unless the
                // finger lift has already reset them.
                previewView.postDelayed(resetTouchTask, 80);
            }
        });

        findViewById(R.id.ZT_BTN_BACK).setOnClickListener(v -> finish());

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // The request code 1001 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1001) {
            return;
        }

        // An empty result array, as when the request is interrupted, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            showErrorAndFinish(R.string.ZT_ERROR_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before startCamera, which returns at once while the activity is not resumed.
        resumed = true;
        if (previewView != null) {
            startCamera();
        }
    }

    @Override
    protected void onStop() {
        resumed = false;
        releaseCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        resumed = false;
        if (previewView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Detaches the callbacks so texture events after destruction can neither restart nor
            // release the camera.
            previewView.setCallbacks(null, null);
        }
        releaseCamera();
        if (shutterSound != null) {
            shutterSound.release();
            shutterSound = null;
        }
        cameraProvider = null;
        super.onDestroy();
    }

    /**
     * Binds preview and capture to the back camera only when resumed, not already binding, not
     * finishing and permitted; otherwise it returns and relies on a later trigger.
     */
    private void startCamera() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || !resumed
                || cameraBinding
                || isFinishing()
                || isDestroyed()
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Measures the container, not the preview itself, because the preview view resizes itself
        // to the camera buffer and its own size is not the visible area.
        View targetView = previewView.getParent() instanceof View ? (View) previewView.getParent() : previewView;
        int width = targetView.getWidth();
        int height = targetView.getHeight();
        // Wait for layout before binding, the view port needs the container size.
        if (width == 0 || height == 0) {
            previewView.post(startCameraTask);
            return;
        }

        cameraBinding = true;
        // Snapshot checked inside the async callbacks; for example a bind taking generation 3 is
        // ignored if releaseCamera has meanwhile raised bindGeneration to 4.
        int generation = ++bindGeneration;

        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            if (!resumed || generation != bindGeneration || isFinishing() || isDestroyed()) {
                return;
            }
            try {
                cameraProvider = future.get();
                int rotation = getDisplayRotation();
                // The preview view counter-rotates its buffer by these degrees in its own
                // transform.
                previewView.setTargetRotationDegrees(rotationToDegrees(rotation));
                Preview.Builder previewBuilder = new Preview.Builder();
                previewBuilder.setTargetRotation(rotation);
                previewUseCase = previewBuilder.build();
                Preview.SurfaceProvider previewProvider = previewView.getSurfaceProvider();
                // Wraps the view's provider so a surface request arriving after release or a newer
                // bind is refused instead of attaching to the texture.
                previewUseCase.setSurfaceProvider(request -> {
                    if (!resumed || generation != bindGeneration || isFinishing() || isDestroyed()) {
                        request.willNotProvideSurface();
                    } else {
                        previewProvider.onSurfaceRequested(request);
                    }
                });
                ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
                imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY);
                imageCaptureBuilder.setTargetRotation(rotation);
                imageCapture = imageCaptureBuilder.build();
                // Worked example: a 1080 by 2160 container gives a 1:2 view port, and FILL_CENTER
                // crops both use cases to that centred region so the photo matches what the
                // preview shows.
                ViewPort viewPort = new ViewPort.Builder(new Rational(width, height), rotation).setScaleType(ViewPort.FILL_CENTER).build();
                UseCaseGroup useCaseGroup = new UseCaseGroup.Builder()
                        .setViewPort(viewPort)
                        .addUseCase(previewUseCase)
                        .addUseCase(imageCapture)
                        .build();
                // Ties the binding to this activity's lifecycle; cameraBinding stays true after
                // success until releaseCamera.
                camera = cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, useCaseGroup);
                captureButton.setEnabled(true);
            } catch (ExecutionException | InterruptedException | RuntimeException exception) {
                cameraBinding = false;
                if (exception instanceof InterruptedException) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
                showErrorAndFinish(R.string.ZT_ERROR_CAMERA_OPEN);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Undoes startCamera and cancels every posted task; it runs on stop, on destroy and when the
     * texture is destroyed, and is harmless when nothing is bound.
     */
    private void releaseCamera() {
        // Invalidates every callback still holding the old generation, including a bind still
        // waiting for the provider.
        bindGeneration++;
        cameraBinding = false;
        captureInProgress = false;
        if (previewView != null) {
            previewView.removeCallbacks(startCameraTask);
            previewView.removeCallbacks(takePictureTask);
            previewView.removeCallbacks(resetTouchTask);
            if (previewView.getParent() != null) {
                previewView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        if (captureButton != null) {
            captureButton.setEnabled(false);
        }
        // Unbinds only this activity's two use cases rather than everything on the shared
        // provider.
        if (cameraProvider != null) {
            if (previewUseCase != null) {
                cameraProvider.unbind(previewUseCase);
            }
            if (imageCapture != null) {
                cameraProvider.unbind(imageCapture);
            }
        }
        previewUseCase = null;
        imageCapture = null;
        camera = null;
        if (previewView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Refuses any surface request still pending in the preview view.
            previewView.clearSurfaceRequests();
        }
        scaling = false;
        multiTouch = false;
        tapPending = false;
        touchTracking = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Multi-touch is noted even for gestures outside the preview, and a second pointer cancels
        // the pending tap.
        if (action == MotionEvent.ACTION_POINTER_DOWN || event.getPointerCount() > 1) {
            multiTouch = true;
            tapPending = false;
        }
        if (previewView != null
                && (touchTracking
                || (action == MotionEvent.ACTION_DOWN && isInsidePreview(event)))) {
            if (action == MotionEvent.ACTION_DOWN) {
                multiTouch = false;
                tapPending = true;
                touchTracking = true;
            } else if (action == MotionEvent.ACTION_POINTER_DOWN || event.getPointerCount() > 1) {
                multiTouch = true;
                tapPending = false;
            }
            // The scale detector sees only tracked gestures, so pinching elsewhere on screen does
            // not zoom.
            scaleDetector.onTouchEvent(event);
            // A single-finger tap that did not turn into a pinch focuses at the touch point.
            if (action == MotionEvent.ACTION_UP && !scaling && !multiTouch && tapPending) {
                // Metering uses coordinates relative to the preview view, while the indicator is
                // placed with the event's own coordinates.
                int[] loc = new int[2];
                previewView.getLocationOnScreen(loc);
                focusAt(event.getRawX() - loc[0], event.getRawY() - loc[1], event.getX(), event.getY());
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                scaling = false;
                multiTouch = false;
                tapPending = false;
                touchTracking = false;
                // Ending the gesture clears all touch state and hands interception back to the
                // parent.
                previewView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Every event still goes to the normal dispatch, so buttons and other views keep working.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Starts a focus and metering action at a point given in preview coordinates and shows the
     * focus indicator; it does nothing before binding or before the preview has a size.
     */
    private void focusAt(float x, float y, float indicatorX, float indicatorY) {
        if (camera == null || previewView.getWidth() == 0 || previewView.getHeight() == 0) {
            return;
        }
        MeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(previewView.getWidth(), previewView.getHeight());
        CameraControl control = camera.getCameraControl();
        FocusMeteringAction.Builder action = new FocusMeteringAction.Builder(factory.createPoint(x, y));
        // The camera drops the focus lock 2 seconds after it was set.
        action.setAutoCancelDuration(2, TimeUnit.SECONDS);
        control.startFocusAndMetering(action.build());
        focusIndicator.showAt(indicatorX, indicatorY);
    }

    // Resets exposure and focuses on the centre, then takes the picture shortly after.
    private void resetFocusToCenter() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Throttle example: a press at 1000 ms is accepted, one at 1500 ms is ignored because 500
        // is under 800, and one at 1900 ms is accepted.
        if (!resumed || imageCapture == null || captureInProgress || now - lastFocusTime < 800) {
            return;
        }
        captureInProgress = true;
        lastFocusTime = now;
        captureButton.setEnabled(false);
        // Applies the display rotation current at the press, so the saved photo follows the device
        // orientation.
        imageCapture.setTargetRotation(getDisplayRotation());
        if (camera != null) {
            Range<Integer> exposureRange = camera.getCameraInfo().getExposureState().getExposureCompensationRange();
            // Resets compensation to 0 only when the camera reports a range containing 0; a null
            // range is skipped.
            if (exposureRange != null && exposureRange.contains(0)) {
                camera.getCameraControl().setExposureCompensationIndex(0);
            }
        }
        if (camera != null) {
            MeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(previewView.getWidth(), previewView.getHeight());
            // Centre of the preview view in its own unscaled pixels, matching the factory's width
            // and height.
            PointF center = new PointF(previewView.getWidth() / 2f, previewView.getHeight() / 2f);
            CameraControl control = camera.getCameraControl();
            FocusMeteringAction.Builder action = new FocusMeteringAction.Builder(factory.createPoint(center.x, center.y));
            action.setAutoCancelDuration(2, TimeUnit.SECONDS);
            control.startFocusAndMetering(action.build());
        }
        // Gives the focus request 180 ms before the shot is taken.
        previewView.postDelayed(takePictureTask, 180);
    }

    private void takePicture() {
        // Stale or closing state only drops the capture lock; no file is created.
        if (!resumed || imageCapture == null || isFinishing() || isDestroyed() || shutterSound == null) {
            captureInProgress = false;
            return;
        }
        shutterSound.play(MediaActionSound.SHUTTER_CLICK);

        // Falls back to internal storage when the app's external pictures directory is
        // unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // Named from the current time in milliseconds, for example ZT_ followed by the millisecond
        // count and .jpg.
        File photoFile = new File(dir, "ZT_" + System.currentTimeMillis() + ".jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
        // Lets the save callbacks tell whether the camera was released or rebound while the photo
        // was being written.
        int generation = bindGeneration;
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults output) {
                if (!resumed || generation != bindGeneration || isFinishing() || isDestroyed()) {
                    // A photo finished after release is deleted rather than returned.
                    photoFile.delete();
                    return;
                }
                returnImageResult(photoFile);
            }

            @Override
            public void onError(ImageCaptureException exception) {
                // The file is deleted before the stale check, so a failed capture never leaves a
                // partial file behind.
                photoFile.delete();
                if (!resumed || generation != bindGeneration || isFinishing() || isDestroyed()) {
                    return;
                }
                // Re-enables capture only for the binding that started it.
                captureInProgress = false;
                captureButton.setEnabled(true);
                Toast.makeText(ZtCameraActivity.this, R.string.ZT_ERROR_CAMERA_CAPTURE, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps the file as a single LocalMedia marked as already compressed, with its path, real path
     * and compress path all pointing at the same JPEG, sets it as the OK result and closes the
     * screen.
     */
    private void returnImageResult(File photoFile) {
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(photoFile.getAbsolutePath());
        localMedia.setRealPath(photoFile.getAbsolutePath());
        localMedia.setCompressPath(photoFile.getAbsolutePath());
        localMedia.setCompressed(true);
        localMedia.setMimeType("image/jpeg");
        localMedia.setFileName(photoFile.getName());
        // Size is read after the save, so it is the written JPEG's length.
        localMedia.setSize(photoFile.length());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(localMedia);
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    /**
     * Uses 0, the natural orientation, while the preview is not attached to a display.
     */
    private int getDisplayRotation() {
        return previewView.getDisplay() == null ? 0 : previewView.getDisplay().getRotation();
    }

    /**
     * Converts a Surface rotation constant to degrees; any unknown value maps to 0.
     */
    private int rotationToDegrees(int rotation) {
        switch (rotation) {
            case android.view.Surface.ROTATION_90:
                return 90;
            case android.view.Surface.ROTATION_180:
                return 180;
            case android.view.Surface.ROTATION_270:
                return 270;
            case android.view.Surface.ROTATION_0:
            default:
                return 0;
        }
    }

    /**
     * Hit-tests raw screen coordinates against the preview's on-screen position and its unscaled
     * width and height, with edges counted as inside.
     */
    private boolean isInsidePreview(MotionEvent event) {
        int[] location = new int[2];
        previewView.getLocationOnScreen(location);
        float x = event.getRawX() - location[0];
        float y = event.getRawY() - location[1];
        return x >= 0
                && y >= 0
                && x <= previewView.getWidth()
                && y <= previewView.getHeight();
    }

    /**
     * Shows the message briefly, then closes the activity without setting a result.
     */
    private void showErrorAndFinish(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
        finish();
    }
}
