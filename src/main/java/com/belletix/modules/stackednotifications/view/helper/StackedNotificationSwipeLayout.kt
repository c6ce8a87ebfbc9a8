/*
 * Wraps a swipe layout so touches can be ignored when they fall to the right of the docked
 * notification's width. Intercept and touch handling both pass events to the superclass while
 * canIntercept is true; otherwise the event's x position decides.
 */
package com.belletix.modules.stackednotifications.view.helper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import co.uk.cyvenor.snatch.R

import com.daimajia.swipe.SwipeLayout

class StackedNotificationSwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SwipeLayout(context, attrs, defStyleAttr) {

    private val notificationsOffset = (context.resources.getDimensionPixelOffset(R.dimen.stacked_notifications_offset) * 1.5f)
    var dockedNotificationWidth: Int = 0
    var canIntercept = true

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return (canIntercept || isMotionEventOnNotification(e))
                && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return (canIntercept || isMotionEventOnNotification(e))
                && super.onTouchEvent(e)
    }

    // Only touches within the docked notification's visible width may be handled
    private fun isMotionEventOnNotification(e: MotionEvent): Boolean {
        // The result is stored, so one touch on the notification re-enables handling for later
        // events. With a 20 px offset dimension and a width of 300, x values up to 330 pass.
        canIntercept = (e.x - notificationsOffset) <= dockedNotificationWidth
        return canIntercept
    }
}
