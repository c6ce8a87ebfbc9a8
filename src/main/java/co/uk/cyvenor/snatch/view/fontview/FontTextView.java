/*
 * Text view that applies the app's primary typeface through the application's font manager as soon
 * as it is built, whichever of the three constructors is used; layout previews in edit mode keep
 * the default font.
 */
package co.uk.cyvenor.snatch.view.fontview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;

/**
 * TextView in the app's primary font (the asset named by R.string.font_primary_vertigo).
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        init();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Edit mode means a layout preview, so the font lookup through SnatchApplication is
        // skipped there.
        if (isInEditMode()) {
            return;
        }
        SnatchApplication.getInstance().getFontManager()
                .setTypeface(this, getContext().getString(R.string.font_primary_vertigo));
    }
}
