package com.belletix.modules.tools.list.view.adapter

import android.support.v4.view.ViewPager
import android.view.View

/**
 * The tool in the centre is full size; the neighbours peeking at the sides are smaller and
 * dimmed, growing as they slide in.
 */
class ToolsPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val SIDE_SCALE = 0.85f
        private const val SIDE_ALPHA = 0.6f
    }

    override fun transformPage(page: View, position: Float) {
        // 0 in the centre, 1 one page (or more) away
        val distance = Math.min(1f, Math.abs(position))
        val scale = 1 - (1 - SIDE_SCALE) * distance
        page.scaleX = scale
        page.scaleY = scale
        // Half a page away gives scale 0.925 and alpha 0.8; one page or more stays at 0.85 and
        // 0.6.
        page.alpha = 1 - (1 - SIDE_ALPHA) * distance
    }
}
