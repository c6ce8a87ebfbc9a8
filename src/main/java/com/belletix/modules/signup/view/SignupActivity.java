/*
 * Collects a username, email, date of birth, gender and marketing choice for signup and hands them
 * to a presenter. Field validation listeners and the presenter's callbacks each go through one of
 * three check methods. Each check method sets a per-field success flag, shows or hides that
 * field's checkmark, then recomputes whether the done button is enabled, which needs all three
 * flags true. A picked date is written into the DOB field with one shared DateFormat and parsed
 * back from that text on submit. onCreate injects before handing the service and schedulers to the
 * presenter, and onStart attaches listeners before starting the presenter.
 */
package com.belletix.modules.signup.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.ProgressDialogFragment;
import co.uk.cyvenor.snatch.util.AlphaNumericInputFilter;
import co.uk.cyvenor.snatch.view.SnatchValidatedTextInputLayout;

import com.codetroopers.betterpickers.datepicker.DatePickerBuilder;
import com.codetroopers.betterpickers.datepicker.DatePickerDialogFragment;
import com.alnenex.moviper.base.view.activity.autoinject.butterknife.ViperButterKnifeActivity;
import com.belletix.modules.signup.SignupContracts;
import com.belletix.modules.signup.entity.UserData;
import com.belletix.modules.signup.presenter.SignupPresenter;
import com.belletix.services.SignupService;
import com.belletix.viper.common.Layout;

import dagger.android.AndroidInjection;

import io.reactivex.Scheduler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

@Layout(id = R.layout.activity_signup)
public class SignupActivity extends ViperButterKnifeActivity<SignupContracts.ViewInterface, SignupContracts.PresenterViewInterface> implements SignupContracts.ViewInterface, DatePickerDialogFragment.DatePickerDialogHandler {
    @BindView(R.id.signup_username)
    SnatchValidatedTextInputLayout mUsernameInputLayout;
    @BindView(R.id.signup_username_edittext)
    EditText mUsernameEditText;
    @BindView(R.id.image_checkmark_username)
    ImageView checkmarkUsername;

    @BindView(R.id.signup_email)
    SnatchValidatedTextInputLayout mUserEmailInputLayout;
    @BindView(R.id.signup_email_edittext)
    EditText mUserEmailEditText;
    @BindView(R.id.image_checkmark_email)
    ImageView checkmarkEmail;

    @BindView(R.id.signup_dob)
    SnatchValidatedTextInputLayout mUserDobInputLayout;
    @BindView(R.id.signup_dob_edittext)
    EditText mDobEditText;
    @BindView(R.id.image_checkmark_dob)
    ImageView checkmarkDob;

    /**
     * These three flags are the only state checkAllFieldsInput reads; each is written by its check
     * method, and the username flag is also cleared directly by the username listener.
     */
    private boolean successfulDobInput;
    private boolean successfulEmailInput;
    private boolean successfulUserNameInput;

    @BindView(R.id.sua_rb_female)
    RadioButton femaleRB;

    @BindView(R.id.sua_done_button)
    Button doneButton;

    @BindView(R.id.asu_cb_marketing_opt_in)
    CheckBox optInForMarketingCB;

    /**
     * Used both to write the picked date into mDobEditText and to parse it back in getDob, so both
     * directions share one pattern; month names follow the default locale at construction time.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("d MMMM, yyyy", Locale.getDefault());
    /**
     * Null whenever no dialog is showing; showProgressBar and dismissProgressBar keep it pointing
     * at the single visible dialog.
     */
    private ProgressDialogFragment progressBar = null;

    @Inject
    protected SignupService signupService;

    @Inject
    @Named("UIScheduler")
    protected Scheduler uiScheduler;

    @Inject
    @Named("JobScheduler")
    protected Scheduler jobScheduler;

    public static Intent getNewIntent(Context context) {
        return new Intent(context, SignupActivity.class);
    }

    @Override
    @NonNull
    public SignupContracts.PresenterViewInterface createPresenter() {
        return new SignupPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    /**
     * AndroidInjection.inject runs before super.onCreate, and passInjections runs after both
     * because it reads the injected service and schedulers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Inject Rx Schedulers and services into the Presenter
        presenter.passInjections(signupService, jobScheduler, uiScheduler);
    }

    /**
     * Listeners are set again on every start, replacing earlier ones, before the presenter's
     * onStart is called.
     */
    @Override
    public void onStart() {
        super.onStart();
        setListeners();
        getPresenter().onStart();
    }

    private void setListeners() {
        // Any validity change first hides the checkmark and clears the flag; a valid name is then
        // sent to the presenter, while an invalid one is marked failed, which also refreshes the
        // done button.
        mUsernameInputLayout.setIsValidListener(isValid -> {
            checkmarkUsername.setVisibility(View.GONE);
            successfulUserNameInput = false;
            if (isValid) {
                getPresenter().onUsernameInput(mUsernameInputLayout.getValue());
            } else {
                checkUsernameInput(false);
            }
        });

        // Email has no presenter round trip here: the layout's own validity result alone sets the
        // email flag.
        mUserEmailInputLayout.setIsValidListener(isValid -> {
            if (isValid) {
                checkEmailInput(true);
            } else {
                checkEmailInput(false);
            }
        });

        // Limit username field to alphanumeric input
        mUsernameEditText.setFilters(new InputFilter[]{new AlphaNumericInputFilter()});

        // Tint the checkmarks green
        int colorGreen = ContextCompat.getColor(this, R.color.green);
        // mutate gives each view its own drawable state, so the MULTIPLY tint does not spread to
        // other views using the same image resource.
        checkmarkUsername.getDrawable().mutate().setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
        checkmarkEmail.getDrawable().mutate().setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
        checkmarkDob.getDrawable().mutate().setColorFilter(colorGreen, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Only non-empty values are filled in, and each one filled is marked valid at once without a
     * further check; empty values leave the field unchanged.
     */
    @Override
    public void updateView(UserData userData) {
        // Insert returned data into the fields
        if (!TextUtils.isEmpty(userData.username)) {
            mUsernameEditText.setText(userData.username);
            checkUsernameInput(true);
        }
        if (!TextUtils.isEmpty(userData.email)) {
            mUserEmailEditText.setText(userData.email);
            checkEmailInput(true);
        }
    }

    @Override
    public void showGenderUnavailable(String message) {
        ToastsManager.INSTANCE.toast(message, this);
    }

    @Override
    public void showUsernameAvailable() {
        checkUsernameInput(true);
    }

    /**
     * An empty or null message falls back to the sign_up_username_taken_msg string; either way the
     * field is marked failed.
     */
    @Override
    public void showUsernameUnavaliable(String errormsg) {
        if (!TextUtils.isEmpty(errormsg)) {
            mUsernameInputLayout.setError(errormsg);
        } else {
            mUsernameInputLayout.setError(getString(R.string.sign_up_username_taken_msg));
        }
        checkUsernameInput(false);
    }

    @Override
    public void showEmailUnavaliable(String message) {
        if (!TextUtils.isEmpty(message)) {
            mUserEmailInputLayout.setError(message);
        } else {
            mUserEmailInputLayout.setError(getString(R.string.sign_up_email_invalid));
        }
        checkEmailInput(false);
    }

    @Override
    public void showDobAvailable() {
        checkDobInput(true);
    }

    /**
     * Unlike the username and email handlers, only null picks the default string; an empty message
     * is set as given.
     */
    @Override
    public void showDobUnavailable(String message) {
        if (message != null) {
            mUserDobInputLayout.setError(message);
        } else {
            mUserDobInputLayout.setError(getString(R.string.sign_up_dob_invalid_future));
        }
        checkDobInput(false);
    }

    @Override
    public void dismissProgressBar() {
        // Undo the progress dialog
        if (progressBar != null) {
            progressBar.dismiss();
            progressBar = null;
        }
    }

    /**
     * Dismissing first means progressBar never loses its reference to a dialog that is still
     * visible.
     */
    @Override
    public void showProgressBar() {
        // Only show one dialog at a time
        dismissProgressBar();
        // Show the dialog with null text
        progressBar = ProgressDialogFragment.createAndShow(getSupportFragmentManager(), null);
    }

    /**
     * This only builds and shows the picker with the light style; the chosen date arrives through
     * onDialogDateSet.
     */
    @OnClick(R.id.signup_dob_edittext)
    public void onDobClicked() {
        DatePickerBuilder dpb = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.BetterPickersDialogFragmentLight);
        dpb.show();
    }

    /**
     * INVISIBLE, not GONE, keeps the checkmark's space in the layout; like the other two check
     * methods, it ends by recomputing the done button.
     */
    private void checkEmailInput(boolean value) {
        checkmarkEmail.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        successfulEmailInput = value;
        checkAllFieldsInput();
    }

    /**
     * Public through the view interface, so the presenter can also set the DOB state directly.
     */
    @Override
    public void checkDobInput(boolean value) {
        checkmarkDob.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        successfulDobInput = value;
        checkAllFieldsInput();
    }

    private void checkUsernameInput(boolean value) {
        checkmarkUsername.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        successfulUserNameInput = value;
        checkAllFieldsInput();
    }

    /**
     * Any false flag disables the button, so every flag change must be followed by this call for
     * the button to match the fields.
     */
    private void checkAllFieldsInput() {
        if (successfulUserNameInput && successfulDobInput && successfulEmailInput) {
            doneButton.setEnabled(true);
        } else {
            doneButton.setEnabled(false);
        }
    }

    /**
     * Two-digit years are widened around the current year's last two digits: a larger value gets
     * 1900 added, an equal or smaller one 2000, so 0 always becomes 2000 and 99 becomes 1999
     * unless the current year also ends in 99.
     */
    @Override
    public void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth) {
        if (year < 100) { // If year is 2 digits
            if (year > (Calendar.getInstance().get(Calendar.YEAR) % 100)) {
                year += 1900; //add to get real year
            } else {
                year += 2000;
            }
        }

        // Calendar.MONTH counts from 0, so monthOfYear is taken as zero-based; hour, minute and
        // seconds keep the current time's values.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, monthOfYear);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The formatted text is what getDob later parses, so the displayed date is the one
        // submitted.
        Date date = new Date(c.getTimeInMillis());
        mDobEditText.setText(dateFormat.format(date));
        getPresenter().onDateSet(date);
    }

    /**
     * All values are read from the views at click time, with the date of birth re-parsed from the
     * field's text.
     */
    @OnClick(R.id.sua_done_button)
    public void onDoneButtonClicked() {
        getPresenter().onDoneClicked(mUsernameEditText.getText().toString(),
                mUserEmailEditText.getText().toString(),
                getDob(),
                getGender(),
                optInForMarketingCB.isChecked());
    }

    /**
     * A parse failure is logged and the current time returned instead, so the result is never
     * null.
     */
    private Date getDob() {
        Date date;
        try {
            date = dateFormat.parse(mDobEditText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    /**
     * Any state where the female button is unchecked, including no choice at all, yields MALE.
     */
    private SignupContracts.Gender getGender() {
        return femaleRB.isChecked() ? SignupContracts.Gender.FEMALE : SignupContracts.Gender.MALE;
    }
}
