/*
 * Delivers a view's width to a listener, right away if the view already has a non-zero width,
 * otherwise from the first global layout that gives one. The layout listener then removes itself,
 * so the callback fires once.
 */
package co.uk.cyvenor.snatch.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {
    public interface OnWidthSetListener {
        void onWidthSet(View view, int width);
    }

    public static void getWidth(final View view, final OnWidthSetListener listener) {
        if (view.getWidth() > 0) {
            listener.onWidthSet(view, view.getWidth());
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int width = view.getWidth();
                    if (width > 0) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        listener.onWidthSet(view, width);
                    }
                }
            });
        }
    }
}
