/*
 * Keeps the session's auth token, push-messaging token, last daily-login time and a
 * just-created-account flag, mirroring each into StorageProvider preferences so they survive
 * restarts. The constructor loads the stored values once. Each setter updates the field and then
 * writes or deletes the matching key, so memory and storage agree after every set call.
 * isFirstLoginToday both answers and records, so each call moves the stored time forward.
 * clearLoginData and resetFirebase together sign the user out, locally and with Firebase.
 */
package co.uk.cyvenor.snatch.controller;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import co.uk.cyvenor.snatch.util.StorageProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.belletix.utils.tutorial.TutorialTipsManager;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class LoginManager {

    public static final String FCM_TOKEN_STORAGE_KEY =
            "fcm_token";
    private static final String JUST_CREATED_ACCOUNT = "has_just_created_account";
    private static final String TAG = LoginManager.class.getSimpleName();
    private static final String AUTH_TOKEN_STORAGE_KEY =
            "auth_token";
    private static final String FIRST_DAILY_LOGIN_KEY =
            "first_login_token";
    private String mAuthToken;
    private String mFcmToken;
    /**
     * Holds milliseconds, because isFirstLoginToday scales the server's seconds by 1000 before
     * storing the value here.
     */
    private float mFirstDailyLogin;


    public LoginManager() {
        // retrieve the auth and install tokens from storage on instantiation
        mAuthToken = StorageProvider.getPreferencesString(AUTH_TOKEN_STORAGE_KEY);
        mFcmToken = StorageProvider.getPreferencesString(FCM_TOKEN_STORAGE_KEY);
        mFirstDailyLogin = StorageProvider.getPreferencesFloat(FIRST_DAILY_LOGIN_KEY);
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public String getFcmToken() {
        return mFcmToken;
    }

    /**
     * last_log must be built from the previous value before setFirstDailyLogin overwrites it;
     * otherwise both dates would match and the result would be false every time. Example: with
     * Monday stored and a Tuesday server time the result is true, and a second call later on
     * Tuesday gives false because Tuesday is now stored. DateUtils.isSameDay compares calendar
     * fields in the device's default time zone.
     */
    public boolean isFirstLoginToday(float dateFromServer) {

        //transform the timestamp from seconds back to milliseconds and create dates from it
        dateFromServer = dateFromServer * 1000;
        Date today = new Date((long) dateFromServer);
        Date last_log = new Date((long) mFirstDailyLogin);

        setFirstDailyLogin(dateFromServer);

        Log.i(TAG, "Today date:" + today + "\nlast login date:" + last_log);

        //compare the dates - return true if they are NOTequal (first login today)
        return !(DateUtils.isSameDay(today, last_log));
    }

    public boolean isJustCreatedAccount() {
        return StorageProvider.getPreferencesBoolean(JUST_CREATED_ACCOUNT);
    }

    public void setHasJustCreatedAccount(boolean hasJustCreatedAccount) {
        StorageProvider.savePreferences(JUST_CREATED_ACCOUNT, hasJustCreatedAccount);
    }

    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
        updateStoredAuthToken();
    }

    public void setFcmToken(String fcmToken) {
        mFcmToken = fcmToken;
        updateStoredFcmToken();
    }

    public boolean isAuthTokenAvailable() {
        return !TextUtils.isEmpty(mAuthToken);
    }

    public boolean isFcmTokenAvailable() {
        return !TextUtils.isEmpty(mFcmToken);
    }

    public void setFirstDailyLogin(float dateFromServer) {
        mFirstDailyLogin = dateFromServer;
        StorageProvider.savePreferences(FIRST_DAILY_LOGIN_KEY, mFirstDailyLogin);
    }

    /**
     * A null token and an empty token both delete the key, so isAuthTokenAvailable stays false
     * after a restart instead of reloading an empty string.
     */
    private void updateStoredAuthToken() {
        if (!TextUtils.isEmpty(mAuthToken)) {
            StorageProvider.savePreferences(AUTH_TOKEN_STORAGE_KEY, mAuthToken);
        } else {
            StorageProvider.deletePreferences(AUTH_TOKEN_STORAGE_KEY);
        }
    }

    private void updateStoredFcmToken() {
        if (!TextUtils.isEmpty(mFcmToken)) {
            StorageProvider.savePreferences(FCM_TOKEN_STORAGE_KEY, mFcmToken);
        } else {
            StorageProvider.deletePreferences(FCM_TOKEN_STORAGE_KEY);
        }
    }

    /**
     * Resets the tutorials via TutorialTipsManager and removes both stored tokens through the
     * setters. The daily-login time and the just-created flag stay in storage.
     */
    public void clearLoginData() {
        TutorialTipsManager.Companion.resetAllTutorials(false);
        setAuthToken(null);
        setFcmToken(null);
    }

    public void resetFirebase() {
        // deleteInstanceId is a blocking call, so both calls run in a background task. Any
        // exception is only printed, so callers get no signal of failure and cannot wait for
        // completion.
        AsyncTask.execute(() ->
        {
            try {
                FirebaseAuth.getInstance().signOut();
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }
}
