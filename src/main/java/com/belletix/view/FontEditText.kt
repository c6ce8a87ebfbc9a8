/*
 * Edit field that takes its typeface from the application's font manager as soon as it is
 * constructed.
 */
package com.belletix.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication

/**
 * EditText in the app's primary font, the counterpart of FontTextView.
 */
class FontEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    init {
        // Skipped when isInEditMode is true (layout preview), so the preview never calls into
        // SnatchApplication.
        if (!isInEditMode) {
            SnatchApplication.getInstance().fontManager
                    .setTypeface(this, context.getString(R.string.font_primary_vertigo))
        }
    }
}
