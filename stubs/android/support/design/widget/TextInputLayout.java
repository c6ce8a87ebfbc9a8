// Stand-in for the design library's TextInputLayout (27.1.1, not served here): a vertical LinearLayout around an
// EditText that shows the error text below it while an error is set.
package android.support.design.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, this layout builds no floating label from the EditText's hint and puts the
 * field in no inner frame; an error shows as a plain red TextView.
 */
public class TextInputLayout extends LinearLayout {

    private TextView mErrorView;
    private boolean mErrorEnabled;
    private CharSequence mError;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }

    public void setErrorEnabled(boolean enabled) {
        if (mErrorEnabled == enabled) {
            return;
        }
        mErrorEnabled = enabled;
        if (enabled) {
            mErrorView = new TextView(getContext());
            mErrorView.setTextColor(0xFFD32F2F);
            mErrorView.setVisibility(View.GONE);
            addView(mErrorView);
        } else {
            removeView(mErrorView);
            mErrorView = null;
            mError = null;
        }
    }

    public boolean isErrorEnabled() {
        return mErrorEnabled;
    }

    public void setError(CharSequence error) {
        if (TextUtils.isEmpty(error)) {
            mError = null;
            if (mErrorView != null) {
                mErrorView.setText(null);
                mErrorView.setVisibility(View.GONE);
            }
            return;
        }
        setErrorEnabled(true);
        mError = error;
        mErrorView.setText(error);
        mErrorView.setVisibility(View.VISIBLE);
    }

    public CharSequence getError() {
        return mErrorEnabled ? mError : null;
    }
}
