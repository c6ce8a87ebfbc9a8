/*
 * Binds one stacked notification to a swipeable row that is either revealed (swipe layout closed,
 * full row showing) or docked (swipe layout open, only a narrow strip showing). The constructor
 * sizes the child views from the given dimensions. After that, every layout pass and every bind
 * compares this row's notification id with the one the reveal callbacks report as current: the
 * holder closes itself on a match and opens otherwise. Swipe open and close events are reported
 * back through the reveal callbacks and toggle whether the layout intercepts touches. bindData
 * must run before any click or layout reads the lateinit notification; for progress notifications
 * it also starts a one-second countdown that drives the circular bar and the remaining-time text.
 */
package com.belletix.modules.stackednotifications.view.helper

import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import at.grabner.circleprogress.CircleProgressView

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.util.TimeManager
import co.uk.cyvenor.snatch.util.satellite.ToolSatellite

import com.daimajia.swipe.SwipeLayout
import com.belletix.data.model.stackednotifications.StackedNotificationType
import com.belletix.modules.stackednotifications.entity.StackedNotificationViewModel

/**
 * viewWidth and viewHeight size the full row, and viewHeight also becomes the swipe layout's
 * docked width; textSize is applied in raw pixels.
 */
class StackedNotificationViewHolder(itemView: View,
                                    private val callbacks: StackedNotificationViewHolderCallbacks,
                                    private val revealCallbacks: StackedNotificationRevealCallbacks,
                                    private val viewWidth: Int,
                                    private val viewHeight: Int,
                                    private val dockedViewWidth: Int,
                                    textSize: Float) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set only by bindData; a click or layout callback that reads it before the first bind throws.
     */
    lateinit var notification: StackedNotificationViewModel

    /**
     * The row's root view must be a StackedNotificationSwipeLayout, otherwise construction fails
     * with a ClassCastException.
     */
    private val swipeLayout = itemView as StackedNotificationSwipeLayout

    private val clickableView = itemView.findViewById(R.id.stacked_notification_clickable_view) as View
    private val textView = itemView.findViewById(R.id.stacked_notification_text_view) as TextView
    private val iconView = itemView.findViewById(R.id.stacked_notification_icon_image_view) as ImageView
    private val dockedVisibleView = itemView.findViewById(R.id.stacked_notification_docked_visible_view) as FrameLayout
    private val progressBar = itemView.findViewById(R.id.stacked_notification_progress_bar) as CircleProgressView
    private val notificationHolder = itemView.findViewById(R.id.stacked_notification_main_view) as RelativeLayout
    private val timerTextView = itemView.findViewById(R.id.stacked_notification_timer_text_view) as TextView
    private val counterTextView = itemView.findViewById(R.id.stacked_notification_counter_text_view) as TextView

    /**
     * At most one live timer per holder; each bind cancels the old one so a recycled row stops
     * ticking for its previous notification.
     */
    private var progressTimer: CountDownTimer? = null

    interface StackedNotificationViewHolderCallbacks {
        fun onNotificationClicked(notification: StackedNotificationViewModel)
    }

    interface StackedNotificationRevealCallbacks {
        fun onNotificationRevealed(holder: StackedNotificationViewHolder)
        fun onNotificationHidden(holder: StackedNotificationViewHolder)

        fun getCurrentRevealedNotification(): StackedNotificationViewModel?
    }

    init {
        setupViewSize()
        setupInvisibleView()
        setupDockedVisibleView()
        setupSlideView()

        clickableView.setOnClickListener {
            onNotificationClicked()
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        iconView.setColorFilter(ContextCompat.getColor(iconView.context, R.color.snatch_3_primary_tint))
    }

    private fun onNotificationClicked() {
        // A sticky notification is first swiped to docked, which reports it hidden through onOpen,
        // and only then forwarded to the click callback.
        if (notification.sticky) {
            hide()
        }
        callbacks.onNotificationClicked(notification)
    }

    private fun setupDockedVisibleView() {
        val dockedVisibleViewParams = dockedVisibleView.layoutParams
        dockedVisibleViewParams.width = dockedViewWidth
        dockedVisibleView.setOnClickListener {
            onDockedViewClicked()
        }
    }

    /**
     * Leaves room for a square of viewHeight at the end of the row, e.g. a 600 px row that is 100
     * px high gives a 500 px invisible view.
     */
    private fun setupInvisibleView() {
        val invisibleViewParams = itemView.findViewById<View>(R.id.stacked_notification_invisible_view).layoutParams
        invisibleViewParams.width = viewWidth - viewHeight
    }

    private fun setupViewSize() {
        val layoutParams = notificationHolder.layoutParams
        layoutParams.width = viewWidth
        layoutParams.height = viewHeight
    }

    private fun setupSlideView() {
        // Every layout pass re-applies the docked or revealed state, so recycled rows match
        // whichever notification is currently revealed.
        swipeLayout.addOnLayoutListener {
            updateDockedStatus()
        }

        swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
            override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {
            }

            // Open means docked here: the row reports itself hidden and stops intercepting
            // touches.
            override fun onOpen(layout: SwipeLayout?) {
                revealCallbacks.onNotificationHidden(this@StackedNotificationViewHolder)
                swipeLayout.canIntercept = false
            }

            override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {
            }

            override fun onStartOpen(layout: SwipeLayout?) {
            }

            override fun onStartClose(layout: SwipeLayout?) {
            }

            // Closing reveals the row, so it intercepts touches again and reports itself as the
            // revealed notification.
            override fun onClose(layout: SwipeLayout?) {
                swipeLayout.canIntercept = true
                revealCallbacks.onNotificationRevealed(this@StackedNotificationViewHolder)
            }
        })

        swipeLayout.dockedNotificationWidth = viewHeight
    }

    private fun onDockedViewClicked() {
        // When docked, a tap reveals the row; when revealed, a sticky notification is docked and
        // any other notification is forwarded as a click.
        if (swipeLayout.openStatus == SwipeLayout.Status.Open) {
            swipeLayout.close(true, true)
        } else if (notification.sticky) {
            swipeLayout.open(true, true)
        } else {
            this.callbacks.onNotificationClicked(notification)
        }
    }

    private fun updateDockedStatus() {
        // Only the notification whose id matches the current revealed one stays closed. Its close
        // call passes true for notify, so listeners fire and onClose re-reports it as revealed.
        // Every other row opens silently and without animation.
        val currentRevealedNotification = revealCallbacks.getCurrentRevealedNotification()
        if (currentRevealedNotification != null &&
                currentRevealedNotification.id == notification.id) {
            swipeLayout.close(false, true)
            swipeLayout.canIntercept = true
        } else {
            swipeLayout.open(false, false)
            swipeLayout.canIntercept = false
        }
    }

    /**
     * Body text precedence: a number to format into the body string resource, then the plain body
     * resource, then the tool name when hosted in MainActivity. If none applies, the text from the
     * previous bind remains.
     */
    fun bindData(stackedNotificationInterface: StackedNotificationViewModel) {
        notification = stackedNotificationInterface
        updateDockedStatus()
        if (notification.numInsideBody != StackedNotificationViewModel.NONE_BODY) {
            textView.text = textView.context.resources.getString(notification.body, notification.numInsideBody)
        } else if (notification.body != StackedNotificationViewModel.NONE_BODY) {
            textView.setText(notification.body)
        } else if (itemView.context is MainActivity) {
            val context = itemView.context as MainActivity
            if (notification.tool != null) {
                textView.text = ToolSatellite.getToolName(notification.tool!!.tool, context)
            } else {
                textView.text = ""
            }
        }
        if (notification.icon != StackedNotificationType.NONE_ICON) {
            iconView.setImageResource(notification.icon)
        } else {
            iconView.setImageDrawable(null)
        }
        // The counter appears only for counts above one that are not NONE_COUNT; a count of 1
        // hides it.
        if (notification.count > 1) {
            if (notification.count != StackedNotificationType.NONE_COUNT) {
                counterTextView.text = notification.count.toString()
                counterTextView.visibility = View.VISIBLE
            } else {
                counterTextView.visibility = View.GONE
            }
        } else {
            counterTextView.visibility = View.GONE
        }
        updateProgressStatus()
    }

    private fun updateProgressStatus() {
        // Cancelling first guarantees no timer from an earlier bind keeps writing to these views.
        cancelTimer()
        if (notification.progress) {
            progressBar.visibility = View.VISIBLE
            timerTextView.visibility = View.VISIBLE
            val totalDuration = notification.duration
            // A countdown runs only when a duration is set and expiry is still in the future;
            // otherwise the bar is shown full and the time text hidden.
            if (totalDuration != 0L && notification.expires > TimeManager.getCurrentSynchronizedTime()) {
                progressBar.setValue(0f)
                // Remaining time in milliseconds, measured against the synchronized clock rather
                // than the device clock.
                val startTime = notification.expires - TimeManager.getCurrentSynchronizedTime()
                progressTimer = object : CountDownTimer(startTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Shows the elapsed share of the full duration, e.g. duration 60000 with
                        // 15000 left gives 45000 * 100 / 60000 = 75.
                        progressBar.setValueAnimated(getPercentage((totalDuration - millisUntilFinished), totalDuration).toFloat())
                        timerTextView.text = formatRemainingTime(millisUntilFinished)
                    }

                    override fun onFinish() {
                        progressBar.setValueAnimated(100f)
                        timerTextView.text = ""
                    }

                    private fun getPercentage(numerator: Long, denominator: Long): Int {
                        // Integer division truncates, so the bar advances in whole percent steps.
                        return (100 * numerator / denominator).toInt()
                    }

                    private fun formatRemainingTime(millisUntilFinished: Long): String {
                        // Examples: 3725000 ms gives "1:02:05", 65000 gives "1:05", 5000 gives "5"
                        // and anything under one second gives an empty string.
                        val hours = millisUntilFinished / (60 * 60 * 1000)
                        val minutes = millisUntilFinished % (60 * 60 * 1000) / (60 * 1000)
                        val seconds = millisUntilFinished % (60 * 1000) / 1000
                        val stringBuilder = StringBuilder("")
                        if (hours > 0) {
                            stringBuilder.append(hours)
                            stringBuilder.append(":")
                        }
                        if (minutes > 0 || hours > 0) {
                            if (minutes < 10 && hours > 0) {
                                stringBuilder.append("0")
                            }
                            stringBuilder.append(minutes)
                            stringBuilder.append(":")
                        }
                        if (seconds > 0 || hours > 0 || minutes > 0) {
                            if (seconds < 10 && (hours > 0 || minutes > 0)) {
                                stringBuilder.append("0")
                            }
                            stringBuilder.append(seconds)
                        }
                        return stringBuilder.toString()
                    }
                }
                progressTimer!!.start()
            } else {
                progressBar.setValue(100f)
                timerTextView.visibility = View.GONE
            }
        } else {
            progressBar.visibility = View.GONE
            timerTextView.visibility = View.GONE
        }
    }

    private fun cancelTimer() {
        if (progressTimer != null) {
            progressTimer!!.cancel()
            progressTimer = null
            // Clearing the text keeps the old countdown value from lingering on a recycled row.
            timerTextView.text = ""
        }
    }

    fun hide() {
        // Animates a revealed row to docked; the swipe listener's onOpen then reports it hidden
        // and stops touch interception. An already docked row is left unchanged.
        if (swipeLayout.openStatus == SwipeLayout.Status.Close) {
            swipeLayout.open(true)
        }
    }
}
