// Stand-in for the Android support library's ActivityCompat (27.1.1, not served here): hands on to the Activity;
// the results come back to the activity's onRequestPermissionsResult.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No pre-23 fallback, unlike the library.
        activity.requestPermissions(permissions, requestCode);
    }
}
