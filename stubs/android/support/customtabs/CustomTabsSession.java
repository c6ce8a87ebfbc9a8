// Stand-in for the Android support library's CustomTabsSession (customtabs 27.1.1, not served here): a session with a
// browser's Custom Tabs service.
package android.support.customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class CustomTabsSession {

    private final IBinder mService;
    final IBinder mCallback;

    CustomTabsSession(IBinder service, IBinder callback) {
        mService = service;
        mCallback = callback;
    }

    public boolean mayLaunchUrl(Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CustomTabsClient.SERVICE_DESCRIPTOR);
        data.writeStrongBinder(mCallback);
        writeOptional(data, url);
        writeOptional(data, extras);
        data.writeTypedList(otherLikelyBundles);
        return CustomTabsClient.transact(mService, IBinder.FIRST_CALL_TRANSACTION + 2, data);
    }

    private static void writeOptional(Parcel data, android.os.Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
