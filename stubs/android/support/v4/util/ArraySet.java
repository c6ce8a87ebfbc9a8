// Stand-in for the Android support library's ArraySet (27.1.1, not served here): an insertion-ordered set.
package android.support.v4.util;

import java.util.LinkedHashSet;

public final class ArraySet<E> extends LinkedHashSet<E> {

    public ArraySet() {
    }
}
