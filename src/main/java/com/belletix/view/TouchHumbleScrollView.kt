/*
 * Lets the ScrollView intercept a gesture only while its vertical travel is at least its
 * horizontal travel. Travel on each axis is summed from ACTION_DOWN in the four fields, which each
 * down event resets.
 */
package com.belletix.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * ScrollView that does not intercept touch events while the gesture is mostly horizontal,
 * leaving horizontal swipes to its children.
 */
class TouchHumbleScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ScrollView(context, attrs, defStyleAttr) {

    private var xDistance: Float = 0f
    private var yDistance: Float = 0f
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDistance = 0f
                yDistance = 0f
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y
                // Absolute steps are summed per move, so back-and-forth motion adds up rather than
                // cancelling out.
                xDistance += Math.abs(curX - lastX)
                yDistance += Math.abs(curY - lastY)
                lastX = curX
                lastY = curY

                // A tie still goes to the ScrollView's own intercept logic; it also sees every
                // down event, so it has the starting point when it later decides.
                if (xDistance > yDistance) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
