// Stand-in for the Android support library's LinearSnapHelper (27.1.1, not served here): when a drag of its
// RecyclerView ends, scrolls the item nearest the middle to the middle.
package android.support.v7.widget;

import android.view.View;

/**
 * Snaps only when scrolling goes idle and handles no flings; the library's LinearSnapHelper
 * extends SnapHelper and also steers a fling to a target item.
 */
public class LinearSnapHelper {

    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapToCenter(recyclerView);
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
    }

    private static void snapToCenter(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm == null || rv.getChildCount() == 0) {
            return;
        }
        boolean horizontal = lm.canScrollHorizontally();
        int center = horizontal ? rv.getScrollX() + rv.getWidth() / 2 : rv.getScrollY() + rv.getHeight() / 2;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2
                    : (child.getTop() + child.getBottom()) / 2;
            if (Math.abs(childCenter - center) < Math.abs(best)) {
                best = childCenter - center;
            }
        }
        if (best != Integer.MAX_VALUE && best != 0) {
            rv.smoothScrollBy(horizontal ? best : 0, horizontal ? 0 : best);
        }
    }
}
