package com.belletix.view.viewpager

import android.support.v4.view.ViewPager
import android.view.View

/**
 * A [ViewPager.PageTransformer] which accelerates the translationX of the given
 * child view.
 */
class AcceleratedTranslationPageTransformer(

        /**
         * Id of the view which need to be transformed.
        */
        private val acceleratedTranslationViewId: Int,
        /**
         * Factor with which the movement of the translation control view is slowed down.
         */
        private val accelerationFactor: Float = 1.5f
) : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {

        val pageWidth = view.width

        // Pages fully off screen to the left are left untouched.
        if (position < -1) {

        } else if (position >= -1 && position <= 1) {

            val currentTranslationView:View

            val tag = view.tag
            // A cached view in the tag skips the findViewById lookup on every scroll frame, so the
            // page's tag must not be used for anything else.
            if (tag is View) {
                currentTranslationView = tag
            }
            else {
                var foundView = view.findViewById<View>(acceleratedTranslationViewId)
                if (foundView != null) {
                    // store view for next call to this method
                    view.tag = foundView
                }
                else {
                    // Guard against cases where the given viewId was not found: the page itself
                    // is stored so that it is skipped below and the lookup is not repeated
                    foundView = view
                    view.tag = view
                }
                currentTranslationView = foundView
            }

            if (view != currentTranslationView) {
                // Dividing by the factor makes the child move less than the page: with width 400,
                // position 0.5 and factor 1.5, the child is shifted by about 133 px while the page
                // moves 200 px.
                currentTranslationView?.translationX = pageWidth * position / accelerationFactor
            }
        }
    }
}
