// Stand-in for Firebase's FirebaseInstanceIdService (not served here): the service the app extends
// to hear of a new token. No token refresh comes from a server here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
