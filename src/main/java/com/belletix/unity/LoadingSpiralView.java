/*
 * Shows a spiral image on a purple background, doubled in size, that spins around its centre
 * forever. Every constructor goes through init, which styles the view and starts the spin.
 * Attaching to a window restores a saved rotation and restarts the spin; detaching saves the
 * rotation and stops the animation. The saved value lives in one static field, so all instances
 * share it. Layout-editor previews skip all animation work.
 */
package com.belletix.unity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class LoadingSpiralView extends AppCompatImageView {
    /**
     * Milliseconds per full turn, so 40000 gives one 360-degree turn every 40 seconds, about 9
     * degrees per second.
     */
    private static final int ANIM_DURATION = 40000;

    private static float sRotation = 0.0f;

    public LoadingSpiralView(Context context) {
        super(context);
        init();
    }

    public LoadingSpiralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingSpiralView(
        Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(
            ContextCompat.getColor(getContext(), R.color.primary_purple_light));

        setScaleType(ImageView.ScaleType.CENTER_CROP);

        setImageResource(R.drawable.loading_spiral_vector);

        setScaleX(2.0f);
        setScaleY(2.0f);

        if (!isInEditMode()) rotate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            setRotation(sRotation);
            rotate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (!isInEditMode()) {
            // Saved to the static field before clearAnimation, so whichever instance attaches next
            // reapplies it in onAttachedToWindow.
            sRotation = getRotation();
            clearAnimation();
        }
    }

    private void rotate() {
        RotateAnimation rotate =
            new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(ANIM_DURATION);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        startAnimation(rotate);
    }
}
