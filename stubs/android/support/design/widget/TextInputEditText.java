// Stand-in for the Android support library's TextInputEditText (27.1.1, not served here): the framework EditText.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextInputEditText extends android.support.v7.widget.AppCompatEditText {

    public TextInputEditText(Context context) {
        super(context);
    }

    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
