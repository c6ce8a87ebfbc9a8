// Stand-in for the Android support library's CustomTabsCallback (customtabs 27.1.1, not served here): told of the
// browser's navigation events.
package android.support.customtabs;

import android.os.Bundle;

public class CustomTabsCallback {

    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
