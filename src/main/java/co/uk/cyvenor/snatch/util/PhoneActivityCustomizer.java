/*
 * Restyles the views of a FirebaseUI PhoneActivity once they exist. Each view is looked up by id,
 * cast and null-checked, then given new text colours, a font, a 70 dp height or an
 * IrregularDrawable background, so any id missing from the layout is skipped.
 * customizePhoneActivity handles the number-entry views directly. It also registers a fragment
 * lifecycle callback that passes every later fragment view to setupCodeConfirmationView, and each
 * call registers one more callback.
 */
package co.uk.cyvenor.snatch.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;

import com.firebase.ui.auth.ui.phone.CountryListSpinner;
import com.firebase.ui.auth.ui.phone.PhoneActivity;
import com.firebase.ui.auth.ui.phone.SpacedEditText;
import com.belletix.utils.IrregularDrawable;

public class PhoneActivityCustomizer {

    private static final String TAG = PhoneActivityCustomizer.class.getSimpleName();

    /**
     * Must run after the activity's layout is inflated, because every lookup goes through
     * activity.findViewById and a view that is not yet present is left unstyled.
     */
    public static void customizePhoneActivity(final PhoneActivity activity) {
        EditText phoneNumber = ((EditText) activity.findViewById(R.id.phone_number));
        if (phoneNumber != null) {
            phoneNumber.setTextColor(Color.WHITE);
            phoneNumber.setHintTextColor(Color.WHITE);
        }

        CountryListSpinner spinner = ((CountryListSpinner) activity.findViewById(R.id.country_list));
        if (spinner != null) {
            spinner.setTextColor(Color.WHITE);
        }

        Button verifyPhone = ((Button) activity.findViewById(R.id.send_code));
        if (verifyPhone != null) {
            SnatchApplication.getInstance().getFontManager().setTypeface(verifyPhone, activity.getString(R.string.font_primary_vertigo));

            // OR-ing keeps the button's existing paint flags and only adds subpixel text
            // positioning.
            verifyPhone.setPaintFlags(verifyPhone.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            // Edits the existing layout params in place; at 480 dpi, 70 dp becomes 70 * 480 / 160
            // = 210 px.
            verifyPhone.getLayoutParams().height = (int) Utils.convertDpToPixel(70, activity);

            IrregularDrawable id = new IrregularDrawable();
            id.setFillColor(ContextCompat.getColor(activity, R.color.color_primary_yellow));
            // Takes the shadow colour from the button's own text shadow, so the drawable's shadow
            // matches whatever the layout set.
            id.setShadowColor(verifyPhone.getShadowColor());
            id.setShapeType(IrregularDrawable.ShapeType.LEFT_SKEW);
            verifyPhone.setBackground(id);
        }

        FrameLayout frameLayout = ((FrameLayout) activity.findViewById(R.id.fragment_verify_phone));
        if (frameLayout != null)
            frameLayout.setBackgroundColor(ContextCompat.getColor(frameLayout.getContext(), R.color.snatch_3_background_dark));

        // The false flag makes the callback non-recursive: only fragments added directly to this
        // manager are reported, not their child fragments. It fires for every such fragment view,
        // not just the confirmation one, and the null checks in setupCodeConfirmationView leave
        // views without the ids untouched.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);

                setupCodeConfirmationView(v);
            }

        }, false);

        // Keep the window from resizing or panning when the keyboard opens
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Styles a confirmation-code view tree from any View, since colours and strings are resolved
     * from each found view's own context rather than from an activity.
     */
    public static void setupCodeConfirmationView(View view) {
        Log.d(TAG, "customizing the code confirmation fragment");

        TextView phoneNumberTV = ((TextView) view.findViewById(R.id.edit_phone_number));
        if (phoneNumberTV != null)
            phoneNumberTV.setTextColor(ContextCompat.getColor(phoneNumberTV.getContext(), R.color.color_secondary_yellow));

        SpacedEditText codeTV = ((SpacedEditText) view.findViewById(R.id.confirmation_code));
        if (codeTV != null)
            codeTV.setTextColor(Color.WHITE);

        // Gets the same font, subpixel flag, 70 dp height and skewed yellow background as the
        // send-code button.
        Button continueBt = (Button) view.findViewById(R.id.submit_confirmation_code);
        if (continueBt != null) {
            SnatchApplication.getInstance().getFontManager().setTypeface(continueBt, continueBt.getContext().getString(R.string.font_primary_vertigo));

            continueBt.setPaintFlags(continueBt.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            continueBt.getLayoutParams().height = (int) Utils.convertDpToPixel(70, continueBt.getContext());

            IrregularDrawable id = new IrregularDrawable();
            id.setFillColor(ContextCompat.getColor(continueBt.getContext(), R.color.color_primary_yellow));
            id.setShadowColor(continueBt.getShadowColor());
            id.setShapeType(IrregularDrawable.ShapeType.LEFT_SKEW);
            continueBt.setBackground(id);
        }

        TextView ticker = (TextView) view.findViewById(R.id.ticker);
        if (ticker != null)
            ticker.setTextColor(ContextCompat.getColor(ticker.getContext(), R.color.color_secondary_yellow));

        TextView resendCode = (TextView) view.findViewById(R.id.resend_code);
        if (resendCode != null)
            resendCode.setTextColor(ContextCompat.getColor(resendCode.getContext(), R.color.color_secondary_yellow));

        TextView termsOfService = ((TextView) view.findViewById(R.id.create_account_tos));
        if (termsOfService != null) {
            termsOfService.setTextColor(Color.WHITE);
        }
    }
}
