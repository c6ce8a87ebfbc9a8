// Stand-in for android.arch.lifecycle.Observer (lifecycle 1.1.1, not served here).
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
