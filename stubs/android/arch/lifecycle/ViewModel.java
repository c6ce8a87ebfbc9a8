// Stand-in for android.arch.lifecycle.ViewModel (lifecycle 1.1.1, not served here): cleared when its store is.
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
