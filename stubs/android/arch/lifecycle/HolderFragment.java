// Stand-in for android.arch.lifecycle.HolderFragment (lifecycle-extensions 1.1.1, not served here). Here view models
// live in the activity's store, so this headless fragment is only a type the project code tests for.
package android.arch.lifecycle;

import android.support.v4.app.Fragment;

public class HolderFragment extends Fragment {
}
