/*
 * Static helpers that animate Android views and map markers: background color fades, scale pops,
 * slides, a repeating marker pulse, particle bursts and full-screen Lottie overlays. The two
 * Lottie overlay methods share the static animationNotHappening flag and overlayFinishedSubject.
 * Each overlay clears the flag in its start callback, and on end or cancel sets it back and emits
 * on the subject. startCountAnimation reads the flag after its delay, so a particle burst either
 * runs at once or waits for the next overlay to finish. While an overlay plays, its view's
 * background is dimmed; afterwards it is faded back and the view is hidden.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.interfaces.ToolAnimationState;
import co.uk.cyvenor.snatch.model.api.Tool;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.plattysoft.leonids.ParticleSystem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AnimationSatellite {

    private static final String TAG = AnimationSatellite.class.getSimpleName();
    /**
     * A repeat count of 1 with REVERSE mode plays the pop forward once and then backward once, so
     * the view ends at the scale it started from.
     */
    private static final int POP_ANIMATION_REVERSE_COUNT = 1;
    /**
     * A 16 ms gap between pulse frames gives about 62 icon updates per second.
     */
    private static final int PULSE_DELAY_MS = 16;
    private static final int ANIMATION_DELAY_MS = 1500;
    private static final int SLIDE_ANIMATION_DURATION_MS = 800;
    private static final int POP_ANIMATION_DURATION_MS = 250;
    private static final int FADE_OUT_ANIMATION_DURATION_MS = 200;
    private static final int DEFAULT_STARTING_PROGRESS_FOR_ANIMATION = 0;
    private static final int ONE_PULSE_DURATION_MS = 1000;
    private static final String TOOL_BATTERY_ANIMATION_FILE = "anim_battery.json";
    private static final String TOOL_CLOAK_FILE = "anim_cloak.json";
    private static final String TOOL_TENT_FILE = "anim_hideout.json";
    private static final String TOOL_SMOKE_SCREEN_FILE = "anim_skidaddle.json";
    private static final String TOOL_RADAR_FILE = "anim_snatchatron.json";
    private static final String TOOL_SNATCH_PROOF_VEST_FILE = "anim_dodge.json";
    private static final String TOOL_STRONGBOX_FILE = "anim_guard_dog.json";
    private static final String TOOL_BLACK_HOLE_FILE = "anim_trap.json";
    private static final String TOOL_TORNADO_FILE = "anim_swarm.json";
    /**
     * Shared by all overlays; it is false from an overlay's start callback until that overlay's
     * end or cancel callback.
     */
    private static boolean animationNotHappening = true;
    /**
     * Emits true each time a Lottie overlay ends or is cancelled.
     */
    private static final PublishSubject<Boolean> overlayFinishedSubject = PublishSubject.create();

    public enum PulseColor {
        RED,
        WHITE,
        YELLOW,
        BLUE,
        PURPLE,
        NONE
    }

    public enum CountType {
        COINS,
        DIAMONDS,
        PARCELS
    }

    public static void startAnimation(View v, Animation a) {
        v.startAnimation(a);
    }

    /**
     * Returns an unstarted animator, so the caller must call start(). Each frame maps the 0..1
     * fraction through ArgbEvaluator to a blended color. For example, fraction 0.5 from 0
     * (transparent) to a color gives the ARGB midpoint of the two.
     */
    public static ValueAnimator createBgColorAnimator(int colorFrom, int colorTo,
                                                      long duration, View v) {
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0, 1);
        colorAnimator.addUpdateListener(animation -> {
            Float fraction = (Float) animation.getAnimatedValue();
            v.setBackgroundColor((int) argbEvaluator.evaluate(fraction, colorFrom, colorTo));
        });
        colorAnimator.setDuration(duration);

        return colorAnimator;
    }

    public static void pop(View v) {
        // Only the end value 1.2 is given, so the view animates from its current scale. With the
        // reverse repeat, the whole pop takes 2 × 250 = 500 ms.
        ObjectAnimator popAnimation = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        popAnimation.setDuration(POP_ANIMATION_DURATION_MS);
        popAnimation.setInterpolator(new FastOutSlowInInterpolator());
        popAnimation.setRepeatCount(POP_ANIMATION_REVERSE_COUNT);
        popAnimation.setRepeatMode(ValueAnimator.REVERSE);
        popAnimation.start();
    }

    public static void fadeOut(View v) {
        ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.3f);
        fadeOutAnimation.setDuration(FADE_OUT_ANIMATION_DURATION_MS);
    }

    /**
     * The animation goes from fully transparent to opaque after startOffset ms and is returned
     * unstarted.
     */
    public static Animation getFadeInAnimation(int duration, int startOffset) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setStartOffset(startOffset);
        anim.setDuration(duration);

        return anim;
    }

    /**
     * Only toggles between GONE and VISIBLE. A layout that is INVISIBLE is left unchanged for
     * either value of show.
     */
    public static void showPlaceholder(boolean show, final View layout) {
        if (show && layout.getVisibility() == View.GONE) {
            layout.setVisibility(View.VISIBLE);
        } else if (!show && layout.getVisibility() == View.VISIBLE){
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Rescales the marker bitmap on each frame through a Handler bound to the calling thread's
     * Looper. The loop reposts itself every 16 ms for as long as the marker's tag is non-null, so
     * clearing the tag stops the pulse on the next frame.
     */
    public static void pulseParcelMarker(final Bitmap marker, final Marker markerObject) {
        final long startTime = System.currentTimeMillis();

        final Interpolator interpolator = new CycleInterpolator(1.0f);
        final Handler handler = new Handler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() - startTime;

                // CycleInterpolator(1) gives sin(2π·t), so every 1000 ms the value runs
                // 0→1→0→−1→0. It keeps cycling because elapsed time keeps growing.
                float transformation = interpolator.getInterpolation((float)elapsed/ONE_PULSE_DURATION_MS);

                // The scale stays within 0.95..1.05. At 250 ms the interpolation is 1 and the
                // scale is 1.05; at 750 ms it is −1 and the scale is 0.95.
                float scale = 1.0f + 0.05f * transformation;
                if (markerObject.getTag() != null) {
                    markerObject.setIcon(BitmapDescriptorFactory.fromBitmap(scaleBitmap(marker, scale)));

                    //keep pulsing while the marker still has a tag
                    handler.postDelayed(this, PULSE_DELAY_MS);
                }
            }
        });
    }

    /**
     * newWidth is used as a factor on both dimensions. For example, a 100×80 bitmap at 1.05
     * becomes 105×84 (rounded), scaled without filtering.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float newWidth) {
        int scaledWidth = Math.round(bitmap.getWidth() * newWidth);
        int scaledHeight = Math.round(bitmap.getHeight() * newWidth);
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
    }

    public static void slideLeftToRight(View wholeLayoutView, View slider,
                                         View layoutItem) {

        // The shift is the layout's width minus the slider's width. For example, 1080 − 200 = 880
        // px to the right; both widths read 0 before layout, which gives no movement.
        final int layoutHalfWidth = wholeLayoutView.getWidth() - slider.getWidth();

        TranslateAnimation animate = new TranslateAnimation(
                0.0f,
                layoutHalfWidth,
                0.0f,
                0.0f
        );
        animate.setDuration(SLIDE_ANIMATION_DURATION_MS);
        animate.setFillAfter(true);
        wholeLayoutView.startAnimation(animate);

        // The timer fires 2 ms after the 800 ms slide ends. clearAnimation drops the fill-after
        // offset, so the layout returns to its laid-out position as layoutItem is hidden.
        Observable.timer(SLIDE_ANIMATION_DURATION_MS + 2, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    wholeLayoutView.clearAnimation();
                    layoutItem.setVisibility(View.GONE);
                });
    }

    /**
     * Mirrors the slide to the left by the same distance, e.g. −880 px. Both views are made
     * visible at once, and the fill-after offset is kept because nothing clears it.
     */
    public static void slideRightToLeft(View wholeLayoutView, View slider,
                                        View layoutItem) {
        final int layoutHalfWidth = - wholeLayoutView.getWidth() + slider.getWidth();

        TranslateAnimation animate = new TranslateAnimation(
                0.0f,
                layoutHalfWidth,
                0.0f,
                0.0f
        );
        animate.setDuration(SLIDE_ANIMATION_DURATION_MS);
        animate.setFillAfter(true);
        wholeLayoutView.startAnimation(animate);
        wholeLayoutView.setVisibility(View.VISIBLE);
        layoutItem.setVisibility(View.VISIBLE);
    }

    public static void startCountAnimation(View imageView, CountType countType, int pickupCount,
                                           Activity activity){
        // Only the sign of pickupCount matters: any positive value gives 1, and zero or a negative
        // value gives −1. It is passed as the second argument of setAcceleration.
        final int count;
        if(pickupCount > 0){
            count = 1;
        } else {
            count = -1;
        }

        final int res;
        // Any type not matched falls back to the coin drawable.
        switch (countType){
            case COINS:
                res = R.drawable.coin_icon;
                break;
            case PARCELS:
                res = R.drawable.snatch_3_parcel_orange;
                break;
            case DIAMONDS:
                res = R.drawable.snatch_3_diamond;
                break;
            default:
                res = R.drawable.coin_icon;
        }

        // Waits 1.5 s on RxJava's timer, then checks the shared flag on the main thread.
        Observable.timer(ANIMATION_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    // If an overlay is playing, the burst subscribes for one emission only. It
                    // fires once that overlay ends or is cancelled.
                    if (animationNotHappening) {
                        particleAnimation(imageView, res, count, activity);
                    } else {
                        // Waits for the running overlay to end or be cancelled, which emits on the
                        // shared subject.
                        overlayFinishedSubject.filter(b -> true)
                                .take(1)
                                .subscribe(a -> {
                                    particleAnimation(imageView, res, count, activity);
                                });
                    }
                });
    }

    /**
     * Leonids system with at most one particle alive, each living 400 ms. It emits from the view
     * at 10 per second for 2500 ms, at angles of 180–240 degrees, and each particle fades over 300
     * ms.
     */
    private static void particleAnimation (View imageView, int res, int count, Activity activity) {
        new ParticleSystem(activity, 1, res, 400)
                .setSpeedModuleAndAngleRange(0f, 0.1f, 180, 240)
                .setRotationSpeed(144)
                .setAcceleration(0.0005f, count)
                .setScaleRange(0.3f, 1f)
                .setFadeOut(300)
                .emit(imageView, 10, 2500);
    }

    private static final String GOLDEN_PARCEL_FILE = "golden_parcel_animation.json";
    /**
     * Goes through startLottieAnimation, so this overlay also drives the shared flag and subject.
     */
    public static void startGoldenParcelAnimation(LottieAnimationView animationView) {
        AnimationSatellite.startLottieAnimation(animationView, GOLDEN_PARCEL_FILE);
    }

    /**
     * Every identifier not listed falls back to the radar asset, so a non-empty file name is
     * returned for any tool.
     */
    public static String getAnimationForTool(Tool.Identifier toolIdentifier) {
        switch (toolIdentifier) {
            case STRONGBOX:
                return TOOL_STRONGBOX_FILE;
            case BLACK_HOLE:
                return TOOL_BLACK_HOLE_FILE;
            case TORNADO:
                return TOOL_TORNADO_FILE;
            case TENT:
                return TOOL_TENT_FILE;
            case CLOAK:
                return TOOL_CLOAK_FILE;
            case RADAR:
                return TOOL_RADAR_FILE;
            case BATTERY:
                return TOOL_BATTERY_ANIMATION_FILE;
            case SMOKE_SCREEN:
                return TOOL_SMOKE_SCREEN_FILE;
            case SNATCH_PROOF_VEST:
                return TOOL_SNATCH_PROOF_VEST_FILE;
            default:
                return TOOL_RADAR_FILE;
        }
    }

    /**
     * Plays a tool overlay from a preloaded composition, or else loads the tool's asset
     * asynchronously. toolAnimationState may be null; when set, it hears about the start and,
     * after the closing background fade, the finish.
     */
    public static void startLottieToolAnimation(Context context, final LottieAnimationView animationView,
                                                Tool tool, LottieComposition lottieComposition,
                                                ToolAnimationState toolAnimationState) {
        // Clears any running view animation and resets progress to 0, so the overlay plays from
        // its first frame.
        animationView.clearAnimation();

        animationView.setProgress(0f);
        animationView.useHardwareAcceleration(true);
        animationView.enableMergePathsForKitKatAndAbove(true);

        final Tool toolLocal = tool;
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(false);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            // Resolved once per listener. It is the end color of the fade-in and the start color
            // of the fade-out, so the two fades meet.
            int blackColorHalfTransparency = ContextCompat.getColor(animationView.getContext(),
                    R.color.black50);

            @Override
            public void onAnimationStart(Animator animation) {
                // Fades the background from transparent to black50 over 500 ms. Making the view
                // clickable lets it consume touches while the overlay shows.
                AnimationSatellite.createBgColorAnimator(0, blackColorHalfTransparency, 500,
                        animationView).start();
                animationView.setClickable(true);

                if (toolAnimationState != null) {
                    toolAnimationState.onStartToolAnimation(toolLocal);
                }
                Timber.i(TAG, "Animation started");

                //has to be coded AFTER everything
                animationNotHappening = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is reset before the emission. Bursts waiting on the subject then run,
                // and any burst whose timer fires later starts directly.
                animationNotHappening = true;
                overlayFinishedSubject.onNext(true);

                onLottieAnimationFinished();

                // Removes this listener so a later call on the same view doesn't also fire it with
                // the old tool.
                animationView.removeAnimatorListener(this);

                Timber.i(TAG, "Animation finished");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel takes the same teardown path as a normal end.
                animationNotHappening = true;
                overlayFinishedSubject.onNext(true);

                onLottieAnimationFinished();
                animationView.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            // Fades the background from black50 back to transparent over 500 ms, then hides the
            // view and reports the finish.
            private void onLottieAnimationFinished() {
                ValueAnimator roseColorAnimator = AnimationSatellite.createBgColorAnimator(
                        blackColorHalfTransparency,
                        0,
                        500,
                        animationView);
                roseColorAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationView.setClickable(false);
                        animationView.setVisibility(View.GONE);
                        // The image resource is cleared only on a normal end; the cancel path
                        // below keeps it.
                        animationView.setImageResource(0);

                        if (toolAnimationState != null) {
                            toolAnimationState.onFinishedToolAnimation(toolLocal);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animationView.setClickable(false);
                        animationView.setVisibility(View.GONE);

                        if (toolAnimationState != null) {
                            toolAnimationState.onFinishedToolAnimation(toolLocal);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                roseColorAnimator.start();
            }
        });

        // A supplied composition plays at once. Otherwise the tool's asset is loaded, and playback
        // starts in the load callback. With both null, nothing plays.
        if (lottieComposition != null) {
            animationView.setComposition(lottieComposition);
            animationView.playAnimation();
        } else if (tool != null){
            String resource = AnimationSatellite.getAnimationForTool(tool.getId());
            if (resource != null && !resource.isEmpty()) {
                LottieComposition.Factory.fromAssetFileName(context, resource,
                        composition -> {
                            animationView.setComposition(composition);
                            animationView.playAnimation();
                        });
            }
        }
    }

    /**
     * Plays a named asset once as an overlay, with the same background fades and shared flag and
     * subject as the tool overlay, but with no tool callbacks.
     */
    public static void startLottieAnimation(LottieAnimationView animationView, String resource) {
        animationView.setVisibility(View.VISIBLE);
        // With CacheStrategy.None the composition isn't kept in Lottie's cache, so it is loaded
        // again on each call.
        animationView.setAnimation(resource, LottieAnimationView.CacheStrategy.None);
        animationView.loop(false);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            int blackColorHalfTransparency = ContextCompat.getColor(animationView.getContext(),
                    R.color.black50);

            @Override
            public void onAnimationStart(Animator animation) {
                AnimationSatellite.createBgColorAnimator(0, blackColorHalfTransparency, 500,
                        animationView).start();
                animationView.setClickable(true);

                Log.i(TAG, "Animation started");

                //has to be coded AFTER everything
                animationNotHappening = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationNotHappening = true;
                overlayFinishedSubject.onNext(true);

                onLottieAnimationFinished();

                Log.i(TAG, "Animation finished");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationNotHappening = true;
                overlayFinishedSubject.onNext(true);

                onLottieAnimationFinished();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            private void onLottieAnimationFinished() {
                ValueAnimator roseColorAnimator = AnimationSatellite.createBgColorAnimator(
                        blackColorHalfTransparency,
                        0,
                        500,
                        animationView);
                roseColorAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationView.setClickable(false);
                        animationView.setVisibility(View.GONE);
                        animationView.setImageResource(0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animationView.setClickable(false);
                        animationView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                roseColorAnimator.start();
            }
        });

        animationView.playAnimation();
    }
}
