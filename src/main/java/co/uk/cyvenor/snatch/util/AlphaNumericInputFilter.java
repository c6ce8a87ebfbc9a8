package co.uk.cyvenor.snatch.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only letters and digits of typed or pasted text, e.g. "jo hn_99!" becomes "john99".
 */
public class AlphaNumericInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean allValid = true;
        // Sized to the input, which is the most it can keep.
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Accepts any Unicode letter or digit, so "é" and other non-ASCII letters are kept.
            if (Character.isLetterOrDigit(c)) {
                kept.append(c);
            } else {
                // A deletion has an empty source range, so it reaches the end with allValid still
                // true.
                allValid = false;
            }
        }

        // null keeps the source unchanged
        return allValid ? null : kept.toString();
    }
}
