// Stand-in for FirebaseUI's SpacedEditText (not served here): the confirmation-code field; a plain
// EditText (the stand-in sign-in asks for no SMS code).
package com.firebase.ui.auth.ui.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SpacedEditText extends EditText {

    public SpacedEditText(Context context) {
        super(context);
    }

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
