// Stand-in for Leonids 1.3 ParticleSystem (com.plattysoft.leonids, not served here): keeps its
// configuration and emits plain ImageViews into the activity's content view, each moved, turned,
// scaled and faded by a ValueAnimator and removed after its time to live.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final float dpToPx;
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private float speedMin, speedMax;           // px per ms
    private int angleMin = 0, angleMax = 360;   // degrees
    private float scaleMin = 1f, scaleMax = 1f;
    private float rotationSpeed;                // degrees per second
    private float acceleration;                 // px per ms^2
    private int accelerationAngle;
    private long fadeOut;                       // ms before the end of life
    private int alive;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.parent = activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawable = activity.getResources().getDrawable(drawableRedId, activity.getTheme());
        this.timeToLive = timeToLive;
        this.dpToPx = activity.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin * dpToPx;
        this.speedMax = speedMax * dpToPx;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        setSpeedRange(speedMin, speedMax);
        this.angleMin = minAngle;
        this.angleMax = Math.max(minAngle, maxAngle);
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.scaleMin = minScale;
        this.scaleMax = maxScale;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration * dpToPx;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setFadeOut(long milliseconds) {
        this.fadeOut = milliseconds;
        return this;
    }

    /** Sends numParticles at once from the centre of the emitter view. */
    public void oneShot(View emitter, int numParticles, Interpolator interpolator) {
        for (int i = 0; i < numParticles; i++) {
            launch(emitter, interpolator);
        }
    }

    /** Sends particlesPerSecond from the centre of the emitter view for emittingTime ms. */
    public void emit(final View emitter, int particlesPerSecond, int emittingTime) {
        if (particlesPerSecond <= 0) return;
        // The step is whole milliseconds, so 3 per second gives a 333 ms step and any rate above
        // 1000 per second is capped at one particle per millisecond, unlike Leonids, which emits
        // by a per-millisecond rate.
        long step = Math.max(1, 1000 / particlesPerSecond);
        for (long t = 0; t < emittingTime; t += step) {
            handler.postDelayed(() -> launch(emitter, new LinearInterpolator()), t);
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private void launch(View emitter, Interpolator interpolator) {
        if (parent == null || alive >= maxParticles) return;
        int[] p = new int[2];
        int[] e = new int[2];
        parent.getLocationInWindow(p);
        emitter.getLocationInWindow(e);
        final float x0 = e[0] - p[0] + emitter.getWidth() / 2f - drawable.getIntrinsicWidth() / 2f;
        final float y0 = e[1] - p[1] + emitter.getHeight() / 2f - drawable.getIntrinsicHeight() / 2f;
        float speed = between(speedMin, speedMax);
        double angle = Math.toRadians(between(angleMin, angleMax));
        double accAngle = Math.toRadians(accelerationAngle);
        final float vx = (float) (speed * Math.cos(angle));
        final float vy = (float) (speed * Math.sin(angle));
        final float ax = (float) (acceleration * Math.cos(accAngle));
        final float ay = (float) (acceleration * Math.sin(accAngle));
        // Each particle starts at a random angle, whereas Leonids starts at 0 unless an initial
        // rotation range is set.
        final float startRotation = between(0, 360);

        final ImageView particle = new ImageView(parent.getContext());
        particle.setImageDrawable(drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable);
        float scale = between(scaleMin, scaleMax);
        particle.setScaleX(scale);
        particle.setScaleY(scale);
        parent.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        alive++;

        ValueAnimator life = ValueAnimator.ofFloat(0f, timeToLive);
        life.setDuration(timeToLive);
        life.setInterpolator(interpolator);
        life.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            particle.setTranslationX(x0 + vx * t + ax * t * t / 2);
            particle.setTranslationY(y0 + vy * t + ay * t * t / 2);
            particle.setRotation(startRotation + rotationSpeed * t / 1000f);
            float left = timeToLive - t;
            particle.setAlpha(fadeOut > 0 && left < fadeOut ? left / fadeOut : 1f);
        });
        life.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(particle);
                alive--;
            }
        });
        life.start();
    }
}
