/*
 * Gives an image view press feedback: a touch down bounces it up to maxScale, and lifting or
 * cancelling the touch shrinks it back to 1. When enabled through XML, a colour filter also tweens
 * between a default colour and a feedback colour alongside the scaling. Constructors set defaults
 * first and init then overrides them from the view's styled attributes. Each new gesture phase
 * cancels any running animators before starting fresh ones, and isScalingUp tells the shared
 * colour listener which way to blend.
 */
package co.uk.cyvenor.snatch.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;

import co.uk.cyvenor.snatch.R;

public class TouchFeedbackImageView extends AppCompatImageView {


    private static final int DEFAULT_COLOR_RES_ID = R.color.snatch_3_primary_tint;
    private static final int DEFAULT_FEEDBACK_COLOR_RES_ID = R.color.generic_icon_feedback_color;

    private static final float DEFAULT_SCALE = 1.0f;
    private static final float DEFAULT_MAX_SCALE = 1.3f;

    private static final int SCALE_UP_COLOR_ANIM_DURATION = 350;
    private static final int SCALE_UP_ANIM_DURATION = 500;
    private static final int SCALE_DOWN_ANIM_DURATION = 150;

    private int defaultColor;
    private int touchFeedbackColor;
    private float maxScale;

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private boolean isScalingUp;
    private boolean enableColorFilterChange;
    private ValueAnimator scaleAnimator;
    private ValueAnimator colorAnimator;

    public TouchFeedbackImageView(Context context) {
        super(context);
        defaultColor = ContextCompat.getColor(getContext(), DEFAULT_COLOR_RES_ID);
        touchFeedbackColor = ContextCompat.getColor(getContext(), DEFAULT_FEEDBACK_COLOR_RES_ID);
        maxScale = DEFAULT_MAX_SCALE;
        isScalingUp = false;
        // Without attributes the colour tween stays off and the defaults above apply.
        init(null);
    }

    public TouchFeedbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultColor = ContextCompat.getColor(getContext(), DEFAULT_COLOR_RES_ID);
        touchFeedbackColor = ContextCompat.getColor(getContext(), DEFAULT_FEEDBACK_COLOR_RES_ID);
        maxScale = DEFAULT_MAX_SCALE;
        isScalingUp = false;
        init(attrs);
    }

    public TouchFeedbackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColor = ContextCompat.getColor(getContext(), DEFAULT_COLOR_RES_ID);
        touchFeedbackColor = ContextCompat.getColor(getContext(), DEFAULT_FEEDBACK_COLOR_RES_ID);
        maxScale = DEFAULT_MAX_SCALE;
        isScalingUp = false;
        init(attrs);
    }

    private void init(@Nullable AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.TouchFeedbackImageView, 0, 0);

            // Attributes are read by index within the TouchFeedbackImageView styleable; any
            // attribute not set in XML keeps the value already in the field.
            defaultColor = typedArray.getColor(0, defaultColor);
            touchFeedbackColor = typedArray.getColor(2, touchFeedbackColor);
            // The colour tween is opt-in and off unless the XML sets this flag.
            enableColorFilterChange = typedArray.getBoolean(1, false);
            maxScale = typedArray.getFloat(3, DEFAULT_MAX_SCALE);

            typedArray.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startScaleUp();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startScaleDown();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        // The feedback never consumes the event; whether the touch is handled is left to the
        // normal ImageView handling, such as click listeners.
        return super.onTouchEvent(event);
    }

    private final ValueAnimator.AnimatorUpdateListener scaleUpdateListener = animation -> {
            // Shared by the scale-up and scale-down animators, and writes the same factor to both
            // axes so the image keeps its shape.
            float scaleFactor = (Float) animation.getAnimatedValue();
            setScaleX(scaleFactor);
            setScaleY(scaleFactor);
    };

    private final ValueAnimator.AnimatorUpdateListener colorUpdateListener = animation -> {
        if (enableColorFilterChange) {
            // Uses the animation's fraction rather than its value, so the colour depends only on
            // progress and on isScalingUp.
            setColorFilter(calculateColorFilter(animation.getAnimatedFraction()));
        }
    };

    private void startScaleDown() {
        stopAnimation();
        isScalingUp = false;
        // Starts from the current scale, so a release during the bounce shrinks smoothly from
        // wherever the image is.
        scaleAnimator = ValueAnimator.ofFloat(getScaleX(), DEFAULT_SCALE);
        scaleAnimator.setDuration(SCALE_DOWN_ANIM_DURATION);
        scaleAnimator.addUpdateListener(scaleUpdateListener);
        scaleAnimator.start();
        if (enableColorFilterChange) {
            // The colour animator runs its own timing, and through calculateColorFilter it fades
            // from the feedback colour back to the default.
            colorAnimator = ValueAnimator.ofFloat(getScaleX(), DEFAULT_SCALE);
            colorAnimator.setDuration(SCALE_UP_ANIM_DURATION);
            colorAnimator.addUpdateListener(colorUpdateListener);
            colorAnimator.start();
        }
    }

    private void startScaleUp() {
        stopAnimation();
        // Set before the animators start so calculateColorFilter blends toward the feedback colour
        // from the first frame.
        isScalingUp = true;
        scaleAnimator = ValueAnimator.ofFloat(getScaleX(), maxScale);
        scaleAnimator.setDuration(SCALE_UP_ANIM_DURATION);
        // The bounce applies only to the scale; the colour tween uses the default interpolator.
        scaleAnimator.setInterpolator(new BounceInterpolator());
        scaleAnimator.addUpdateListener(scaleUpdateListener);
        scaleAnimator.start();
        if (enableColorFilterChange) {
            colorAnimator = ValueAnimator.ofFloat(getScaleX(), maxScale);
            colorAnimator.setDuration(SCALE_UP_COLOR_ANIM_DURATION);
            colorAnimator.addUpdateListener(colorUpdateListener);
            colorAnimator.start();
        }
    }

    private void stopAnimation() {
        // Only running animators are cancelled; finished ones are simply replaced by the new ones
        // created by the caller.
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }

        if (colorAnimator != null && colorAnimator.isRunning()) {
            colorAnimator.cancel();
        }
    }

    private int calculateColorFilter(float animatedFraction) {
        // Reverses the fraction when scaling down; for example, a fraction of 0.25 gives 0.25
        // going up but 0.75 going down, so the colour runs from the feedback colour back to the
        // default.
        float colorFraction = isScalingUp ? animatedFraction : 1.0f - animatedFraction;
        return (Integer) colorEvaluator.evaluate(colorFraction, defaultColor, touchFeedbackColor);
    }
}
