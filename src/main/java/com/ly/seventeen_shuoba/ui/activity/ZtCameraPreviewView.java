/*
 * Serves as the CameraX preview surface using a TextureView. Each surface request resizes the view
 * to the camera buffer, receives a Surface made from the current texture once that texture is
 * available, and tracks crop and rotation updates. updateTransform then counter-rotates the buffer
 * and scales and moves the view so the crop fills its parent. Reference counts per texture keep a
 * destroyed texture alive until the camera has finished with every surface made from it. Two
 * callbacks tell the owner when the texture appears and disappears.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ZtCameraPreviewView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final RectF UNIT_RECT = new RectF(-1, -1, 1, 1);

    // Number of surfaces still handed out per texture.
    private final Map<SurfaceTexture, Integer> surfaceRefCounts = new HashMap<>();
    // Textures already destroyed by the view that must be released once their surfaces are done.
    private final Set<SurfaceTexture> texturesToRelease = new HashSet<>();

    /**
     * Display rotation in degrees that the buffer is turned back by.
     */
    private int targetRotation;
    /**
     * currentRequest is the latest request and receives transform updates; pendingRequest is one
     * still waiting for a surface.
     */
    private SurfaceRequest currentRequest;
    private SurfaceRequest pendingRequest;
    private Size resolution;
    private Rect cropRect;
    private int cropRotation;
    private Runnable availableCallback;
    private Runnable destroyedCallback;

    public ZtCameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return this::setSurfaceRequest;
    }

    public void setTargetRotationDegrees(int rotationDegrees) {
        targetRotation = rotationDegrees;
        updateTransform();
    }

    public void setCallbacks(Runnable availableCallback, Runnable destroyedCallback) {
        this.availableCallback = availableCallback;
        this.destroyedCallback = destroyedCallback;
    }

    /**
     * Supersedes any earlier request and sizes the view to the buffer in pixels; getLayoutParams
     * must be non-null, so the view must already sit in a layout.
     */
    private void setSurfaceRequest(@NonNull SurfaceRequest request) {
        clearSurfaceRequests();
        pendingRequest = request;
        currentRequest = request;
        resolution = request.getResolution();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = resolution.getWidth();
        layoutParams.height = resolution.getHeight();
        setLayoutParams(layoutParams);

        request.setTransformationInfoListener(ContextCompat.getMainExecutor(getContext()), result -> {
            // Ignores transform updates for a request that has since been replaced.
            if (currentRequest != request) {
                return;
            }
            cropRect = new Rect(result.getCropRect());
            cropRotation = result.getRotationDegrees();
            updateTransform();
        });
        attachSurface();
    }

    /**
     * Called from setSurfaceRequest and from onSurfaceTextureAvailable; whichever runs second
     * finds both the texture and the request and provides the surface, and the first does nothing.
     */
    private void attachSurface() {
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        SurfaceRequest request = pendingRequest;
        if (isAvailable() && surfaceTexture != null && request != null && resolution != null) {
            surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
            Surface surface = new Surface(surfaceTexture);
            Integer refCount = surfaceRefCounts.get(surfaceTexture);
            // Example: two requests served from one texture raise its count to 2; the first
            // release lowers it to 1 and the second removes it.
            surfaceRefCounts.put(surfaceTexture, refCount == null ? 1 : refCount + 1);
            // Cleared so clearSurfaceRequests never refuses a request that already has its
            // surface.
            pendingRequest = null;
            // When the camera is done with the surface, the surface is released and the texture's
            // count is lowered, which may free the texture.
            request.provideSurface(surface, ContextCompat.getMainExecutor(getContext()), result -> {
                surface.release();
                releaseSurfaceTexture(surfaceTexture);
                request.clearTransformationInfoListener();
                if (currentRequest == request) {
                    currentRequest = null;
                }
            });
            updateTransform();
        }
    }

    // Rotates the buffer back to the view's orientation, then scales and moves the view so the crop fills the parent.
    private void updateTransform() {
        // Needs the buffer size, a crop from the transformation listener and a laid-out parent;
        // until then the view keeps its previous transform.
        if (resolution == null || cropRect == null || !(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        if (parent.getWidth() == 0 || parent.getHeight() == 0) {
            return;
        }
        RectF surfaceRect = new RectF(0, 0, resolution.getWidth(), resolution.getHeight());
        // Maps the buffer onto itself, rotated by the negative target rotation about its centre.
        setTransform(buildTransformMatrix(surfaceRect, surfaceRect, -targetRotation));
        RectF viewRect = new RectF(0, 0, parent.getWidth(), parent.getHeight());
        // Example: a full 1920 by 1080 crop with rotation 90 and a 1080 by 2160 parent maps the
        // buffer onto the whole parent, giving scale 0.5625 horizontally and 2 vertically.
        Matrix cropMatrix = buildTransformMatrix(new RectF(cropRect), viewRect, cropRotation);
        RectF transformedRect = new RectF(surfaceRect);
        cropMatrix.mapRect(transformedRect);
        // Pivot at the top-left so the scale grows from the corner that the translation then
        // places.
        setPivotX(0f);
        setPivotY(0f);
        setScaleX(transformedRect.width() / resolution.getWidth());
        setScaleY(transformedRect.height() / resolution.getHeight());
        // Translation is relative to the layout position, so the view's left and top are
        // subtracted.
        setTranslationX(transformedRect.left - getLeft());
        setTranslationY(transformedRect.top - getTop());
    }

    /**
     * Maps the source onto the square from -1 to 1, rotates there about the origin, which is the
     * source centre, then maps the square onto the destination; a 90 degree turn keeps the square
     * in place, so the result fills the destination.
     */
    private Matrix buildTransformMatrix(
            @NonNull RectF cropRect,
            @NonNull RectF viewRect,
            int rotationDegrees) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(cropRect, UNIT_RECT, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        Matrix viewMatrix = new Matrix();
        viewMatrix.setRectToRect(UNIT_RECT, viewRect, Matrix.ScaleToFit.FILL);
        matrix.postConcat(viewMatrix);
        return matrix;
    }

    /**
     * A request still waiting is refused, while one that already has a surface only loses its
     * listener and keeps the surface until the camera returns it; clearing size and crop stops
     * updateTransform.
     */
    public void clearSurfaceRequests() {
        if (currentRequest != null) {
            currentRequest.clearTransformationInfoListener();
            currentRequest = null;
        }
        if (pendingRequest != null) {
            pendingRequest.willNotProvideSurface();
            pendingRequest = null;
        }
        resolution = null;
        cropRect = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Provides any waiting surface before notifying the owner, which may then start a new
        // bind.
        attachSurface();
        if (availableCallback != null) {
            availableCallback.run();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the texture at once; if surfaces are still
        // handed out it returns false and leaves the release to releaseSurfaceTexture.
        boolean shouldReleaseTexture = !surfaceRefCounts.containsKey(surface);
        if (!shouldReleaseTexture) {
            texturesToRelease.add(surface);
        }
        clearSurfaceRequests();
        if (destroyedCallback != null) {
            destroyedCallback.run();
        }
        return shouldReleaseTexture;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        updateTransform();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Lowers the count for a texture; at zero the entry is removed, and the texture is released
     * only if the view has already destroyed it.
     */
    private void releaseSurfaceTexture(@NonNull SurfaceTexture surfaceTexture) {
        Integer refCount = surfaceRefCounts.get(surfaceTexture);
        if (refCount != null && refCount > 1) {
            surfaceRefCounts.put(surfaceTexture, refCount - 1);
            return;
        }
        surfaceRefCounts.remove(surfaceTexture);
        if (texturesToRelease.remove(surfaceTexture)) {
            surfaceTexture.release();
        }
    }
}
