/*
 * Shows the user's diamond total in a header and animates the number when it differs from the
 * total last seen. After inflating its layout, the view observes two counts from the hosting
 * MainActivity's money view model: the last-seen count and the current count. Each current-count
 * update either counts from the last-seen value to the new one, recording it as seen, or writes
 * the number directly. With any other context nothing is observed and the text stays unset.
 */
package com.belletix.view

import android.animation.ValueAnimator
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.view.fontview.FontTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.JvmOverloads
import java.util.concurrent.TimeUnit
import kotterknife.bindView

class DiamondsHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs) {

    private var currentDiamonds = 0
    /**
     * Starting point for the count animation; kept in step with the view model's last-seen value.
     */
    private var lastSeenDiamonds = 0

    private val currentDiamondsFtv: FontTextView by bindView(R.id.dhv_ftv_user_current_diamonds)

    init {
        setupView()
    }

    private fun setupView() {
        View.inflate(context, R.layout.layout_diamond_header_view, null).run {
            addView(this)
        }

        prepareView()
    }

    private fun prepareView() {
        (context as? MainActivity)?.let { activity ->
            activity.moneyViewModel.getLastSeenDiamonds().observe(activity as LifecycleOwner, Observer<Int> { seenDiamonds ->
                if (seenDiamonds != null) {
                    lastSeenDiamonds = seenDiamonds
                }
            })

            activity.moneyViewModel.getNumberOfDiamonds().observe(activity as LifecycleOwner, Observer<Int> { newCurrentDiamonds ->
                if (newCurrentDiamonds != null) {
                    currentDiamonds = newCurrentDiamonds
                }

                // For example, last seen 10 and current 15 animates 10 to 15 over 500 ms; equal
                // values just show the number.
                if (currentDiamonds != lastSeenDiamonds) {
                    animateCountChange(lastSeenDiamonds, currentDiamonds)
                    // Recording the new value as seen means a repeat of the same count skips the
                    // animation.
                    activity.moneyViewModel.setLastSeenDiamonds(currentDiamonds)
                } else {
                    currentDiamondsFtv.text = "$currentDiamonds"
                }
            })
        }
    }

    /**
     * ofInt interpolates integers between the two values, and each frame writes the current one
     * into the text view.
     */
    private fun animateCountChange(initialValue: Int, finalValue: Int) {
        ValueAnimator.ofInt(initialValue, finalValue).apply {
            duration = ANIMATION_DURATION_MS.toLong()
            addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                currentDiamondsFtv.text = animation.animatedValue.toString()
            })
        }.also { animator ->
            animator.start()
        }

        // Store the final value as seen once the count animation has finished
        Single.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    (context as? MainActivity)?.run {
                        // Runs on the main thread once the 600 ms timer fires, after the 500 ms
                        // animation.
                        moneyViewModel.setLastSeenDiamonds(finalValue)
                    }
                }
    }

    companion object {
        private const val ANIMATION_DURATION_MS = 500
    }
}
