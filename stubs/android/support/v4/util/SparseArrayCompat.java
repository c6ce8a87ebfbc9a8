// Stand-in for the Android support library's SparseArrayCompat (27.1.1, not served here): the framework's
// SparseArray.
package android.support.v4.util;

import android.util.SparseArray;

public class SparseArrayCompat<E> extends SparseArray<E> {

    public SparseArrayCompat() {
        super();
    }
}
