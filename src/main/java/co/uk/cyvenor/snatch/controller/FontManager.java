/*
 * Caches Typeface objects loaded by asset path so each font file is read from assets only once per
 * FontManager. The fonts are then applied either to a whole TextView or, through a
 * MetricAffectingSpan, to a SpannableString. Both public methods go through getTypeface, which
 * fills the map on first use.
 */
package co.uk.cyvenor.snatch.controller;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads custom fonts from assets (the font name is the asset path, e.g. "fonts/x.ttf") once each
 * and shares them.
 */
public class FontManager {

    private final Context mContext;
    /**
     * Keyed by asset path and never cleared, so every loaded Typeface lives as long as this
     * manager.
     */
    private final Map<String, Typeface> mTypefaces = new HashMap<>();

    public FontManager(Context context) {
        // Only the application context is kept, so holding it for the manager's lifetime does not
        // keep an Activity alive.
        mContext = context.getApplicationContext();
    }

    private Typeface getTypeface(String fontName) {
        Typeface typeface = mTypefaces.get(fontName);
        // On a miss the font is loaded from assets. The map is written only after createFromAsset
        // returns, so a failed load stores nothing.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(mContext.getAssets(), fontName);
            mTypefaces.put(fontName, typeface);
        }
        return typeface;
    }

    public void setTypeface(TextView textView, String fontName) {
        textView.setTypeface(getTypeface(fontName));
    }

    /**
     * The whole text in the font whose asset path is the string resource fontStringRes, e.g. for an
     * action bar title.
     */
    public CharSequence getFontSpannableString(int fontStringRes, String text) {
        SpannableString spannable = new SpannableString(text);
        // The string resource holds an asset path, not display text. The span runs from index 0 to
        // the end of the text.
        spannable.setSpan(new FontSpan(getTypeface(mContext.getString(fontStringRes))),
                0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        FontSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        /**
         * Runs both when measuring and when drawing, so line widths match the glyphs drawn.
         * Subpixel positioning is OR-ed into the paint's existing flags rather than replacing
         * them.
         */
        private void apply(Paint paint) {
            paint.setTypeface(mTypeface);
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
