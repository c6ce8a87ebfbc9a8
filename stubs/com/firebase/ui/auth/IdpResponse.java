// Stand-in for FirebaseUI's IdpResponse (not served here): the outcome of the sign-in screen,
// carried in its result intent. A cancelled sign-in returns no response.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IdpResponse {

    private static final String EXTRA = "extra_idp_response";

    private final String providerType;
    private final String phoneNumber;
    private final int errorCode;

    /** errorCode is Activity.RESULT_OK for a signed-in user, otherwise one of ErrorCodes. */
    public IdpResponse(String providerType, String phoneNumber, int errorCode) {
        this.providerType = providerType;
        this.phoneNumber = phoneNumber;
        this.errorCode = errorCode;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        Bundle b = resultIntent == null ? null : resultIntent.getBundleExtra(EXTRA);
        if (b == null) {
            return null;
        }
        return new IdpResponse(b.getString("provider"), b.getString("phone"), b.getInt("error", Activity.RESULT_OK));
    }

    public Intent toIntent() {
        Bundle b = new Bundle();
        b.putString("provider", providerType);
        b.putString("phone", phoneNumber);
        b.putInt("error", errorCode);
        return new Intent().putExtra(EXTRA, b);
    }

    public String getProviderType() {
        return providerType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
