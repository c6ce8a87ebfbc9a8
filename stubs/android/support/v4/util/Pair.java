// Stand-in for the Android support library's Pair (27.1.1, not served here): the framework's android.util.Pair.
package android.support.v4.util;

public class Pair<F, S> extends android.util.Pair<F, S> {

    public Pair(F first, S second) {
        super(first, second);
    }
}
