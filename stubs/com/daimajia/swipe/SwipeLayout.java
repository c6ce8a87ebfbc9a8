// Stand-in for daimajia's SwipeLayout 1.2.0 (not served here): a FrameLayout whose last child (the
// surface) slides over the first child (the bottom view, laid at the right edge). Drag edge is
// Right and show mode LayDown: opening moves the surface left by the bottom view's width. Open/close may be smooth or instant,
// a horizontal drag moves the surface, and listeners hear start/update/open/close/release and layout.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Models one setup only: the last child is the surface and the first child is the single bottom
 * view. Edge and mode stay fixed whatever the XML attributes say, though the real view reads them
 * from those attributes. The topOffset passed to onUpdate is always 0.
 */
public class SwipeLayout extends FrameLayout {
    public enum Status { Middle, Open, Close }

    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private final int touchSlop;
    private int offset;             // surface offset, 0 (closed) to -dragDistance (open)
    private boolean wantOpen;       // kept across layouts, as the real view keeps its surface position
    private int eventCounter;
    private ValueAnimator settle;
    private float downX, downY, lastX;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        swipeListeners.add(l);
    }

    public void removeSwipeListener(SwipeListener l) {
        swipeListeners.remove(l);
    }

    public void addOnLayoutListener(OnLayout l) {
        onLayoutListeners.add(l);
    }

    public void removeOnLayoutListener(OnLayout l) {
        onLayoutListeners.remove(l);
    }

    public DragEdge getDragEdge() {
        return DragEdge.Right;
    }

    public ShowMode getShowMode() {
        return ShowMode.LayDown;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getDragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public Status getOpenStatus() {
        int distance = getDragDistance();
        if (offset == 0) return wantOpen && distance == 0 ? Status.Open : Status.Close;
        if (offset == -distance) return Status.Open;
        return Status.Middle;
    }

    /**
     * The surface moves by translationX, so its left and right stay where layout put them; the
     * real view shifts the surface's frame, so there getLeft follows the swipe.
     */
    private void moveTo(int newOffset) {
        offset = Math.max(-getDragDistance(), Math.min(0, newOffset));
        View surface = getSurfaceView();
        if (surface != null) surface.setTranslationX(offset);
    }

    private void dispatchSwipeEvent(boolean open) {
        Status status = getOpenStatus();
        if (swipeListeners.isEmpty()) return;
        eventCounter++;
        for (SwipeListener l : new ArrayList<>(swipeListeners)) {
            if (eventCounter == 1) {
                if (open) l.onStartOpen(this); else l.onStartClose(this);
            }
            l.onUpdate(this, offset, 0);
        }
        if (status == Status.Close || status == Status.Open) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                if (status == Status.Close) l.onClose(this); else l.onOpen(this);
            }
            eventCounter = 0;
        }
    }

    public void open() {
        open(true, true);
    }

    public void open(boolean smooth) {
        open(smooth, true);
    }

    public void open(boolean smooth, boolean notify) {
        slide(true, smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        slide(false, smooth, notify);
    }

    public void toggle(boolean smooth) {
        if (getOpenStatus() == Status.Open) close(smooth); else open(smooth);
    }

    private void slide(final boolean open, boolean smooth, final boolean notify) {
        wantOpen = open;
        if (settle != null) settle.cancel();
        final int target = open ? -getDragDistance() : 0;
        if (!smooth || offset == target) {
            moveTo(target);
            if (notify) dispatchSwipeEvent(open);
            return;
        }
        settle = ValueAnimator.ofInt(offset, target);
        settle.setDuration(200);
        settle.addUpdateListener(a -> {
            int before = offset;
            moveTo((int) a.getAnimatedValue());
            if (notify && offset != before) dispatchSwipeEvent(open);
        });
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settle = null;
            }
        });
        settle.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            // the bottom view sits at the right edge, where the surface uncovers it
            View bottomView = getChildAt(0);
            int r = right - left - getPaddingRight();
            bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
        }
        if (settle == null && !dragging) moveTo(wantOpen ? -getDragDistance() : 0);
        for (OnLayout l : new ArrayList<>(onLayoutListeners)) {
            l.onLayout(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    int before = offset;
                    moveTo(offset + (int) (ev.getX() - lastX));
                    if (offset != before) dispatchSwipeEvent(offset < before);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float xvel = velocityTracker.getXVelocity();
                float yvel = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                        l.onHandRelease(this, xvel, yvel);
                    }
                    // Any leftward speed opens and any rightward speed closes, however slow, and
                    // only a release with no horizontal speed falls back to the halfway point; the
                    // real view ignores speeds below a minimum fling speed and then compares the
                    // open fraction with its own threshold.
                    boolean open = xvel < 0 || (xvel == 0 && offset < -getDragDistance() / 2);
                    slide(open, true, true);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
