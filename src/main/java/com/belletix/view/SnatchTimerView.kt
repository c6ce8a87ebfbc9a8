/*
 * A FrameLayout that counts down to an absolute expiry time measured against TimeManager's
 * synchronized clock, showing a looping Lottie clock animation and the remaining time in the
 * largest whole unit. setExpiresAt stores the deadline and listener and then calls start. start
 * cancels any running countdown and either notifies the listener at once if the deadline has
 * passed, or starts the animation, fills the text views and schedules a CountDownTimer that
 * refreshes them each second. stop cancels both the animation and the timer.
 */
package com.belletix.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.util.TimeManager
import com.airbnb.lottie.LottieAnimationView

class SnatchTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                     defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    interface OnTimerFinishedListener {
        fun onTimerFinished()
    }

    private val clockLAV: LottieAnimationView
    private val timeLeftTV: TextView
    private val timeLeftUnitTV: TextView

    /**
     * When true, every update appends a space and the countdown_left string after the unit text.
     */
    var appendLeftAfterUnits: Boolean = true
    private var onTimerFinishedListener: OnTimerFinishedListener? = null

    /**
     * Absolute deadline in the same time base as TimeManager.getCurrentSynchronizedTime(); it
     * stays 0 until setExpiresAt is called.
     */
    private var expiresAt: Long = 0
    /**
     * Non-null only while a countdown runs; start and stop cancel and clear it, so this view
     * drives at most one timer.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        addView(layoutInflater.inflate(R.layout.view_snatch_timer, this, false))

        clockLAV = findViewById(R.id.vst_lav_time_left_animation)
        timeLeftTV = findViewById(R.id.vst_tv_time_left)
        timeLeftUnitTV = findViewById(R.id.vst_tv_time_left_unit)
    }

    /**
     * Replaces any earlier listener and deadline; if the deadline has already passed, the listener
     * is called before this method returns.
     */
    fun setExpiresAt(expiresAt: Long, onTimerFinishedListener: OnTimerFinishedListener?) {
        this.onTimerFinishedListener = onTimerFinishedListener
        this.expiresAt = expiresAt
        start()
    }

    fun start() {
        // Cancelling first keeps two timers from writing to the same views when start is called
        // again.
        stop()

        val timeLeft = getMillisTillExpires()
        // Zero or negative remaining time skips the animation and the view update, so the text
        // views keep whatever they last showed.
        if (timeLeft <= 0) {
            onTimerFinishedListener?.onTimerFinished()
        } else {
            startClockAnimation()
            // Shows the remaining time before the timer is started.
            updateViews(timeLeft)

            // The duration is fixed from the time left now, so later changes to the synchronized
            // clock are only seen after start is called again.
            countDownTimer = object : CountDownTimer(timeLeft, 1_000) {
                override fun onTick(millisUntilFinished: Long) {
                    updateViews(millisUntilFinished)
                }
                override fun onFinish() {
                    // stop() here cancels the animation and clears the reference before the listener
                    // is told, so a timer started from the listener keeps running.
                    stop()
                    onTimerFinishedListener?.onTimerFinished()
                }
            }
            countDownTimer?.start()
        }
    }

    private fun startClockAnimation() {
        clockLAV.setAnimation("anim_clock.json", LottieAnimationView.CacheStrategy.Weak)
        clockLAV.loop(true)
        clockLAV.playAnimation()
    }

    private fun stopClockAnimation() {
        clockLAV.cancelAnimation()
    }

    /**
     * Can be called with no timer running: the cancel on the animation and the null check make
     * repeated calls do nothing more.
     */
    fun stop() {
        stopClockAnimation()

        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    private fun updateViews(millisTillExpires: Long) {
        // Update time left
        if (millisTillExpires > (60 * 60 * 24 * 1_000)) {
            val days = (millisTillExpires / (60 * 60 * 24 * 1_000)).toInt()
            timeLeftTV.text = days.toString()
            timeLeftUnitTV.text = if (days == 1) {
                context.resources.getString(R.string.countdown_day)
            } else {
                context.resources.getString(R.string.countdown_days)
            }
        } else if (millisTillExpires > (60 * 60 * 1_000)) {
            val hours = (millisTillExpires / (60 * 60 * 1_000)).toInt()
            timeLeftTV.text = hours.toString()
            timeLeftUnitTV.text = if (hours == 1) {
                context.resources.getString(R.string.countdown_hour)
            } else {
                context.resources.getString(R.string.countdown_hours)
            }
        } else if (millisTillExpires > (60 * 1_000)) {
            val mins = (millisTillExpires / (60 * 1_000)).toInt()
            timeLeftTV.text = mins.toString()
            timeLeftUnitTV.text = if (mins == 1) {
                context.resources.getString(R.string.countdown_minute)
            } else {
                context.resources.getString(R.string.countdown_minutes)
            }
        } else {
            val secs = (millisTillExpires / 1_000).toInt()
            timeLeftTV.text = secs.toString()
            // Only exactly 1 takes the singular string; 0 uses the plural.
            timeLeftUnitTV.text = if (secs == 1) {
                context.resources.getString(R.string.countdown_second)
            } else {
                context.resources.getString(R.string.countdown_seconds)
            }
        }

        // append() follows the unit text just set, so " left" appears once.
        if (appendLeftAfterUnits) {
            timeLeftUnitTV.append(" " + context.getString(R.string.countdown_left))
        }
    }

    // Private methods

    private fun getMillisTillExpires(): Long {
        // Negative once the deadline has passed, which start treats as already finished.
        return expiresAt - TimeManager.getCurrentSynchronizedTime()
    }
}
