package co.uk.cyvenor.snatch.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the live preview of a camera opened by its owner. The owner also releases the camera; this
 * view only starts and stops the preview with its surface.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    /**
     * Cleared by each setCamera, so it reports only on the current camera.
     */
    private boolean mPreviewErrored;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Starts the preview at once when the surface exists, otherwise as soon as it is created. A
     * failure to start is reported by isPreviewErrored.
     */
    public void setCamera(Camera camera) {
        mCamera = camera;
        // The flag reset comes first, so a stale error from an earlier camera is not reported.
        mPreviewErrored = false;

        SurfaceHolder holder = getHolder();
        // The owner removes this callback on pause; adding it again is a no-op when present.
        holder.addCallback(this);
        // If the surface does not exist yet, surfaceCreated starts the preview instead.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            startPreview(holder);
        }
    }

    public boolean isPreviewErrored() {
        return mPreviewErrored;
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Camera preview failed");
            mPreviewErrored = true;
        }
    }

    private void stopPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.stopPreview();
        } catch (RuntimeException e) {
            // already released by the owner
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        // The preview must be stopped before the display is set again for the new surface size.
        stopPreview();
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
        // After the surface is gone, a new setCamera call is needed before any preview can run.
        mCamera = null;
    }
}
