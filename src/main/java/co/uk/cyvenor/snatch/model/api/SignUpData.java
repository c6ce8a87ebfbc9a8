/*
 * Carries the fields of a sign-up request; the constructor fills the device id from ANDROID_ID and
 * the origin from Utils.getLocale, and setGender stores the gender as a single lowercase letter.
 */
package co.uk.cyvenor.snatch.model.api;

import android.content.Context;
import android.provider.Settings;

import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.util.Utils;

public class SignUpData {

    public String email;
    public String gender;
    public String password;
    public String dob;
    public String origin;
    public String device;

    public SignUpData(Context c) {
        this.device = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.origin = Utils.getLocale(c);
    }

    public void setGender(User.Gender gender) {
        // OTHER is always stored as "o"; any other value stores the first character of its
        // toString, lowercased.
        if (gender.equals(User.Gender.OTHER)) {
            this.gender = "o";
        } else {
            this.gender = gender.toString().substring(0, 1).toLowerCase();
        }
    }
}
