// Stand-in for CircleProgressView 1.3 (at.grabner.circleprogress, not served here): keeps value,
// max, allowed minimum and bar colours, animates value changes and draws a plain arc.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float value;
    private float maxValue = 100f;
    private float minValueAllowed = -1f;
    private int[] barColors = {Color.parseColor("#ff009688")};
    private long animationDuration = 900;
    private ValueAnimator animator;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        barPaint.setStrokeWidth(10 * context.getResources().getDisplayMetrics().density);
    }

    private float allowed(float v) {
        return minValueAllowed >= 0 && v < minValueAllowed ? minValueAllowed : v;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        stopAnimation();
        this.value = allowed(value);
        invalidate();
    }

    public void setValueAnimated(float to) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(value, allowed(to));
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> {
            value = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValueAllowed(float minValueAllowed) {
        this.minValueAllowed = minValueAllowed;
    }

    public int[] getBarColors() {
        return barColors.clone();
    }

    public void setBarColor(int... barColors) {
        if (barColors != null && barColors.length > 0) {
            this.barColors = barColors.clone();
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0 || maxValue <= 0) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // Only the first bar colour is drawn, whereas the library blends several colours into a
        // gradient.
        barPaint.setColor(barColors[0]);
        float sweep = 360f * Math.max(0f, Math.min(value, maxValue)) / maxValue;
        canvas.drawArc(bounds, -90f, sweep, false, barPaint);
    }
}
