// Stand-in for the Android support library's AppCompatDialogFragment (27.1.1, not served here): a DialogFragment.
package android.support.v7.app;

import android.support.v4.app.DialogFragment;

public class AppCompatDialogFragment extends DialogFragment {

    public AppCompatDialogFragment() {
    }
}
