/*
 * Lets the refresh layout intercept a gesture only while its vertical travel is at least its
 * horizontal travel. Each ACTION_DOWN resets the per-axis totals, and every ACTION_MOVE adds its
 * absolute steps to them.
 */
package com.belletix.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * [SwipeRefreshLayout] that does not intercept touch events while the gesture is mostly
 * horizontal, leaving horizontal swipes to its children.
 */
class TouchHumbleSwipeToRefreshLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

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
                // Distances are summed step by step, so a gesture that wanders sideways and back
                // still counts as horizontal travel.
                xDistance += Math.abs(curX - lastX)
                yDistance += Math.abs(curY - lastY)
                lastX = curX
                lastY = curY

                // Returning false here withholds the move from the pull-to-refresh logic; equal or
                // greater vertical travel passes it on.
                if (xDistance > yDistance) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
