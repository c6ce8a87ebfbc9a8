package com.belletix.modules.stackednotifications.view.helper

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.util.Utils

class StackedNotificationRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    // Touches are not consumed here so they reach the items' own handling
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        // Shift the list left so the stacked offset starts off-screen
        if (params is ViewGroup.MarginLayoutParams) {
            // The margin is the notification offset plus 2dp, negated, so the left edge moves past
            // the screen edge by that amount.
            params.leftMargin = -context.resources.getDimensionPixelSize(R.dimen.stacked_notifications_offset) -
                    Utils.convertDpToPixel(2f, context).toInt()
        }

        // Runs for every params type; only margin params get the shifted left margin.
        super.setLayoutParams(params)
    }
}
