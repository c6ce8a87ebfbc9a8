// Stand-in for the Android support library's DefaultItemAnimator (27.1.1, not served here). The stand-in
// RecyclerView rebinds its items in place, without item animations.
package android.support.v7.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
