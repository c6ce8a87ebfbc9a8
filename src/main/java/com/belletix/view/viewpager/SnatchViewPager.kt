/*
 * Lays out pages inset from both sides so that neighbouring pages show at the edges, and drives
 * any page transformer itself. The constructor sets the padding, turns off clipping and widens the
 * offscreen limit. setPageTransformer only stores the transformer. Each onPageScrolled call first
 * lets ViewPager scroll, then gives every eligible child its position relative to the padded
 * client width.
 */
package com.belletix.view.viewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

import co.uk.cyvenor.snatch.util.Utils

class SnatchViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val distanceBetweenPages: Int

    private var pageTransformer: ViewPager.PageTransformer? = null

    init {
        this.distanceBetweenPages = Utils.convertDpToPixel(10f, context).toInt()
        setPadding(distanceBetweenPages * 3,
                paddingTop,
                distanceBetweenPages * 3,
                paddingBottom)
        clipToPadding = false
        offscreenPageLimit = 3
    }

    /**
     * The superclass is not called, so ViewPager never applies this transformer;
     * doPageTransformation is its only caller.
     */
    override fun setPageTransformer(reverseDrawingOrder: Boolean, transformer: ViewPager.PageTransformer?) {
        pageTransformer = transformer
    }

    override fun onPageScrolled(position: Int,
                                offset: Float,
                                offsetPixels: Int) {
        super.onPageScrolled(position, offset, offsetPixels)
        doPageTransformation()
    }

    /**
     * Applies the page transformer to every non-decor child, based on its position
     * relative to the current scroll. The first child is skipped while it is still at left 0.
     */
    private fun doPageTransformation() {
        val clientWidth = this.measuredWidth - this.paddingLeft - this.paddingRight
        val transformer = pageTransformer
        if (transformer != null) {
            val scrollX = this.scrollX
            val childCount = this.childCount
            for (i in 0 until childCount) {
                val child = this.getChildAt(i)
                val lp = child.layoutParams as ViewPager.LayoutParams

                if (lp.isDecor || (i == 0 && child.left == 0))
                    continue

                // Example: paddingLeft 30, clientWidth 300, scrollX 0 and child.left 330 give (330
                // - 30 - 0) / 300 = 1.0, one page to the right.
                val transformPos = (child.left - this.paddingLeft - scrollX).toFloat() / clientWidth

                transformer.transformPage(child, transformPos)
            }

        }
    }
}
