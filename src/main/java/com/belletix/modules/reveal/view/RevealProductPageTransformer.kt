package com.belletix.modules.reveal.view

import android.support.v4.view.ViewPager
import android.view.View

/**
 * Carousel of revealed prizes: side cards are smaller, a little lower and tilted away from the
 * centre card, and straighten as they come into the middle.
 */
class RevealProductPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val SIDE_SCALE = 0.8f
        private const val SIDE_ROTATION_DEG = 8f
        private const val SIDE_DROP_RATIO = 0.05f
    }

    override fun transformPage(page: View, position: Float) {
        // Beyond one page the side look is held, not extended. At 0.5: scale 0.9, tilt 4 degrees,
        // drop 2.5% of height.
        val clamped = Math.max(-1f, Math.min(1f, position))
        val distance = Math.abs(clamped)

        val scale = 1 - (1 - SIDE_SCALE) * distance
        page.scaleX = scale
        page.scaleY = scale
        page.rotation = SIDE_ROTATION_DEG * clamped
        page.translationY = page.height * SIDE_DROP_RATIO * distance
    }
}
