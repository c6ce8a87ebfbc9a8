/*
 * Builds the FirebaseUI sign-in Intent used for phone verification, through one shared instance
 * created lazily. getInstance returns that instance. buildVerifyIntent assembles the intent from
 * the fixed theme, logo, terms link and privacy link that the private getters supply, and offers
 * only the phone provider.
 */
package com.belletix.utils;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.StyleRes;

import co.uk.cyvenor.snatch.R;

import com.firebase.ui.auth.AuthUI;

import java.util.Arrays;

public class FirebaseAuthBuilder {
    private static final String TAG = FirebaseAuthBuilder.class.getSimpleName();

    /**
     * Request-code constants exposed to callers; this class does not reference them itself.
     */
    public static final int RC_PHONE_SIGN_IN = 100;
    public static final int RC_SIGN_UP = 43;


    private static FirebaseAuthBuilder sFirebaseAuth;
    private FirebaseAuthBuilder(){

    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the private
     * constructor stops other code from making more.
     */
    public static FirebaseAuthBuilder getInstance() {
        if (sFirebaseAuth == null) {
            sFirebaseAuth = new FirebaseAuthBuilder();
        }

        return sFirebaseAuth;
    }

    public Intent buildVerifyIntent() {

        // Smart Lock is turned off so credentials are neither saved nor offered through it, and
        // the single phone IdpConfig means the screen shows no other sign-in provider.
        Intent firPhoneIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setTheme(getSelectedTheme())
                .setTosUrl(getSelectedTosUrl())
                .setLogo(getSelectedLogo())
                .setIsSmartLockEnabled(false)
                .setPrivacyPolicyUrl(getSelectedPrivacyPolicyUrl())
                .setAvailableProviders(Arrays.asList(new AuthUI.IdpConfig.Builder("phone").build()))
                .build();

        return firPhoneIntent;
    }


        @MainThread
    private String getSelectedTosUrl() {
            return "https://app.example/terms";
    }

    @MainThread
    @StyleRes
    private int getSelectedTheme() {
        return R.style.PhoneAuthTheme;
    }

    @DrawableRes
    @MainThread
    private int getSelectedLogo() {
        return R.drawable.snatch_icon;
    }

    @MainThread
    private String getSelectedPrivacyPolicyUrl() {
        return "https://app.example/privacy";
    }


}
