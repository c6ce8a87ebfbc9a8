/*
 * Sign-up request carrying an authorization value and a device identifier; the constructor fills
 * device from the Android ANDROID_ID secure setting and leaves authorization for the caller.
 */
package co.uk.cyvenor.snatch.model.api;

import android.content.Context;
import android.provider.Settings;

public class AuthSignUpData {
	public String authorization;
	public String device;

	public AuthSignUpData(Context context) {
		this.device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
