// Stand-in for FirebaseUI's AuthUI (not served here): builds the intent of the stand-in phone
// sign-in screen, com.firebase.ui.auth.ui.phone.PhoneActivity (only phone sign-in is offered).
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.firebase.ui.auth.ui.phone.PhoneActivity;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike FirebaseUI, getInstance here builds a new AuthUI on every call instead of reusing one per
 * FirebaseApp.
 */
public class AuthUI {

    public static final String PHONE_VERIFICATION_PROVIDER = "phone";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_LOGO = "extra_logo";
    public static final String EXTRA_TOS_URL = "extra_terms_of_service_url";
    public static final String EXTRA_PRIVACY_URL = "extra_privacy_policy_url";
    public static final String EXTRA_PROVIDERS = "extra_providers";

    private final Context context;

    private AuthUI(Context context) {
        this.context = context;
    }

    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance().getApplicationContext());
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class Builder {
            private final String providerId;

            /**
             * Any provider id is accepted here, while FirebaseUI's builder rejects an unsupported
             * provider with an IllegalArgumentException.
             */
            public Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }
    }

    public final class SignInIntentBuilder {
        private int theme;
        private int logo;
        private String tosUrl;
        private String privacyPolicyUrl;
        private final ArrayList<String> providers = new ArrayList<>();

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTosUrl(String tosUrl) {
            this.tosUrl = tosUrl;
            return this;
        }

        public SignInIntentBuilder setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        /** Smart Lock saves credentials with Google; there is nothing to save with here. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        /**
         * A provider listed twice is simply kept twice, whereas FirebaseUI throws an
         * IllegalArgumentException for a duplicate provider.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            for (IdpConfig config : idpConfigs) {
                providers.add(config.getProviderId());
            }
            return this;
        }

        /**
         * The intent opens the phone screen directly, whatever providers were set.
         */
        public Intent build() {
            return new Intent(context, PhoneActivity.class)
                    .putExtra(EXTRA_THEME, theme)
                    .putExtra(EXTRA_LOGO, logo)
                    .putExtra(EXTRA_TOS_URL, tosUrl)
                    .putExtra(EXTRA_PRIVACY_URL, privacyPolicyUrl)
                    .putStringArrayListExtra(EXTRA_PROVIDERS, providers);
        }
    }
}
