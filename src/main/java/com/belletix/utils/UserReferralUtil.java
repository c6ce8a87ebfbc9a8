/*
 * Keeps a referral promo code in preferences under one key and submits it to the server once the
 * user has an ID. setLinkedPromoCode stores the code, and redeem reads it back and posts it
 * asynchronously. The stored code is removed when the server accepts it or answers 404 with no
 * body, so a later redeem call resends only codes still pending. When the server accepts the code
 * and an activity is supplied, the user is reloaded through it.
 */
package com.belletix.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponsePromotion;
import co.uk.cyvenor.snatch.util.StorageProvider;
import co.uk.cyvenor.snatch.util.satellite.SnatcherSatellite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserReferralUtil {
    private static final String TAG = UserReferralUtil.class.getSimpleName();
    private static final String REDEEM_CODE_KEY = "REDEEM_CODE_KEY";

    public static void setLinkedPromoCode(String promoCode) {
        StorageProvider.savePreferences(REDEEM_CODE_KEY, promoCode);
    }

    public static void deleteLinkedPromoCode() {
        StorageProvider.deletePreferences(REDEEM_CODE_KEY);
    }

    @Nullable
    public static String getLinkedPromoCode() {
        return StorageProvider.getPreferencesString(REDEEM_CODE_KEY);
    }

    /**
     * Returns true when a request was started, not when the code was redeemed, because the outcome
     * arrives later in the callback. Returns false without any network call if no code is stored
     * (null or empty) or the current user's ID is 0.
     */
    public static boolean redeem(RetrofitService retrofitService, MainActivity mainActivity) {
        boolean retrievedCode = false;

        String promoCode = getLinkedPromoCode();
        boolean canRedeemCode = SnatchApplication.getInstance().getUser_2().getUserID() != 0L;

        if(!TextUtils.isEmpty(promoCode) && canRedeemCode) { // There is a stored code to redeem
            Log.i(TAG, "About to post Redeem Code: " + promoCode);
            Call<ResponseGenericSingleData<ResponsePromotion>> responseGenericSingleDataCall =
                retrofitService.postRedeemCode(promoCode);

            responseGenericSingleDataCall.enqueue( new Callback<ResponseGenericSingleData<ResponsePromotion>>() {
                @Override
                public void onResponse(Call<ResponseGenericSingleData<ResponsePromotion>> call, Response<ResponseGenericSingleData<ResponsePromotion>> response) {
                    if (response.body() != null) {
                        Log.d(TAG, "postRedeemCode response: " + response.body().toString());

                        // A body whose status is false leaves the code stored, so the next redeem
                        // call posts it again.
                        if (response.body().status) {
                            UserReferralUtil.deleteLinkedPromoCode();

                            // The user is refreshed only when an activity was given, but the code
                            // has already been deleted either way.
                            if (mainActivity != null)
                                SnatcherSatellite.getMyUser(retrofitService, mainActivity);
                        }
                    } else {
                        // With no body, a 404 drops the stored code so it is never resent; any
                        // other status keeps it for a retry.
                        if (response.code() == 404) {
                            UserReferralUtil.deleteLinkedPromoCode();
                        } else {
                            Log.d(TAG, "postRedeemCode Response null");
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseGenericSingleData<ResponsePromotion>> call, Throwable t) {
                    // A network failure only prints the stack trace and keeps the code stored for
                    // a later attempt.
                    t.printStackTrace();
                }
            });
            retrievedCode = true; // We are trying to redeem
        }

        return retrievedCode;
    }

}
