// Stand-in for the Android support library's CustomTabsClient (customtabs 27.1.1, not served here): binds to a
// browser's Custom Tabs service and talks to it over its binder (the ICustomTabsService calls the code makes).
package android.support.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

public class CustomTabsClient {

    static final String SERVICE_DESCRIPTOR = "android.support.customtabs.ICustomTabsService";
    static final String CALLBACK_DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    private final IBinder mService;

    /**
     * The component name is ignored here; the library keeps it and passes it on to each session.
     */
    CustomTabsClient(IBinder service, ComponentName componentName) {
        mService = service;
    }

    public static boolean bindCustomTabsService(Context context, String packageName,
                                                CustomTabsServiceConnection connection) {
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    public boolean warmup(long flags) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(SERVICE_DESCRIPTOR);
        data.writeLong(flags);
        return transact(mService, IBinder.FIRST_CALL_TRANSACTION, data);
    }

    public CustomTabsSession newSession(final CustomTabsCallback callback) {
        IBinder callbackBinder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Only the navigation call is handled, and it runs on this binder thread; the
                // library posts callbacks to the main thread and handles the callback's other
                // calls too.
                if (code == IBinder.FIRST_CALL_TRANSACTION) {
                    data.enforceInterface(CALLBACK_DESCRIPTOR);
                    int event = data.readInt();
                    Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    if (callback != null) {
                        callback.onNavigationEvent(event, extras);
                    }
                    reply.writeNoException();
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(SERVICE_DESCRIPTOR);
        data.writeStrongBinder(callbackBinder);
        if (!transact(mService, IBinder.FIRST_CALL_TRANSACTION + 1, data)) {
            return null;
        }
        return new CustomTabsSession(mService, callbackBinder);
    }

    // Sends one call and reads its boolean answer; a dead or failing service answers false.
    static boolean transact(IBinder service, int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            service.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } catch (RemoteException | RuntimeException e) {
            return false;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
