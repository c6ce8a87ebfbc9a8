// Stand-in for the Android support library's ArrayMap (27.1.1, not served here): a SimpleArrayMap that is also a
// java.util.Map.
package android.support.v4.util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {

    public ArrayMap() {
    }

    @Override
    public boolean containsValue(Object value) {
        return mValues.contains(value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    private int mIndex = -1;

                    @Override
                    public boolean hasNext() {
                        return mIndex + 1 < size();
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        mIndex++;
                        final int index = mIndex;
                        return new AbstractMap.SimpleEntry<K, V>(keyAt(index), valueAt(index)) {
                            @Override
                            public V setValue(V value) {
                                super.setValue(value);
                                return setValueAt(index, value);
                            }
                        };
                    }

                    // The support library's iterator throws IllegalStateException when remove
                    // comes before next or twice for one entry; this stub has no such check and
                    // removes whatever index it then holds.
                    @Override
                    public void remove() {
                        removeAt(mIndex--);
                    }
                };
            }

            @Override
            public int size() {
                return ArrayMap.this.size();
            }
        };
    }

    @Override
    public Set<K> keySet() {
        return new AbstractMap<K, V>() {
            @Override
            public Set<Map.Entry<K, V>> entrySet() {
                return ArrayMap.this.entrySet();
            }
        }.keySet();
    }

    @Override
    public Collection<V> values() {
        return new AbstractMap<K, V>() {
            @Override
            public Set<Map.Entry<K, V>> entrySet() {
                return ArrayMap.this.entrySet();
            }
        }.values();
    }
}
