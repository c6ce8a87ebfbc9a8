// Stand-in for android.arch.lifecycle.LifecycleOwner (lifecycle 1.1.1, not served here).
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
