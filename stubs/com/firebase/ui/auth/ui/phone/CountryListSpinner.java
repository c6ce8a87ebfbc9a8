// Stand-in for FirebaseUI's CountryListSpinner (not served here): the country-code field of the
// phone screen; a plain EditText (the stand-in PhoneActivity takes numbers with their "+" code).
package com.firebase.ui.auth.ui.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CountryListSpinner extends EditText {

    public CountryListSpinner(Context context) {
        super(context);
    }

    public CountryListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
