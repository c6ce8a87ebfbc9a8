// Stand-in for Firebase Authentication (not served here): no server; the user signed in by the
// stand-in phone sign-in screen (com.firebase.ui.auth.ui.phone.PhoneActivity) is kept in the app's
// preferences, as the real library keeps its signed-in user across restarts.
// signInWithPhoneNumber(String) is the stand-in's own entry point for that screen and for tests.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {

    private static final String PREFS = "com.google.firebase.auth.api.Store";
    private static final String KEY_PHONE = "phone_number";
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        String phone = prefs().getString(KEY_PHONE, null);
        currentUser = phone == null ? null : new FirebaseUser(this, phone);
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized FirebaseUser signInWithPhoneNumber(String phoneNumber) {
        prefs().edit().putString(KEY_PHONE, phoneNumber).apply();
        currentUser = new FirebaseUser(this, phoneNumber);
        return currentUser;
    }

    public synchronized void signOut() {
        prefs().edit().remove(KEY_PHONE).apply();
        currentUser = null;
    }

    private SharedPreferences prefs() {
        return app.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
