package co.uk.cyvenor.snatch.ar.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import co.uk.cyvenor.snatch.ar.model.mode.GameModeOneInARow;

import com.belletix.vectors.MapStyleKit;

import java.util.Random;

/**
 * The camera mini-game. A parcel is placed at a fixed direction in the world, a little beside where
 * the player first looks. The phone's orientation (azimuth and pitch, in degrees) moves it across
 * the camera picture, scaled by the camera's view angles. Keeping it inside the centre target for
 * the mode's hold time catches it; once enough are caught the game stops and reports to its
 * listener, as it does when stopped from outside.
 */
public class GameEngine {

    public interface IGameEngine {
        /**
         * Called once, after stop() or after the game is won.
         */
        void onGameEngineStop();
    }

    /**
     * Shared by the hit test in changePosition and the ring drawn by TargetView, so the ring on
     * screen is exactly the catch area. For example, a 1080 x 1920 view gives a radius of 108 px.
     */
    private static final float TARGET_RADIUS_RATIO = 0.1F;
    /**
     * Side of the square parcel bitmap, as a share of the shorter view side. For example, 270 px
     * on a view 1080 px wide.
     */
    private static final float PARCEL_SIZE_RATIO = 0.25F;

    private final IGameEngine mListener;
    private final GameModeOneInARow mMode;
    private final GameView mGameView;
    private final TargetView mAnimationLayer;
    private final Random mRandom = new Random();

    // Camera view angles in degrees; typical phone values until the camera reports its own.
    private float mHorizontalViewAngle = 60F;
    private float mVerticalViewAngle = 45F;

    /**
     * mRunning gates changePosition. mStopped lets stop() report only once and keeps resume() from
     * restarting a game that has ended.
     */
    private boolean mRunning;
    private boolean mStopped;
    private boolean mHasTarget;
    private float mTargetAzimuth;
    private float mTargetPitch;
    private int mCatches;
    /**
     * -1 means the parcel is not being held. uptimeMillis is never negative, so it cannot clash
     * with a real start time.
     */
    private long mHoldStart = -1;

    /**
     * Package-private; code outside this package builds engines through GameEngineFactory.
     */
    GameEngine(Context context, IGameEngine listener, GameModeOneInARow mode) {
        mListener = listener;
        mMode = mode;
        mGameView = new GameView(context);
        mAnimationLayer = new TargetView(context);
    }

    public View getGameView() {
        return mGameView;
    }

    public View getAnimationLayer() {
        return mAnimationLayer;
    }

    public void setCameraAngle(float horizontalViewAngle, float verticalViewAngle) {
        // Non-positive angles are ignored, so the divisors in changePosition stay above zero.
        if (horizontalViewAngle > 0 && verticalViewAngle > 0) {
            mHorizontalViewAngle = horizontalViewAngle;
            mVerticalViewAngle = verticalViewAngle;
        }
    }

    public void start() {
        // Clearing mStopped also restarts an ended game, and the listener is then called again at
        // the next stop.
        mStopped = false;
        mRunning = true;
        mCatches = 0;
        mHasTarget = false;
        mHoldStart = -1;
    }

    /**
     * Carries on after the screen comes back; a game already over stays over.
     */
    public void resume() {
        if (!mStopped) {
            mRunning = true;
            // A hold cannot span the break; the timer starts again from the next in-target
            // reading.
            mHoldStart = -1;
        }
    }

    /**
     * Ends the game and reports it; later calls do nothing.
     */
    public void stop() {
        if (mStopped) {
            return;
        }
        mStopped = true;
        mRunning = false;
        // Hides the parcel and empties the ring before the listener hears of it.
        mGameView.setParcel(false, 0, 0);
        mAnimationLayer.setProgress(0);
        // Called after the state is set, so a listener that calls stop() again returns at once.
        mListener.onGameEngineStop();
    }

    /**
     * Where the camera points, in degrees. Roll is not used: the parcel is drawn upright.
     */
    public void changePosition(float azimuth, float roll, float pitch) {
        if (!mRunning) {
            return;
        }
        // The first reading places the parcel, even before layout, so it is spawned relative to
        // where the player first looks.
        if (!mHasTarget) {
            placeTarget(azimuth, pitch);
        }

        int width = mGameView.getWidth();
        int height = mGameView.getHeight();
        if (width == 0 || height == 0) {
            // not laid out yet
            return;
        }

        // Degrees the parcel lies right of / above the view's centre, wrapped to -180..180.
        float dx = wrap(mTargetAzimuth - azimuth);
        float dy = wrap(mTargetPitch - pitch);
        // Pixels per degree is the view size over the view angle. For example, 1080 px / 60
        // degrees = 18 px; a parcel 25 degrees right sits at 540 + 450 = 990.
        float x = width / 2F + dx * width / mHorizontalViewAngle;
        // Screen y grows downwards, so a parcel above the view centre (positive dy) is moved up by
        // subtracting.
        float y = height / 2F - dy * height / mVerticalViewAngle;
        mGameView.setParcel(true, x, y);

        float targetRadius = Math.min(width, height) * TARGET_RADIUS_RATIO;
        boolean inTarget = Math.hypot(x - width / 2F, y - height / 2F) <= targetRadius;
        float progress = 0;
        if (inTarget) {
            long now = SystemClock.uptimeMillis();
            // The hold timer starts at the first in-target reading and runs until the parcel
            // leaves.
            if (mHoldStart < 0) {
                mHoldStart = now;
            }
            // For example, after 500 ms held of a 1000 ms hold time, progress is 0.5; it is capped
            // at 1.
            progress = Math.min(1F, (now - mHoldStart) / (float) mMode.getHoldTimeMillis());
        } else {
            // Leaving the ring, even briefly, loses all progress.
            mHoldStart = -1;
        }
        mAnimationLayer.setProgress(progress);

        // Reached only after a full, unbroken hold.
        if (progress >= 1F) {
            onParcelCaught(azimuth, pitch);
        }
    }

    /**
     * After stop(), mRunning is false, so later readings are ignored. Otherwise the next parcel is
     * placed relative to the current view.
     */
    private void onParcelCaught(float azimuth, float pitch) {
        mCatches++;
        if (mCatches >= mMode.getCatchesToWin()) {
            stop();
        } else {
            placeTarget(azimuth, pitch);
        }
    }

    /**
     * Places the next parcel to the left or right of the current view, a little up or down.
     */
    private void placeTarget(float azimuth, float pitch) {
        // The angle is uniform between min and max. For example, with 25..50 and a draw of 0.4
        // this is 25 + 0.4 * 25 = 35 degrees.
        float angle = mMode.getMinSpawnAngle()
                + mRandom.nextFloat() * (mMode.getMaxSpawnAngle() - mMode.getMinSpawnAngle());
        // The side is picked at random; the result is wrapped back into -180..180.
        mTargetAzimuth = wrap(azimuth + (mRandom.nextBoolean() ? angle : -angle));
        // The offset is uniform in -max..max (-10..10 degrees by default). Pitch is not wrapped.
        mTargetPitch = pitch + (mRandom.nextFloat() * 2F - 1F) * mMode.getMaxSpawnPitch();
        mHasTarget = true;
        // A fresh parcel always needs a full hold.
        mHoldStart = -1;
    }

    /**
     * Java's % keeps the dividend's sign, so d starts in -360..360 and one shift brings it into
     * -180..180. For example, 350 becomes -10 and -190 becomes 170.
     */
    private static float wrap(float degrees) {
        float d = degrees % 360F;
        if (d > 180F) {
            d -= 360F;
        } else if (d < -180F) {
            d += 360F;
        }
        return d;
    }

    /**
     * Draws the parcel at its place on screen.
     */
    private static class GameView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Bitmap mParcel;
        private boolean mVisible;
        private float mX;
        private float mY;

        GameView(Context context) {
            super(context);
        }

        void setParcel(boolean visible, float x, float y) {
            mVisible = visible;
            mX = x;
            mY = y;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The bitmap is rebuilt for each size. A zero size gives null, which onDraw skips.
            float size = Math.min(w, h) * PARCEL_SIZE_RATIO;
            mParcel = size > 0 ? MapStyleKit.imageOfOrangeParcel(new PointF(size, size)) : null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mVisible && mParcel != null) {
                // Drawn centred on the parcel's screen point.
                canvas.drawBitmap(mParcel, mX - mParcel.getWidth() / 2F, mY - mParcel.getHeight() / 2F, mPaint);
            }
        }
    }

    /**
     * The centre target ring, filled clockwise as the parcel is held inside it.
     */
    private static class TargetView extends View {
        private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private float mProgress;

        TargetView(Context context) {
            super(context);
            // A 4 dp stroke, converted to pixels.
            float stroke = 4 * context.getResources().getDisplayMetrics().density;
            mRingPaint.setStyle(Paint.Style.STROKE);
            mRingPaint.setStrokeWidth(stroke);
            mRingPaint.setColor(Color.argb(160, 255, 255, 255));
            mProgressPaint.setStyle(Paint.Style.STROKE);
            mProgressPaint.setStrokeWidth(stroke * 2);
            mProgressPaint.setColor(Color.YELLOW);
        }

        void setProgress(float progress) {
            // changePosition calls this on every sensor reading; redraw only when the value moves.
            if (progress != mProgress) {
                mProgress = progress;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = getWidth() / 2F;
            float cy = getHeight() / 2F;
            float r = Math.min(getWidth(), getHeight()) * TARGET_RADIUS_RATIO;
            canvas.drawCircle(cx, cy, r, mRingPaint);
            if (mProgress > 0) {
                mOval.set(cx - r, cy - r, cx + r, cy + r);
                // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise. For example,
                // progress 0.25 fills a quarter turn.
                canvas.drawArc(mOval, -90F, 360F * mProgress, false, mProgressPaint);
            }
        }
    }
}
