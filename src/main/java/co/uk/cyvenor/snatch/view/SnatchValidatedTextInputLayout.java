/*
 * Attaches one shared TextWatcher to any EditText that is added as a child, so each edit runs
 * validate. validate trims the text and checks it with a validator chosen once from the EditText's
 * input type. It then sets or clears the error text and reports the result to the listener. The
 * listener only hears about edits, never about the initial value.
 */
package co.uk.cyvenor.snatch.view;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.view.validator.BaseValidator;
import co.uk.cyvenor.snatch.view.validator.IValidator;

/**
 * Text input layout that checks its EditText on every change and tells a listener whether the
 * value is valid. An e-mail field (e-mail input type) must hold an address; any other field must
 * not be empty.
 */
public class SnatchValidatedTextInputLayout extends TextInputLayout {

    public interface IsValidListener {
        void onValidityChecked(boolean isValid);
    }

    private IValidator mValidator;
    private IsValidListener mIsValidListener;

    /**
     * One watcher instance serves any EditText child. It holds no state and only calls validate.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only this callback does work, so validation runs once per edit, after the text has
            // changed.
            validate();
        }
    };

    public SnatchValidatedTextInputLayout(Context context) {
        super(context);
    }

    public SnatchValidatedTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnatchValidatedTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; checking starts with the next edit.
     */
    public void setIsValidListener(IsValidListener listener) {
        // Nothing is checked when the listener is set, so it first hears about validity on the
        // next edit.
        mIsValidListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Hooking in here catches the EditText whether it was added from XML or in code. Children
        // that are not an EditText get no watcher.
        if (child instanceof EditText) {
            ((EditText) child).addTextChangedListener(mTextWatcher);
        }
    }

    /**
     * The trimmed text of the EditText, or "" when there is none.
     */
    public String getValue() {
        EditText editText = getEditText();
        // Trimming means a field holding only spaces counts as empty.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    private void validate() {
        String value = getValue();
        boolean isValid = getValidator().isValid(value);

        // An empty field is only incomplete, so no error is shown for it.
        String message = getValidator().getErrorMessage();
        // For example, an e-mail field holding "jo@" is invalid and not empty, so it shows the
        // invalid-address message. An empty field clears the error even though it is invalid. The
        // non-empty validator has an empty message, so it never shows an error.
        setError(!isValid && !value.isEmpty() && !TextUtils.isEmpty(message) ? message : null);

        if (mIsValidListener != null) {
            // Called after every edit, even when the result is the same as last time.
            mIsValidListener.onValidityChecked(isValid);
        }
    }

    private IValidator getValidator() {
        // The validator is picked on first use and then cached, so a later change to the input
        // type has no effect.
        if (mValidator == null) {
            EditText editText = getEditText();
            // The mask keeps only the variation bits. For example, an e-mail input type of
            // TYPE_CLASS_TEXT (0x01) combined with TYPE_TEXT_VARIATION_EMAIL_ADDRESS (0x20) is
            // 0x21, and masking leaves 0x20.
            int variation = editText == null ? 0 : editText.getInputType() & InputType.TYPE_MASK_VARIATION;
            if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                mValidator = new BaseValidator(getContext().getString(R.string.sign_up_email_invalid)) {
                    @Override
                    public boolean isValid(String value) {
                        // matches() requires the whole trimmed value to be an address, not just a
                        // part of it.
                        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
                    }
                };
            } else {
                mValidator = new BaseValidator("") {
                    @Override
                    public boolean isValid(String value) {
                        return !TextUtils.isEmpty(value);
                    }
                };
            }
        }
        return mValidator;
    }
}
