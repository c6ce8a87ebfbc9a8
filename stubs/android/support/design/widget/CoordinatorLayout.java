// Stand-in for the Android support library's CoordinatorLayout (27.1.1, not served here): a FrameLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ignores layout_behavior, unlike the library.
 */
public class CoordinatorLayout extends android.widget.FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
