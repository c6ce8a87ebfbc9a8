/*
 * Draws a floating tip bubble over the activity's content area, pointing at the tip's anchor view.
 * show waits until the anchor is attached. startView then inflates and measures the layout, moves
 * the anchor position into content-area coordinates, and computes margins that centre the bubble
 * on the anchor and flip it to the other side if it would leave the screen. It also lines the
 * arrow up with the anchor and adds itself to the content area. A fade-in hands off to an endless
 * bob whose direction comes from isAboveAnchorView; hide stops it and detaches the view.
 */
package com.belletix.utils.tutorial

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.support.v4.view.ViewCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import co.uk.cyvenor.snatch.R
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

/**
 * This tip is a FrameLayout holding the inflated tip layout, which has a text view and an up and a down arrow.
 * Only the arrow pointing towards the anchor view is made visible.
 */
@SuppressLint("ViewConstructor")
class TipView(val tip: Tip) : FrameLayout(tip.anchorView.context) {

    /**
     * Starts from the requested gravity, and calculateTopMargin overwrites it when the bubble has
     * to flip sides; startUpAndDownAnimation reads it afterwards.
     */
    private var isAboveAnchorView: Boolean = tip.gravity == Gravity.Top

    fun show() {
        Timber.i("Showing tip: %s", tip.text)
        // Window positions only mean something once the anchor is in a window, so otherwise the
        // work waits for the first global layout.
        if (ViewCompat.isAttachedToWindow(tip.anchorView)) {
            startView()
        } else {
            tip.anchorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the listener runs once and later layouts do not add a
                    // second tip.
                    tip.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    startView()
                }
            })
        }
    }

    private fun startView() {
        // The anchor's context must be an Activity; the cast throws otherwise.
        val decorView = (context as Activity).window.decorView
        val windowContentArea = decorView.findViewById<ViewGroup>(android.R.id.content)

        // With attachToRoot false, the content area supplies the layout params for inflation, but
        // the layout is added to this frame instead.
        val tipLayoutView = LayoutInflater.from(context).inflate(R.layout.view_tutorial_tip, windowContentArea, false)

        val tipTextView = tipLayoutView.findViewById<TextView>(R.id.vtt_tv_text)
        setupTextView(tipTextView)

        // A Bottom tip sits below the anchor and so shows the up arrow, and Top shows the down
        // arrow.
        val arrowImageViewId = if (tip.gravity == Gravity.Bottom) R.id.vtt_iv_arrow_up else R.id.vtt_iv_arrow_down
        val arrowImageView = tipLayoutView.findViewById<ImageView>(arrowImageViewId)
        arrowImageView.visibility = View.VISIBLE

        addView(tipLayoutView)

        /** Tip layout view group layout params - this dictates where this tip will be located */
        val anchorViewLocation = IntArray(2)
        // Subtracting the content area's window position gives the anchor's position inside the
        // content area, where the margins apply; e.g. anchor (40, 300) minus content (0, 80) gives
        // (40, 220).
        tip.anchorView.getLocationInWindow(anchorViewLocation)
        val contentAreaLocation = IntArray(2)
        windowContentArea.getLocationInWindow(contentAreaLocation)
        anchorViewLocation[0] -= contentAreaLocation[0]
        anchorViewLocation[1] -= contentAreaLocation[1]
        val layoutParams = createViewGroupLayoutParams(anchorViewLocation)

        /** Needs to be after createViewGroupLayoutParams to get the width and height of the view */
        val arrowImageViewLayoutParams = arrowImageView.layoutParams as MarginLayoutParams
        val leftMargin = layoutParams.leftMargin
        // The arrow margin is relative to the tip layout, so the frame's left margin and the
        // layout's left padding come off the anchor-centred position.
        arrowImageViewLayoutParams.leftMargin = calculateArrowLeftMargin(anchorViewLocation, leftMargin, tipLayoutView.paddingLeft)

        // The params carry FrameLayout margins, which act as absolute offsets inside the content
        // area.
        windowContentArea.addView(this, layoutParams)
        startFadeInAnimation()
    }

    private fun setupTextView(textView: TextView) {
        textView.setText(tip.stringResourceId)
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        // Caps the text at 70% of the display width, e.g. 756 px on a 1080 px wide screen.
        textView.maxWidth = (displayMetrics.widthPixels * 7f / 10).toInt()
    }

    private fun calculateArrowLeftMargin(anchorViewLocation: IntArray, parentLeftMargin: Int, paddingLeft: Int): Int {
        // Uses the same anchor centre as calculateLeftMargin: x 100 and width 60 give 130; with a
        // 24 px arrow, margin 0 and padding 16 the result is 130 - 12 - 16 = 102.
        val anchorViewCenter = anchorViewLocation[0] + tip.anchorView.width / 2
        val arrowWidth = context.resources.getDimensionPixelSize(R.dimen.vtt_arrow_size)

        return anchorViewCenter - arrowWidth / 2 - (parentLeftMargin+paddingLeft)
    }

    private fun startFadeInAnimation() {
        AlphaAnimation(0f, 1f).apply {
            duration = 300
            setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {  }
                // The bob starts only once the fade ends, since starting it replaces the fade on
                // this view.
                override fun onAnimationEnd(animation: Animation?) { startUpAndDownAnimation() }
                override fun onAnimationStart(animation: Animation?) {}
            })
            this@TipView.startAnimation(this)
        }
        Timber.i("Started fade in animation")
    }

    private fun startUpAndDownAnimation() {
        // A negative offset moves up, so the bubble bobs away from the anchor on either side.
        val upAndDownAmount = if (isAboveAnchorView) -10f else 10f

        TranslateAnimation(0f, 0f, 0f, upAndDownAmount).apply {
            duration = 500
            // It swings back and forth until hide clears the animation.
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            this@TipView.startAnimation(this)
        }
        Timber.i("Started up and down animation")
    }

    private fun createViewGroupLayoutParams(anchorViewLocation: IntArray): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Measuring here, before the view is attached, supplies the measured size that the margin
        // and arrow calculations depend on.
        measure(params.width, params.height)
        Timber.i("tip view has been measured -> width = ${this.measuredWidth} | height = ${this.measuredHeight}")

        params.width = this.measuredWidth
        params.height = this.measuredHeight
        params.leftMargin = calculateLeftMargin(anchorViewLocation, tip.anchorView.width, params.width)
        params.topMargin = calculateTopMargin(anchorViewLocation, tip.anchorView.height, params.height)

        Timber.i("tip view margins have been set -> leftMargin = ${params.leftMargin} | topMargin = ${params.topMargin}")
        return params
    }

    private fun calculateTopMargin(anchorViewLocation: IntArray, anchorViewHeight: Int, height: Int): Int {
        var topMargin: Int
        if (tip.gravity == Gravity.Top) {
            // Puts the bubble's bottom edge at the anchor's top. If that lands above the content
            // area, the bubble goes below instead: e.g. anchor y 50 with a 120 px bubble gives
            // -70, so the top becomes 50 plus the anchor height.
            topMargin = anchorViewLocation[1] - height
            if (topMargin < 0) {
                topMargin = anchorViewLocation[1] + anchorViewHeight
                isAboveAnchorView = false
            }
        } else {
            topMargin = anchorViewLocation[1] + anchorViewHeight
            // Flips above the anchor when the bubble's bottom would pass the display height.
            if (topMargin + height > Resources.getSystem().displayMetrics.heightPixels) {
                topMargin = anchorViewLocation[1] - height
                isAboveAnchorView = true
            }
        }

        return topMargin
    }

    private fun calculateLeftMargin(anchorViewLocation: IntArray, anchorViewWidth: Int, width: Int): Int {
        val anchorViewCenter = anchorViewLocation[0] + anchorViewWidth / 2
        // Centres the bubble on the anchor, then clamps it to [0, screenWidth - width]; centre 50
        // with width 300 gives -100, clamped to 0, and centre 1000 on a 1080 px screen gives 850,
        // clamped to 780.
        val leftMargin = anchorViewCenter - width / 2
        val leftMarginStart = max(0, leftMargin)
        return min(Resources.getSystem().displayMetrics.widthPixels - width, leftMarginStart)
    }

    fun hide() {
        Timber.i("Hiding tip: %s", tip.text)
        // Stops the endless bob before detaching.
        clearAnimation()

        val decorView = (context as Activity).window.decorView
        val windowContentArea = decorView.findViewById<ViewGroup>(android.R.id.content)
        // Looks up the same content area that startView added this view to.
        windowContentArea.removeView(this)
    }
}
