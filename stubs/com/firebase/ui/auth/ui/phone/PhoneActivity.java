// Stand-in for FirebaseUI's phone sign-in screen (not served here); AuthUI's sign-in intent opens it.
// Views are built in code: an EditText for the number (with its "+" country code) and a button. The
// button signs the number in with the stand-in FirebaseAuth (no SMS code: nothing is sent) and
// returns RESULT_OK with an IdpResponse; back returns RESULT_CANCELED with no response, and no
// network returns RESULT_CANCELED with ErrorCodes.NO_NETWORK, as the real screen does. Views take
// the ids the real layouts give them (phone_number, send_code, ...) when the app's R declares them.
package com.firebase.ui.auth.ui.phone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;

public class PhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(AuthUI.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        if (!isOnline()) {
            finishWith(RESULT_CANCELED, new IdpResponse(null, null, ErrorCodes.NO_NETWORK));
            return;
        }

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);

        int logo = getIntent().getIntExtra(AuthUI.EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView image = new ImageView(this);
            image.setImageResource(logo);
            column.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        EditText phone = new EditText(this);
        phone.setId(id("phone_number"));
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint("Phone number, e.g. +44 7700 900123");
        column.addView(phone, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button send = new Button(this);
        send.setId(id("send_code"));
        send.setText("Verify phone number");
        send.setOnClickListener(v -> signIn(phone));
        column.addView(send, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String tos = getIntent().getStringExtra(AuthUI.EXTRA_TOS_URL);
        String privacy = getIntent().getStringExtra(AuthUI.EXTRA_PRIVACY_URL);
        if (tos != null || privacy != null) {
            TextView terms = new TextView(this);
            terms.setId(id("create_account_tos"));
            terms.setText("By tapping Verify phone number you accept the Terms of Service (" + tos
                    + ") and the Privacy Policy (" + privacy + ").");
            column.addView(terms, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        FrameLayout root = new FrameLayout(this);
        root.setId(id("fragment_verify_phone"));
        root.addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    private void signIn(EditText phone) {
        String number = PhoneNumberUtils.stripSeparators(phone.getText().toString());
        if (!PhoneNumberUtils.isGlobalPhoneNumber(number)) {
            phone.setError("Enter a valid phone number");
            return;
        }
        FirebaseAuth.getInstance().signInWithPhoneNumber(number);
        finishWith(RESULT_OK, new IdpResponse(AuthUI.PHONE_VERIFICATION_PROVIDER, number, RESULT_OK));
    }

    private void finishWith(int resultCode, IdpResponse response) {
        setResult(resultCode, response.toIntent());
        finish();
    }

    @SuppressWarnings("deprecation")
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
