// Stand-in for android.arch.lifecycle.ViewModelProviders (lifecycle-extensions 1.1.1, not served here): providers
// over an activity's view model store.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {

    public static ViewModelProvider of(FragmentActivity activity) {
        return of(activity, null);
    }

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        if (activity.getApplication() == null) {
            throw new IllegalStateException("Your activity is not yet attached to Application.");
        }
        // A null factory gives NewInstanceFactory here; the library defaults to
        // AndroidViewModelFactory, which also builds AndroidViewModel types.
        return new ViewModelProvider(activity.getViewModelStore(),
                factory != null ? factory : new ViewModelProvider.NewInstanceFactory());
    }
}
