// Stand-in for android.arch.lifecycle.LifecycleObserver (lifecycle 1.1.1, not served here): a marker interface.
package android.arch.lifecycle;

public interface LifecycleObserver {
}
