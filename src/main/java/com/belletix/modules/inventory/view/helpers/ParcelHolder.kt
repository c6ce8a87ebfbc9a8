/*
 * Shows one parcel row: the parcel icon, a progress ring with an hh:mm:ss countdown until the
 * parcel is secured, and an address from ParcelAddressesCache. bindData stores the parcel and
 * cancels any earlier timer. It then either draws the secured state or starts a one-second
 * CountDownTimer, whose finish reports the parcel through ParcelsListInterface. The attach
 * listener stops the timer and address subscription on detach, and rebinds from the stored parcel
 * when the row is attached again.
 */
package com.belletix.modules.inventory.view.helpers

import android.os.CountDownTimer
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import at.grabner.circleprogress.CircleProgressView
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import com.belletix.modules.inventory.ParcelAddressesCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ParcelHolder(itemView: View, internal val parcelsListInterface: ParcelsListInterface) : RecyclerView.ViewHolder(itemView) {

    private val iconImageView: ImageView = itemView.findViewById(R.id.ip_iv_parcel)

    internal val progressCircleProgressView: CircleProgressView = itemView.findViewById(R.id.ip_cpv_progress)

    internal val remainingTimeTextView: TextView = itemView.findViewById(R.id.ip_tv_remaining_time)

    private val addressTextView: TextView = itemView.findViewById(R.id.ip_tv_address)

    private var countDownTimer: CountDownTimer? = null

    private var parcel: ResponseParcel? = null

    /**
     * Subscription to the current address lookup, replaced on each showAddress call and disposed
     * on detach, so a result for an earlier parcel is not written into this row.
     */
    private var geoCoderDisposable: Disposable? = null

    /** True from leaving the window until the next bind, so a row is bound again only on its return. */
    private var stopped = false

    init {
        // Rows leave the window when they scroll away or the list closes; their timer and address
        // lookup stop then, and start again when the row comes back.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The first attach follows a bind made by the adapter, so this only rebinds after
                // a detach; otherwise a second timer would start.
                if (stopped) parcel?.let { bindData(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer?.cancel()
                geoCoderDisposable?.dispose()
                stopped = true
            }
        })
    }

    /**
     * Implemented by the list's host; onParcelSecured is called from the timer's onFinish.
     */
    interface ParcelsListInterface {
        fun onParcelSecured(parcel: ResponseParcel)
    }

    fun bindData(parcel: ResponseParcel) {
        this.parcel = parcel
        stopped = false
        // Recycled holders keep their old timer; without this cancel, the previous parcel's ticks
        // would keep writing into these views.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (parcel.isSecured) {
            remainingTimeTextView.setText(R.string.secured)
            progressCircleProgressView.setValue(100f)
        } else {
            startTimer(parcel)
        }
        showAddress(parcel)

        iconImageView.setImageResource(if (parcel.isGolden)
            R.drawable.snatch_3_parcel_golden_disabled
        else
            R.drawable.snatch_3_parcel_disabled)
    }

    private fun startTimer(parcel: ResponseParcel) {
        val parcelLockTimeMillis = parcel.getLockDurationMillis()
        val millisTillCompletion = parcel.getMillisTillCompletion()
        countDownTimer = object : CountDownTimer(millisTillCompletion, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Progress is elapsed time over the full lock time: with a 60000 ms lock and 15000
                // ms left, 100 * 45000 / 60000 gives 75.
                progressCircleProgressView.setValueAnimated(getPercentage(parcelLockTimeMillis - millisUntilFinished, parcelLockTimeMillis).toFloat())
                remainingTimeTextView.setText(formatRemainingTime(millisUntilFinished))
                // Ends the countdown from a tick whose remaining time is under one millisecond.
                if (millisUntilFinished < 1) {
                    onFinish()
                }
            }

            override fun onFinish() {
                remainingTimeTextView.setText(R.string.secured)
                progressCircleProgressView.setValueAnimated(100f)
                // Stops further ticks once the secured state is drawn, before the host is told.
                cancel()
                parcelsListInterface.onParcelSecured(parcel)
            }
        }
        if (countDownTimer != null) {
            countDownTimer!!.start()
        }
    }

    internal fun getPercentage(numerator: Long, denominator: Long): Int {
        // Multiplying before dividing keeps integer precision; the result is truncated, so 45500
        // of 60000 ms gives 75, not 75.8.
        return (100 * numerator / denominator).toInt()
    }

    /**
     * Formats milliseconds as zero-padded hh:mm:ss.
     */
    internal fun formatRemainingTime(millis: Long): String {
        // Only whole seconds count: 3725999 ms gives 3725 s, 1 h with 125 s left, then 2 min and 5
        // s, so "01:02:05". Padding only adds to one-digit parts, so 100 or more hours keep all
        // their digits.
        var totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        totalSeconds -= 3600 * hours
        val mins = totalSeconds / 60
        val secs = totalSeconds - 60 * mins

        var sHours = hours.toString()
        var sMins = mins.toString()
        var sSecs = secs.toString()
        if (sHours.length < 2) {
            sHours = "0" + sHours
        }
        if (sMins.length < 2) {
            sMins = "0" + sMins
        }
        if (sSecs.length < 2) {
            sSecs = "0" + sSecs
        }
        return sHours + ":" + sMins + ":" + sSecs
    }

    private fun showAddress(parcel: ResponseParcel) {
        if (geoCoderDisposable != null && !geoCoderDisposable!!.isDisposed) {
            geoCoderDisposable!!.dispose()
        }

        // Blanks the row until the lookup emits, so a recycled row does not show the previous
        // parcel's address.
        addressTextView.setText("")

        // The geocoder call inside the cache blocks, so the lookup runs on the io scheduler, while
        // the text is set on the main thread.
        geoCoderDisposable = ParcelAddressesCache.getAddressForParcel(parcel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { address -> addressTextView.setText(address) }
    }
}
