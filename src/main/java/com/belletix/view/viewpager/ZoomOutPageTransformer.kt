package com.belletix.view.viewpager

import android.support.v4.view.ViewPager
import android.view.View

/**
 * Pages shrink and fade as they leave the centre, drawn back toward it so the gap stays small.
 */
class ZoomOutPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        // Only the centre page and its two neighbours fall in -1..1. Pages further out are hidden.
        if (position < -1 || position > 1) {
            // off screen
            view.alpha = 0f
            return
        }

        // Shrinks with distance but never below MIN_SCALE: position 0.1 gives 0.9, and 0.5 gives
        // max(0.85, 0.5) = 0.85.
        val scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position))
        val verticalMargin = pageHeight * (1 - scaleFactor) / 2
        val horizontalMargin = pageWidth * (1 - scaleFactor) / 2
        // For example, a 1000x1600 page at scale 0.85 has horizontalMargin 75 and verticalMargin
        // 120. A left page then moves 75 - 60 = 15 px right.
        view.translationX = if (position < 0) {
            horizontalMargin - verticalMargin / 2
        } else {
            -horizontalMargin + verticalMargin / 2
        }

        view.scaleX = scaleFactor
        view.scaleY = scaleFactor
        // Fades in step with the shrink: full at the centre, MIN_ALPHA at MIN_SCALE.
        view.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
    }
}
