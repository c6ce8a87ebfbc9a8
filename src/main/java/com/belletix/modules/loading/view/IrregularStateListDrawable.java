/*
 * Draws a button background as a filled quadrilateral whose four corners are pulled inward by
 * random amounts, with a gray drop shadow beneath it. draw picks the pressed-like or default look
 * from the current state set, and drawIrregularView builds the path, paints the shadow layer and
 * then the fill. The corner offsets are chosen on the first draw and kept for the life of the
 * instance, so the shape stays stable across redraws. The Paint, Path and shadow objects are
 * static caches shared by every instance, so each draw resets them before use.
 */
package com.belletix.modules.loading.view;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Random;

/**
 * This custom drawable will handle the three different states of the typical Android app button.
 */
@SuppressWarnings("NullableProblems")
public class IrregularStateListDrawable extends StateListDrawable {

    private static final String TAG = IrregularStateListDrawable.class.getSimpleName();

    /**
     * Fill colour used in every state; only the shadow offset and the path inset change when
     * pressed.
     */
    private int mFillColor;

    /**
     * Random inward offsets for each corner, set once on the first draw and never recomputed, even
     * if the bounds later change.
     */
    private Point mBotLeft;

    private Point mBotRight;

    private Point mTopRight;

    private Point mTopLeft;

    public IrregularStateListDrawable(int fillColorNormal) {
        mFillColor = fillColorNormal;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        // Invalidating makes the view redraw, so the shadow and inset follow the new pressed,
        // focused or selected state.
        invalidateSelf();
        return super.onStateChange(states);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // check to see if the buttons state is pressed.
        if (isState(android.R.attr.state_pressed)) {
            Log.d(TAG, "draw state_pressed");
            drawIrregularView(canvas, true);
        } else if (isState(android.R.attr.state_focused)) {
            // check to see if the buttons state is in focused.
            Log.d(TAG, "draw state_focused");
            drawIrregularView(canvas, true);
        } else if (isState(android.R.attr.state_selected)) {
            // check to see if the state of the button is selected.
            Log.d(TAG, "draw state_selected");
            drawIrregularView(canvas, true);
        } else {
            Log.d(TAG, "draw default state");
            drawIrregularView(canvas, false);
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT
        return -3;
    }

    private void drawIrregularView(Canvas canvas, boolean isPressed) {

        Paint paint = CacheForIrregularButton.paint;
        // Pressed-like states shift the shadow by 16 px and the default by 8; the radius is 0 in
        // both, so no blur is applied.
        PaintCodeShadow shadow = isPressed
                ? CacheForIrregularButton.shadow.get(Color.GRAY, 16, 16, 0)
                : CacheForIrregularButton.shadow.get(Color.GRAY, 8, 8, 0);

        canvas.save();

        Rect bounds = getBounds();
        // Bounds shrunk by 8 px on each side; for bounds 0,0,200,100 this gives 8,8,192,92, with
        // width 184 and height 84.
        Rect boundOffset = new Rect(
                bounds.left + 8,
                bounds.top + 8,
                bounds.right - 8,
                bounds.bottom - 8);

        // Needs bounds at least 10 px wide and tall, because an offsetX or offsetY of 0 makes
        // nextInt throw. For a 200 by 100 button, each corner moves inward by 0 to 19 px
        // horizontally and 0 to 9 px vertically.
        if (mBotLeft == null || mBotRight == null || mTopRight == null || mTopLeft == null) {
            Random generator = new Random();
            int offsetX = bounds.width() / 10;
            int offsetY = bounds.height() / 10;
            mBotLeft = new Point(generator.nextInt(offsetX), generator.nextInt(offsetY));
            mBotRight = new Point(generator.nextInt(offsetX), generator.nextInt(offsetY));
            mTopRight = new Point(generator.nextInt(offsetX), generator.nextInt(offsetY));
            mTopLeft = new Point(generator.nextInt(offsetX), generator.nextInt(offsetY));
        }

        Path innerRectPath = CacheForIrregularButton.innerRectPath;
        innerRectPath.reset();

        // The pressed path anchors its left and top edges to the full bounds rather than the inset
        // ones, so it reaches 8 px further up and left. Unpressed, with the 200 by 100 example,
        // the bottom-left corner starts at (8 + x, 84 - y).
        if (isPressed) {
            innerRectPath.moveTo(bounds.left + mBotLeft.x, boundOffset.height() - mBotLeft.y);
            innerRectPath.lineTo(boundOffset.width() - mBotRight.x, boundOffset.height() - mBotRight.y);
            innerRectPath.lineTo(boundOffset.width() - mTopRight.x, bounds.top + mTopRight.y);
            innerRectPath.lineTo(bounds.left + mTopLeft.x, bounds.top + mTopLeft.y);
        } else {
            innerRectPath.moveTo(boundOffset.left + mBotLeft.x, boundOffset.height() - mBotLeft.y);
            innerRectPath.lineTo(boundOffset.width() - mBotRight.x, boundOffset.height() - mBotRight.y);
            innerRectPath.lineTo(boundOffset.width() - mTopRight.x, boundOffset.top + mTopRight.y);
            innerRectPath.lineTo(boundOffset.left + mTopLeft.x, boundOffset.top + mTopLeft.y);
        }
        innerRectPath.close();


        // The cached paint is shared, so it is reset on each draw; the shadow paint then copies
        // this plain opaque black paint.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        {
            // The shadow is drawn into its own layer shifted by dx and dy. The inner layer uses
            // SRC_IN, so filling it with the shadow colour tints only the pixels where the path
            // was drawn and turns the black shape gray. Both restores remove the layers and the
            // translation before the fill is drawn.
            canvas.saveLayerAlpha(null, 0xFF, Canvas.ALL_SAVE_FLAG);
            canvas.translate(shadow.dx, shadow.dy);
            Paint shadowPaint = CacheForIrregularButton.shadowPaint;
            shadowPaint.set(paint);
            shadow.setBlurOfPaint(shadowPaint);
            canvas.drawPath(innerRectPath, shadowPaint);

            // This is culling to the original rect, so it is pretty safe from our shadow.
            shadowPaint.setXfermode(GlobalCache.blendModeSourceIn);
            canvas.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(shadow.color);
            canvas.restore();
            canvas.restore();
        }
        // The fill is drawn untranslated on top, so the shadow shows only where it extends past
        // the shape to the lower right.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mFillColor);
        canvas.drawPath(innerRectPath, paint);

        canvas.restore();

    }

    /**
     * Get a random integer from a range
     *
     * @param min  minimum number
     * @param max  maximum number
     * @param rand random generator
     * @return random int
     */
    private int randInt(int min, int max, Random rand) {

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }

    /**
     * Boolean operation that runs through the different states of the button at various levels of the touch event.
     *
     * @param stateToFind the state that the button is in at that moment in the state i.e. focused, pressed, selected.
     * @return true if the drawable's current state contains the given state
     */
    private boolean isState(int stateToFind) {
        // Linear scan of the current state array; it returns false when the array is empty.
        boolean found = false;
        for (int stateValue : getState()) {
            if (stateValue == stateToFind) {
                found = true;
                break;
            }
        }
        return found;
    }

    // standard color manipulation
    public static int darkerColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a,
                Math.max((int) (r * factor), 0),
                Math.max((int) (g * factor), 0),
                Math.max((int) (b * factor), 0));
    }

    /**
     * Mutable shadow description reused between draws; get overwrites it in place and returns the
     * same object.
     */
    static class PaintCodeShadow {
        int color;
        float dx, dy;
        private float radius;
        private BlurMaskFilter blurMaskFilter;

        PaintCodeShadow() {
        }

        PaintCodeShadow(int color, float dx, float dy, float radius) {
            get(color, dx, dy, radius);
        }

        PaintCodeShadow get(int color, float dx, float dy, float radius) {
            this.color = color;
            this.dx = dx;
            this.dy = dy;
            // The cached blur filter is dropped only when the radius changes, so setBlurOfPaint
            // rebuilds it lazily once for each new radius.
            if (this.radius != radius) {
                this.blurMaskFilter = null;
                this.radius = radius;
            }
            return this;
        }

        void setBlurOfPaint(Paint paint) {
            // A radius of zero or less leaves the paint without a mask filter, which gives a
            // hard-edged shadow.
            if (radius <= 0) {
                return;
            }
            if (blurMaskFilter == null) {
                blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            }
            paint.setMaskFilter(blurMaskFilter);
        }

    }

    private static class GlobalCache {
        /**
         * Shared SRC_IN transfer mode that keeps the destination's shape and replaces its colour
         * with the source.
         */
        static PorterDuffXfermode blendModeSourceIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    private static class CacheForIrregularButton {
        private static Paint shadowPaint = new Paint();
        private static Paint paint = new Paint();
        private static Path innerRectPath = new Path();
        private static PaintCodeShadow shadow = new PaintCodeShadow();
    }

}
