/*
 * Chooses a FragmentManager for a fragment by platform level: on API 26 and up it uses the host
 * activity's support manager, and below that the fragment's child manager.
 */
package co.uk.cyvenor.snatch.util;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentManagerUtils {
    @SuppressWarnings("unused")
    //since api 26+, getChildFragmentManager should be changed by getSupportFragmentManager of current activity
    public static FragmentManager getFragmentManager(Fragment fragment) {
        // Stays null for a null fragment, or on API 26+ for a fragment with no activity, so
        // callers must handle null.
        FragmentManager fragmentManager = null;
        if (fragment != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (fragment.getActivity() != null)
                    fragmentManager = fragment.getActivity().getSupportFragmentManager();
            } else {
                fragmentManager = fragment.getChildFragmentManager();
            }
        }
        return fragmentManager;
    }

}
