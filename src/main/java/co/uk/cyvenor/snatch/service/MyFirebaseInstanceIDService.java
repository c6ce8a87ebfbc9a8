package co.uk.cyvenor.snatch.service;

import android.text.TextUtils;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.controller.LoginManager;
import co.uk.cyvenor.snatch.model.api.FcmTokenData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Keeps the server's copy of this device's push token (PUT v1/device/fcm) current. The token is
 * only sent while signed in, and is stored in LoginManager once the server has it.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Replaced by the system-created instance in onCreate, even if getInstance made a plain one
     * earlier.
     */
    private static MyFirebaseInstanceIDService sInstance;

    /**
     * The system-created service when it is running, otherwise a plain instance; the work uses only
     * the application, so both behave the same.
     */
    public static synchronized MyFirebaseInstanceIDService getInstance() {
        if (sInstance == null) {
            sInstance = new MyFirebaseInstanceIDService();
        }
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Firebase issued a new token: send it even if it matches the stored one.
     */
    @Override
    public void onTokenRefresh() {
        sendToken(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Sends the current token only when the server does not have it yet.
     */
    public void checkToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        // TextUtils.equals treats two nulls as equal, so with no token and none stored nothing is
        // sent.
        if (!TextUtils.equals(token, SnatchApplication.getInstance().getLoginManager().getFcmToken())) {
            sendToken(token);
        }
    }

    private void sendToken(final String token) {
        // Looked up when the request is sent, and reused in the callback to store the accepted
        // token.
        final LoginManager loginManager = SnatchApplication.getInstance().getLoginManager();
        // An empty token or a signed-out user gives no request. Nothing is stored either, so a
        // later checkToken tries again.
        if (TextUtils.isEmpty(token) || !loginManager.isAuthTokenAvailable()) {
            return;
        }

        FcmTokenData data = new FcmTokenData();
        data.token = token;

        // A new Retrofit instance is built for every send.
        RetrofitService service = new BaseRetrofit().getRetrofit().create(RetrofitService.class);
        service.putFCMToken(data).enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>() {
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response) {
                if (response.isSuccessful()) {
                    // Stored only after the server accepted it. After a rejection or failure, the
                    // stored token stays old, so checkToken resends it.
                    loginManager.setFcmToken(token);
                } else {
                    Timber.w("FCM token not accepted: %d", response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t) {
                Timber.w(t, "Could not send FCM token");
            }
        });
    }
}
