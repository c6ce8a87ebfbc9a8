/*
 * Runs an AR catch-the-parcel screen: a camera preview with a game engine's views on top, steered
 * by the device's orientation. On resume it registers either one rotation-vector sensor or the
 * accelerometer, magnetometer and gyroscope, then opens a camera on a background thread. Once the
 * preview works it creates or resumes the engine, and from then on each sensor event becomes
 * azimuth, pitch and roll angles passed to the engine. When the engine stops, or a button stops
 * things before the engine exists, onGameEngineStop either pops the fragment (cancel) or plays a
 * pickup animation and hands the parcel to MainActivity through parcelFromAR. If the sensors or
 * the camera are unusable, the parcel is handed over at once and the fragment closes.
 */
package co.uk.cyvenor.snatch.fragment;

import android.animation.Animator;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.ar.engine.GameEngine;
import co.uk.cyvenor.snatch.ar.engine.GameEngineFactory;
import co.uk.cyvenor.snatch.ar.model.mode.GameModeOneInARow;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.base.RetrofitFragment;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;
import co.uk.cyvenor.snatch.view.CameraSurfaceView;

import com.plattysoft.leonids.ParticleSystem;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;
import com.belletix.utils.IrregularButton;

import java.util.Arrays;
import java.util.HashMap;

import org.parceler.Parcels;

public class AugmentedRealityFragment extends RetrofitFragment implements SensorEventListener, GameEngine.IGameEngine {
    private static final String TAG = AugmentedRealityFragment.class.getSimpleName();

    /**
     * Milliseconds before the skip layout and the catch-parcel header appear; the countdown ticks
     * each second but onTick does nothing.
     */
    private static final long MSEC_WAIT_TO_SKIP = 5000;
    /**
     * Proportional and integral gains of the AHRSUpdate feedback loop, which corrects gyroscope
     * rates with the accelerometer and magnetometer error.
     */
    private static final float KP = 2.0F;
    private static final float KI = 0.001F;

    private ImageView viewButtonClose;
    private IrregularButton skipArModeButton;
    private ImageView mParcelImageView;

    private FrameLayout layoutSkipAr;

    private TextView navBarTextView;
    private View gameLayer;
    private View gameAnimationLayer;
    private View centerView;

    private MainActivity mMainActivity;
    private Handler mHandler;
    private CountDownTimer mSkipArCountDownTimer;

    private SensorManager mSensorManager;
    private Sensor mRotationVectorSensor;
    private Sensor mAccelerationSensor;
    private Sensor mMagneticSensor;
    private Sensor mGyroscopeSensor;

    private Camera mCamera;
    private int mCameraId;
    private CameraSurfaceView mCameraPreviewSurfaceView;

    /**
     * Sixteen entries, so getRotationMatrixFromVector writes a 4x4 matrix, and the remapped matrix
     * has the same size for remapCoordinateSystem.
     */
    private final float[] mRotationMatrix       = new float[16];
    private final float[] mRemappedRotationMatrix       = new float[16];

    /**
     * Azimuth, pitch and roll in radians, overwritten by getOrientation on every update.
     */
    private final float[] mOrientationVals         = new float[3];
    /**
     * Latest raw readings in compatibility mode, each null until its first event; no rotation
     * vector is produced until all three are set.
     */
    private float[] mAcceleration;
    private float[] mMagneticField;
    private float[] mGyroscope;
    /**
     * Fused orientation quaternion in (w, x, y, z) order, starting at identity and kept at unit
     * length by AHRSUpdate.
     */
    private float[] mQuaternion     = new float[] {1, 0, 0, 0};
    private float[] mIntegralError  = new float[] {0, 0, 0};
    /**
     * nanoTime of the previous compatibility-mode event; -1 means none yet, so the first event
     * only records the time.
     */
    private long mLastUpdate        = -1;

    /**
     * Set once by setRemappedAxis from the display rotation and used for the axis remap, the
     * camera orientation and the view-angle swap.
     */
    private int mCurrentRotation;
    private int mRemappedXAxis;
    private int mRemappedYAxis;

    private GameEngine mGameEngine;

    /**
     * Gates onSensorChanged: false on each resume and on release, true only after the preview is
     * set up.
     */
    private boolean mIsCameraReady;
    /**
     * Marks a pending award; awardParcel clears it before calling parcelFromAR, so each pickup is
     * awarded once whichever path reaches it first.
     */
    private boolean mParcelPickedUp     = false;
    /**
     * Set only by the close button; sends onGameEngineStop down the cancel branch and stops the
     * animation-end award.
     */
    private boolean mCanceledAr         = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_augmented_reality;
    }

    /**
     * Wraps the parcel with Parceler under "clicked_parcel", the key that onGameEngineStop and
     * awardParcel unwrap.
     */
    public static AugmentedRealityFragment getNewFragment(ResponseParcel parcel) {
        Bundle args = new Bundle();
        args.putParcelable("clicked_parcel", Parcels.wrap(parcel));

        AugmentedRealityFragment fr = new AugmentedRealityFragment();
        fr.setArguments(args);

        return fr;
    }

    @Override
    protected void setViewReferences() {
        mCameraPreviewSurfaceView = (CameraSurfaceView)findViewById(R.id.surfaceView);
        gameLayer                 = findViewById(R.id.gamelayer);
        gameAnimationLayer        = findViewById(R.id.animationlayer);
        viewButtonClose           = (ImageView) findViewById(R.id.ar_close_x_image_button);

        navBarTextView            = (TextView) findViewById(R.id.ar_nav_bar_text);
        layoutSkipAr              = (FrameLayout) findViewById(R.id.ar_skip);
        mParcelImageView          = (ImageView) findViewById(R.id.parcel_image_view);
        centerView                = findViewById(R.id.center_view);

        skipArModeButton          = (IrregularButton) findViewById(R.id.ar_skip_mode_button);

        setListeners();
    }

    private void setListeners() {
        viewButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before stopping so the stop callback, from the engine or called directly,
                // sees a cancel rather than a catch.
                mCanceledAr = true;
                // Before the camera is ready there is no engine yet; the stop is handled directly.
                if (mGameEngine != null) mGameEngine.stop(); else onGameEngineStop();

            }
        });

        skipArModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SnatchApplication.getInstance().getSfxManager().playSfxPressArButton();
                // mCanceledAr stays false here, so a skip counts as success: the pickup animation
                // plays and the parcel is awarded.
                if (mGameEngine != null) mGameEngine.stop(); else onGameEngineStop();
            }
        });
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        mMainActivity = (MainActivity) getActivity();
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        // Prefers a fused rotation-vector sensor, falls back to the three raw sensors, and if
        // neither is available awards the parcel without the game and pops the fragment.
        if (!useRotationSensor()) {
            boolean success = useCompatibilityMode();

            if (!success) {
                ToastsManager.INSTANCE.toast("Unable to continue", getContext());
                // awardParcel acts only when this flag is set, so it is raised first.
                mParcelPickedUp = true;
                awardParcel();
                finishFragment();
            }
        }

        // Used for the delayed pop in firework; onPause clears its pending messages.
        mHandler = new Handler();
        layoutSkipAr.setVisibility(View.GONE);

        // Starting values for the matrix; getRotationMatrixFromVector overwrites them on the first
        // sensor update.
        mRotationMatrix[0]  = 1.0F;
        mRotationMatrix[4]  = 1.0F;
        mRotationMatrix[8]  = 1.0F;
        mRotationMatrix[12] = 1.0F;

        // The display rotation is read only here, not on later resumes.
        setRemappedAxis();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarted on every resume, so the skip option appears five seconds after each return to
        // the screen.
        startTimerToSkipAr();

        // Blocks sensor data until the new CameraAsyncTask finishes, since the engine may not
        // exist yet.
        mIsCameraReady = false;

        // Registers only one mode: the rotation-vector sensor if setupFragment found one,
        // otherwise the three raw sensors.
        if (mRotationVectorSensor != null)
            mSensorManager.registerListener(this, mRotationVectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
        else {
            mSensorManager.registerListener(this, mAccelerationSensor, SensorManager.SENSOR_DELAY_FASTEST);
            mSensorManager.registerListener(this, mMagneticSensor, SensorManager.SENSOR_DELAY_FASTEST);
            mSensorManager.registerListener(this, mGyroscopeSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }

        // Camera.open runs off the main thread; the result is handled in onPostExecute.
        new CameraAsyncTask().execute();
    }

    @Override
    public void onPause() {
        // Clears the ready flag and frees the camera before anything else, so later sensor events
        // are not forwarded.
        releaseCamera();

        cancelTimer();

        // Drops a pending delayed pop from firework, so pausing within those two seconds keeps the
        // fragment on the stack.
        mHandler.removeCallbacksAndMessages(null);

        // Detaches the preview view's surface callback from its holder before pausing.
        if (null != mCameraPreviewSurfaceView) {
            SurfaceHolder holder = mCameraPreviewSurfaceView.getHolder();

            if (null != holder)
                holder.removeCallback(mCameraPreviewSurfaceView);
        }

        // One call unregisters this listener from every sensor registered in onResume.
        mSensorManager.unregisterListener(this);

        super.onPause();
    }

    @Override
    public void onDetach() {
        // A pickup still pending here, for example if the animation never reached its end, is
        // awarded now; awardParcel clears the flag, so no second award follows.
        if (mParcelPickedUp)
            awardParcel();

        super.onDetach();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        int sensorType = sensorEvent.sensor.getType();
              // Null for unrelated sensor types, and in compatibility mode until all three
              // readings exist and a previous timestamp is known.
              float[] values     = getRotationVector(sensorEvent);

        // Forwarded only while the camera is ready, because onSmoothCoordinateChanged calls the
        // engine directly.
        if ((null != values) && mIsCameraReady)
            updateCoordinate(values);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    public void startTimerToSkipAr() {
        // Runs 5000 ms and then shows the skip layout with the catch-parcel header text.
        mSkipArCountDownTimer = new CountDownTimer(MSEC_WAIT_TO_SKIP, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                navBarTextView.setText(getResources().getString(R.string.ar_header_catch_parcel));

                layoutSkipAr.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Safe to call repeatedly; the null check skips an already-cancelled timer.
     */
    public void cancelTimer() {
        if (mSkipArCountDownTimer != null) {
            mSkipArCountDownTimer.cancel();
            mSkipArCountDownTimer = null;
        }
    }

    /**
     * Grows the parcel image by half its scale over 600 ms, then shows fireworks and awards the
     * parcel only if the fragment is still attached, a pickup is pending and nothing was
     * cancelled.
     */
    private void showParcelPickupAnimation() {
        SnatchApplication.getInstance().getSfxManager().playSfxAfterPressingArButton();

        mParcelImageView.animate()
            .scaleXBy(0.5F)
            .scaleYBy(0.5F)
            .setDuration(600)
            .setInterpolator(new FastOutLinearInInterpolator())
            .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // mParcelPickedUp is false here if onDetach already awarded the parcel, and
                    // getActivity is null once detached.
                    if (getActivity() != null && mParcelPickedUp && !mCanceledAr) {
                        firework(true);
                        awardParcel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
        })
            .start();
    }

    /**
     * Chooses the particle_spark drawable when snatched is true and particle_spark_red otherwise,
     * fires a one-shot burst of 100 particles from the centre view, and pops the fragment 2000 ms
     * later through mHandler.
     */
    private void firework(boolean snatched) {
        int particleDrawableId;
        if (snatched)
            particleDrawableId = R.drawable.particle_spark;
        else
            particleDrawableId = R.drawable.particle_spark_red;

        new ParticleSystem(getActivity(), 100, particleDrawableId, 1500)
                .setSpeedRange(0.2F, 0.5F)
                .setScaleRange(0.1F, 0.2F)
                .setFadeOut(450)
                .oneShot(centerView, 100, new DecelerateInterpolator());

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishFragment();
            }
        }, 2000);
    }

    /**
     * Turns a rotation vector into a 4x4 matrix, remaps it to the display axes, then extracts
     * azimuth, pitch and roll in radians.
     */
    private void updateCoordinate(float[] values) {
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, values);
        SensorManager.remapCoordinateSystem(mRotationMatrix, mRemappedXAxis, mRemappedYAxis, mRemappedRotationMatrix);
        SensorManager.getOrientation(mRemappedRotationMatrix, mOrientationVals);

        // For example, a roll of 0 rad becomes about -1.745 rad in portrait.
        if (mCurrentRotation == Surface.ROTATION_0)
            // this is done to axis align ob object with the world on portrait rotation
            mOrientationVals[2] -= Math.toRadians(100);

        // Passes a copy, since mOrientationVals is overwritten on every event.
        onSmoothCoordinateChanged(mOrientationVals.clone());
    }

    /**
     * Tries TYPE_GAME_ROTATION_VECTOR, which does not use the magnetometer, then
     * TYPE_ROTATION_VECTOR; onResume reads the stored sensor to pick the registration mode.
     */
    private boolean useRotationSensor() {
        boolean success;

        mRotationVectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        if (null != mRotationVectorSensor)
            success = true;
        else {
            mRotationVectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (null != mRotationVectorSensor)
                success = true;
            else
                success = false;
        }

        return success;
    }

    /**
     * Rotation-vector events are read directly, the three raw types go through fusion, and any
     * other type gives null.
     */
    private float[] getRotationVector(SensorEvent sensorEvent) {
        float[] values      = null;
        int     sensorType  = sensorEvent.sensor.getType();

        if ((sensorType == Sensor.TYPE_ROTATION_VECTOR) || (sensorType == Sensor.TYPE_GAME_ROTATION_VECTOR))
            values = getRotationVectorDirectly(sensorEvent);
        else if ((sensorType == Sensor.TYPE_ACCELEROMETER) || (sensorType == Sensor.TYPE_MAGNETIC_FIELD) ||
                (sensorType == Sensor.TYPE_GYROSCOPE))
            values = computeRotationVectorFromAccMagGyr(sensorEvent);

        return values;
    }

    /**
     * Stores a copy of the event's reading, then runs one fusion step on every event of any of the
     * three types, timed from the previous event of any type.
     */
    private float[] computeRotationVectorFromAccMagGyr(SensorEvent sensorEvent) {
        float[] values      = null;
        int     sensorType  = sensorEvent.sensor.getType();

        if (sensorType == Sensor.TYPE_ACCELEROMETER)
            mAcceleration = sensorEvent.values.clone();
        else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD)
            mMagneticField = sensorEvent.values.clone();
        else
            mGyroscope = sensorEvent.values.clone();

        long now = System.nanoTime();
        if (mLastUpdate != -1) {
            // Half the elapsed seconds, which supplies the ½ of the quaternion derivative in
            // AHRSUpdate: 10,000,000 ns gives 0.01 s, so dT is 0.005.
            float dT = (now - mLastUpdate) * 0.000000001F / 2.0F;

            if ((mAcceleration != null) && (mMagneticField != null) && (mGyroscope != null)) {
                AHRSUpdate(dT);

                // Returns (q1, q2, q3, q0), the order getRotationMatrixFromVector reads, so q0
                // keeps its sign instead of being recomputed as positive there.
                values = new float[] {mQuaternion[1], mQuaternion[2], mQuaternion[3], mQuaternion[0]};
            }
        }
        // Updated even when no values are returned, so the next step covers only the time since
        // this event.
        mLastUpdate = now;

        return values;
    }

    private float[] getRotationVectorDirectly(SensorEvent sensorEvent) {
        float[] values;

        // Keeps only the first four entries (x, y, z, w), so extra entries such as an accuracy
        // estimate are not passed to getRotationMatrixFromVector.
        if (sensorEvent.values.length > 4)
            values = Arrays.copyOfRange(sensorEvent.values, 0, 4);
        else
            values = sensorEvent.values.clone();

        return values;
    }

    /**
     * Needs all three sensors; stores them in the fields onResume registers and returns false if
     * any is missing.
     */
    private boolean useCompatibilityMode() {
        boolean success = true;

        mAccelerationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagneticSensor     = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mGyroscopeSensor    = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        if ((null != mAccelerationSensor) && (null != mMagneticSensor) && (null != mGyroscopeSensor))
            ToastsManager.INSTANCE.toast("Using compatibility mode", getContext());
       else
            success = false;

        return success;
    }


    /**
     * Combines the display rotation with the camera's mounting angle, for example a back camera at
     * 90 in ROTATION_0 gives (90 - 0 + 360) % 360 = 90, and a front camera at 270 in ROTATION_90
     * gives (270 + 90) % 360 = 0, mirrored to (360 - 0) % 360 = 0.
     */
    public void setCameraDisplayOrientation(Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);

        int degrees     = 0;
        int result;

        switch (mCurrentRotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;

            // compensate the mirror
            result = (360 - result) % 360;
        } else
            // back-facing
            result = (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }

    /**
     * Picks the axis pair that remapCoordinateSystem uses so the orientation matches the way the
     * display is turned; a rotation outside the four cases leaves the fields unchanged.
     */
    private void setRemappedAxis() {
        WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
                mCurrentRotation = Surface.ROTATION_0;
                mRemappedXAxis = SensorManager.AXIS_MINUS_Y;
                mRemappedYAxis = SensorManager.AXIS_Z;
                break;
            case Surface.ROTATION_90:
                mCurrentRotation = Surface.ROTATION_90;
                mRemappedXAxis = SensorManager.AXIS_X;
                mRemappedYAxis = SensorManager.AXIS_Y;
                break;
            case Surface.ROTATION_180:
                mCurrentRotation = Surface.ROTATION_180;
                mRemappedXAxis = SensorManager.AXIS_Y;
                mRemappedYAxis = SensorManager.AXIS_MINUS_Z;
                break;
            case Surface.ROTATION_270:
                mCurrentRotation = Surface.ROTATION_270;
                mRemappedXAxis = SensorManager.AXIS_MINUS_X;
                mRemappedYAxis = SensorManager.AXIS_MINUS_Y;
                break;
        }
    }

    /**
     * Runs on the AsyncTask thread; tries the back camera, then the front, using the facing
     * constants as camera ids, and records the id for setCameraDisplayOrientation, or -1 with a
     * null camera if both fail.
     */
    protected Camera getCameraInstance(){
        Camera c;

        try {
            c = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            mCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        } catch (Exception e){
            try {
                c = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } catch(Exception e2) {
                c = null;
                mCameraId = -1;
            }
        }

        return c;
    }

    /**
     * The ready flag is cleared first so sensor callbacks stop forwarding before the camera goes
     * away.
     */
    private void releaseCamera() {
        mIsCameraReady = false;

        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    // Fuses accelerometer, magnetometer and gyroscope readings into mQuaternion
    private void AHRSUpdate(float dT) {
        float ax = mAcceleration[0], ay = mAcceleration[1], az = mAcceleration[2];
        float mx = mMagneticField[0], my = mMagneticField[1], mz = mMagneticField[2];
        float gx = mGyroscope[0], gy = mGyroscope[1], gz = mGyroscope[2];
        float q0 = mQuaternion[0], q1 = mQuaternion[1], q2 = mQuaternion[2], q3 = mQuaternion[3];
        float q0q0 = q0 * q0, q0q1 = q0 * q1, q0q2 = q0 * q2, q0q3 = q0 * q3;
        float q1q1 = q1 * q1, q1q2 = q1 * q2, q1q3 = q1 * q3;
        float q2q2 = q2 * q2, q2q3 = q2 * q3;
        float q3q3 = q3 * q3;

        // Scales the accelerometer and magnetometer readings to unit vectors; a reading of length
        // zero makes them NaN.
        float norm = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        ax /= norm; ay /= norm; az /= norm;
        norm = (float) Math.sqrt(mx * mx + my * my + mz * mz);
        mx /= norm; my /= norm; mz /= norm;

        // Rotates the measured magnetic field into the earth frame using the current quaternion.
        float hx = (float) (2.0F * mx * (0.5 - q2q2 - q3q3) + 2.0F * my * (q1q2 - q0q3) + 2.0F * mz * (q1q3 + q0q2));
        float hy = (float) (2.0F * mx * (q1q2 + q0q3) + 2.0F * my * (0.5 - q1q1 - q3q3) + 2.0F * mz * (q2q3 - q0q1));
        float hz = (float) (2.0F * mx * (q1q3 - q0q2) + 2.0F * my * (q2q3 + q0q1) + 2.0F * mz * (0.5 - q1q1 - q2q2));
        // The reference field keeps only its horizontal magnitude and vertical part, dropping the
        // heading, so the magnetometer corrects heading but not tilt.
        float bx = (float) Math.sqrt((hx*hx) + (hy*hy));
        float bz = hz;

        // v is the gravity direction predicted by the quaternion, and w is the reference field
        // rotated back into the sensor frame.
        float vx = 2.0F * (q1q3 - q0q2), vy = 2.0F * (q0q1 + q2q3), vz = q0q0 - q1q1 - q2q2 + q3q3;
        float wx = (float) (2.0F * bx * (0.5 - q2q2 - q3q3) + 2.0F * bz * (q1q3 - q0q2));
        float wy = 2.0F * bx * (q1q2 - q0q3) + 2.0F * bz * (q0q1 + q2q3);
        float wz = (float) (2.0F * bx * (q0q2 + q1q3) + 2.0F * bz * (0.5 - q1q1 - q2q2));

        // Error is the sum of the cross products between measured and predicted directions; it is
        // zero when both agree.
        float ex = (ay * vz - az * vy) + (my * wz - mz * wy);
        float ey = (az * vx - ax * vz) + (mz * wx - mx * wz);
        float ez = (ax * vy - ay * vx) + (mx * wy - my * wx);

        // The integral term keeps accumulating across calls and resumes for the life of this
        // fragment.
        mIntegralError[0] += KI * ex;
        mIntegralError[1] += KI * ey;
        mIntegralError[2] += KI * ez;

        // Corrected rates are gyroscope plus KP times the error plus the integral; for example, ex
        // = 0.1 adds 0.2 rad/s to gx before the integral.
        gx = KP * ex + gx + mIntegralError[0];
        gy = KP * ey + gy + mIntegralError[1];
        gz = KP * ez + gz + mIntegralError[2];

        // First-order integration step, q plus q times the rate vector times dT, where dT is
        // already halved.
        q0 += (-q1 * gx - q2 * gy - q3 * gz) * dT;
        q1 += (q0 * gx + q2 * gz - q3 * gy) * dT;
        q2 += (q0 * gy - q1 * gz + q3 * gx) * dT;
        q3 += (q0 * gz + q1 * gy - q2 * gx) * dT;

        // Renormalises because the integration step lets the length drift from one.
        norm = (float) Math.sqrt(q0 * q0 + q1 * q1 + q2 * q2 + q3 * q3);
        mQuaternion[0] = q0 / norm;
        mQuaternion[1] = q1 / norm;
        mQuaternion[2] = q2 / norm;
        mQuaternion[3] = q3 / norm;
    }

    /**
     * On the first ready camera it creates the engine, swaps in its views and starts it; after
     * later resumes it only updates the view angles and resumes it.
     */
    private void onCameraReady(float horizontalViewAngle, float verticalViewAngle) {
        SnatchApplication.getInstance().getSfxManager().playSfxSearchingForArParcel();

        if (null != mGameEngine) {
            configureGameEngine(horizontalViewAngle, verticalViewAngle, false);
            mGameEngine.resume();
        } else {
            if (null != getContext()) {
                mGameEngine = GameEngineFactory.create(getContext(), this, new GameModeOneInARow());

                configureGameEngine(horizontalViewAngle, verticalViewAngle, true);
                mGameEngine.start();
            }
        }
    }

    /**
     * Converts radians to degrees and passes azimuth, roll, then pitch.
     */
    private void onSmoothCoordinateChanged(float[] values) {
        mGameEngine.changePosition((float) Math.toDegrees(values[0]),
                (float) Math.toDegrees(values[2]),
                (float) Math.toDegrees(values[1]));
    }

    /**
     * replaceViews is true only when the engine is new, since the placeholder views are gone from
     * the layout after the first swap.
     */
    private void configureGameEngine(float horizontalViewAngle, float verticalViewAngle, boolean replaceViews) {
        mGameEngine.setCameraAngle(horizontalViewAngle, verticalViewAngle);

        if (replaceViews) {
            replaceViewInLayout(gameLayer, mGameEngine.getGameView());
            replaceViewInLayout(gameAnimationLayer, mGameEngine.getAnimationLayer());
        }
    }

    /**
     * The inserted view takes the placeholder's index in its parent; nothing happens if the
     * placeholder has no parent.
     */
    private void replaceViewInLayout(View viewToReplace, View viewToInsert) {
        ViewGroup parent = (ViewGroup) viewToReplace.getParent();

        if (null != parent) {
            int index = parent.indexOfChild(viewToReplace);
            parent.removeView(viewToReplace);
            parent.addView(viewToInsert, index);
        }
    }


    @Override
    public void onGameEngineStop() {
        // Logs the parcel id when it unwraps, an empty scene id and the seconds since the saved
        // timestamp, for example 12,500 ms giving "12.5".
        HashMap<String,String> analMap = new HashMap<>();
        ResponseParcel p = (ResponseParcel)Parcels.unwrap(getArguments().getParcelable("clicked_parcel"));

        if (p != null)
            analMap.put(AnalyticsParameters.INSTANCE.getPARCEL_ID(), p.id);

        analMap.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getEMPTY_STRING());

        analMap.put(AnalyticsParameters.INSTANCE.getDURATION(), String.valueOf((System.currentTimeMillis() - SnatchApplication.getInstance().getAnalytics().getSavedTimestamp()) / 1000.0F));

        // A cancel pops at once with no award; otherwise the pickup is marked pending and the
        // animation's end or onDetach awards it.
        if (mCanceledAr) {
            finishFragment();
            analMap.put(AnalyticsParameters.INSTANCE.getOUTCOME(), AnalyticsValues.INSTANCE.getOUTCOME_CANCELLED());

        } else {
            mParcelPickedUp = true;
            mParcelImageView.setVisibility(View.VISIBLE);
            showParcelPickupAnimation();
            analMap.put(AnalyticsParameters.INSTANCE.getOUTCOME(), AnalyticsValues.INSTANCE.getOUTCOME_SUCCEDED());
        }

        SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getEND_AR(), analMap);
    }

    /**
     * Clears the flag before calling the activity, so a second call from another path does
     * nothing.
     */
    private void awardParcel() {
        if (mParcelPickedUp) {
            mParcelPickedUp = false;

            mMainActivity.parcelFromAR((ResponseParcel)Parcels.unwrap(getArguments().getParcelable("clicked_parcel")), AnalyticsValues.INSTANCE.getEMPTY_STRING());
        }
    }

    /**
     * Pops the activity's fragment back stack, removing this screen when it is the top entry.
     */
    private void finishFragment() {
        mMainActivity.getSupportFragmentManager().popBackStack();
    }

    /**
     * Opens the camera on a background thread; onPostExecute then runs on the main thread.
     */
    private final class CameraAsyncTask extends AsyncTask<Void, Void, Camera> {
        @Override
        protected Camera doInBackground(Void... voids) {
            return getCameraInstance();
        }

        @Override
        protected void onPostExecute(Camera camera) {
            super.onPostExecute(camera);

            // Paused or closed while the camera was opening: releaseCamera has run already, so
            // this camera is freed here; the next resume opens it again.
            if (!isResumed()) {
                if (camera != null) camera.release();
                return;
            }

            mCamera = camera;

            // With no camera available, the parcel is awarded and the screen closes.
            if (mCamera == null) {
                mParcelPickedUp = true;
                awardParcel();
                finishFragment();
            } else {
                setCameraDisplayOrientation(mCamera);

                Camera.Parameters params = mCamera.getParameters();
                float verticalViewAngle = params.getVerticalViewAngle();
                float horizontalViewAngle = params.getHorizontalViewAngle();

                // In the two upright rotations the camera's angles are swapped so the horizontal
                // one matches the screen width.
                if ((mCurrentRotation == Surface.ROTATION_0) || (mCurrentRotation == Surface.ROTATION_180)) {
                    float tmp           = verticalViewAngle;
                    verticalViewAngle   = horizontalViewAngle;
                    horizontalViewAngle = tmp;
                }

                mCameraPreviewSurfaceView.setCamera(mCamera);

                // A failed preview takes the same path as a missing camera.
                if (mCameraPreviewSurfaceView.isPreviewErrored()) {
                    mParcelPickedUp = true;
                    awardParcel();
                    finishFragment();
                } else {
                    // Set before onCameraReady so sensor events reach the engine only from here
                    // on.
                    mIsCameraReady = true;
                    onCameraReady(horizontalViewAngle, verticalViewAngle);
                }
            }
        }
    }
}
