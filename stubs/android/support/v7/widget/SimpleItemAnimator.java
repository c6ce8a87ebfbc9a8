// Stand-in for the Android support library's SimpleItemAnimator (27.1.1, not served here). The stand-in
// RecyclerView rebinds its items in place, without item animations.
package android.support.v7.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {

    private boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() {
        return mSupportsChangeAnimations;
    }

    /**
     * Only stored here; in the library this flag decides whether a changed item's holder is
     * reused.
     */
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}
