// Stand-in for azoft's CarouselLayoutManager 1.2 (not served here): lays the items out in one row
// (or column) with the current item in the middle, scrolls by the user's drag and keeps the
// position of the centre item; a PostLayoutListener may transform each child by its distance
// from the centre.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fetches, measures and binds every adapter position on each layout and each scroll step, then
 * recycles the off-screen ones, while the real manager creates views only near the centre item;
 * there is no circular mode as in the real one.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public interface PostLayoutListener {
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    private final int orientation;
    private PostLayoutListener postLayoutListener;
    private int itemSize;           // width (or height) of one item, from the first measured child
    private int scrollOffset;       // scroll in pixels; item i is centred at scrollOffset == i * itemSize
    private int centerItemPosition = RecyclerView.NO_POSITION;

    public CarouselLayoutManager(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("orientation should be HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setPostLayoutListener(PostLayoutListener listener) {
        this.postLayoutListener = listener;
        requestLayout();
    }

    public int getCenterItemPosition() {
        return centerItemPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void scrollToPosition(int position) {
        // Before the first layout itemSize is 0, so the requested position is lost and the
        // carousel starts at item 0; the real manager keeps a pending position until it lays out.
        scrollOffset = Math.max(0, position) * itemSize;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (state.getItemCount() - 1) * itemSize);
        int consumed = Math.max(-scrollOffset, Math.min(d, max - scrollOffset));
        scrollOffset += consumed;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    /** Pixels to scroll so that the nearest item sits exactly in the middle. */
    public int getOffsetCenterView() {
        if (itemSize == 0) return 0;
        return Math.round((float) scrollOffset / itemSize) * itemSize - scrollOffset;
    }

    private void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        if (itemCount == 0) {
            centerItemPosition = RecyclerView.NO_POSITION;
            return;
        }
        int space = orientation == HORIZONTAL ? getWidth() : getHeight();
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            if (itemSize == 0) {
                itemSize = orientation == HORIZONTAL ? w : h;
                if (itemSize == 0) itemSize = 1;
            }
            int start = space / 2 - itemSize / 2 + i * itemSize - scrollOffset;
            if (start + itemSize < 0 || start > space) {
                recycler.recycleView(child);
                continue;
            }
            addView(child);
            if (orientation == HORIZONTAL) {
                int top = (getHeight() - h) / 2;
                layoutDecorated(child, start, top, start + w, top + h);
            } else {
                int left = (getWidth() - w) / 2;
                layoutDecorated(child, left, start, left + w, start + h);
            }
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, i - (float) scrollOffset / itemSize, orientation);
            }
        }
        centerItemPosition = Math.min(itemCount - 1, Math.max(0, Math.round((float) scrollOffset / itemSize)));
    }
}
