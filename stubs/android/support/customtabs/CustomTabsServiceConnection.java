// Stand-in for the Android support library's CustomTabsServiceConnection (customtabs 27.1.1, not served here): a
// ServiceConnection that hands a connected browser service on as a CustomTabsClient (none when no binder came).
package android.support.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class CustomTabsServiceConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Null binder: no callback, unlike the library.
        if (service != null) {
            onCustomTabsServiceConnected(name, new CustomTabsClient(service, name));
        }
    }

    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);
}
