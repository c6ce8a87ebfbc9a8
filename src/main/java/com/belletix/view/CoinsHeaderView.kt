/*
 * Shows the user's coin count in a header and animates the number when it differs from the count
 * last shown. At construction the view inflates its layout and, if it is hosted in a MainActivity,
 * observes two values from the activity's money view model. The last seen count is cached in
 * lastSeenCoins, and each new count goes to currentCoins. On a change, the number counts up from
 * lastSeenCoins to the new count, and the new count is written back as last seen, so a later
 * emission of the same count renders without animation.
 */
package com.belletix.view

import android.animation.ValueAnimator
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
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotterknife.bindView

@Suppress("UNUSED")
class CoinsHeaderView @JvmOverloads constructor(
        context: Context,
        attrs  : AttributeSet? = null
)
    : RelativeLayout(context, attrs)
{
    private val currentCoinsFtv     : FontTextView by bindView(R.id.chv_ftv_user_current_coins)

    /**
     * The latest count from getNumberOfCoins; it keeps its old value when the emitted value is
     * null.
     */
    private var currentCoins        : Int = 0
    /**
     * Starting point for the next animation; if no last-seen value has arrived yet it is still 0,
     * so the count animates up from zero.
     */
    private var lastSeenCoins       : Int = 0

    //----------------------------------------------------------------------------------------------
    //Construct
    //----------------------------------------------------------------------------------------------
    init
    {
        this.setupView()
    }

    //----------------------------------------------------------------------------------------------
    //Setup
    //----------------------------------------------------------------------------------------------
    private fun setupView()
    {
        val view =
                View.inflate(this.context, R.layout.layout_coin_header_view, null)
        this.addView(view)

        // Runs from the constructor, so both observers follow the activity's lifecycle rather than
        // this view's attachment.
        this.prepareView()
    }

    //----------------------------------------------------------------------------------------------
    //Update UI
    //----------------------------------------------------------------------------------------------
    private fun prepareView()
    {
        (this.context as? MainActivity)?.let { activity ->

            //--------------------------------------------------------------------------------------
            //Last Seen Coins Listener
            //--------------------------------------------------------------------------------------
            activity.moneyViewModel.getLastSeenCoins().observe(
                    activity,
                    Observer { lastCoins ->
                        lastCoins?.let { this.lastSeenCoins = it }
                    }
            )

            //--------------------------------------------------------------------------------------
            //Coins Listener
            //--------------------------------------------------------------------------------------
            activity.moneyViewModel.getNumberOfCoins().observe(
                    activity,
                    Observer { newCoins ->

                        newCoins?.let {

                            this.currentCoins = it

                        }

                        // Example: a lastSeenCoins of 120 and a new count of 150 animate from 120
                        // to 150 over 500 ms and store 150 as last seen; an equal count just sets
                        // the text.
                        if (this.currentCoins != this.lastSeenCoins)
                        {
                            //--------------------------------------------------------------------------
                            //Animate CoinCount Change
                            //--------------------------------------------------------------------------
                            this.animateCountChange(
                                    this.lastSeenCoins,
                                    this.currentCoins
                            )

                            //--------------------------------------------------------------------------
                            //Update the last seen coins
                            //--------------------------------------------------------------------------
                            activity.moneyViewModel.setLastSeenCoins(this.currentCoins)
                        }
                        else
                        {
                            //--------------------------------------------------------------------------
                            //Set without animation
                            //--------------------------------------------------------------------------
                            this.currentCoinsFtv.text = this.currentCoins.toString()
                        }
                    }
            )
        }
    }

    //----------------------------------------------------------------------------------------------
    //Animate
    //----------------------------------------------------------------------------------------------
    private fun animateCountChange(initialValue: Int, finalValue: Int)
    {
        // ofInt produces whole numbers, so each frame shows an integer between the two values, and
        // the count can move down as well as up.
        val valueAnimator = ValueAnimator.ofInt(initialValue, finalValue)

        valueAnimator.duration = ANIMATION_DURATION_MS.toLong()

        valueAnimator.addUpdateListener { valueAnimator1 ->

            this.currentCoinsFtv.text = valueAnimator1.animatedValue.toString()
        }

        // After the animation starts, a timer of 600 ms (the 500 ms duration plus 100) stores
        // finalValue as last seen again on the main thread, if the context is still a
        // MainActivity.
        valueAnimator.start()

        //--------------------------------------------------------------------------------------
        //Update last shown coins after delay
        //--------------------------------------------------------------------------------------
        Single.timer(ANIMATION_DURATION_MS + 100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (Consumer<Long> {

                    (this.context as? MainActivity)?.let { activity ->

                        activity.moneyViewModel.setLastSeenCoins(finalValue)

                    }
                }
                )
    }

    companion object
    {
        // Used by both the animator duration and the follow-up timer, so changing it moves both.
        private const val ANIMATION_DURATION_MS = 500    //Milliseconds
    }
}
