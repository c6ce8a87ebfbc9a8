// Stand-in for ReactiveNetwork rx2 0.12.x (not served here): instead of pinging a host, internet
// connectivity is read from the framework's ConnectivityManager (the active network is connected),
// emitted at subscription and again on each connectivity broadcast while subscribed.
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import io.reactivex.Observable;

public class ReactiveNetwork {
    protected ReactiveNetwork() {
    }

    /** Uses the application context, as the no-argument call of the real library has none either. */
    public static Observable<Boolean> observeInternetConnectivity() {
        return Observable.<Boolean>create(emitter -> {
            final Context context = currentApplication();
            // With no application this completes without emitting anything, whereas the real
            // library polls a host on an interval and never completes on its own.
            if (context == null) {
                emitter.onComplete();
                return;
            }
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(isConnected(cm));
                }
            };
            emitter.onNext(isConnected(cm));
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            emitter.setCancellable(() -> {
                try {
                    context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException ignored) {
                    // already unregistered
                }
            });
        }).distinctUntilChanged();
    }

    private static boolean isConnected(ConnectivityManager cm) {
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
