/*
 * Shows the player's parcel total and, during an attack, a circular countdown of the attack's
 * progress, inside a layout inflated into this ConstraintLayout. prepareView observes the
 * activity's parcel LiveData, and each change restarts a 1.5 s debounce. When that debounce fires
 * with no attack running, the view switches to the idle orange-parcel state, which hideUi
 * collapses after 10 s. prepareAttack applies incoming or outgoing styling and starts a
 * CountDownTimer that drives the progress bar, and stopAttack cancels it and returns to the idle
 * state. prepareView, prepareAttack and openFragment do nothing unless the context is a
 * MainActivity.
 */
package com.belletix.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.arch.lifecycle.Observer
import android.content.Context
import android.os.CountDownTimer
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import at.grabner.circleprogress.CircleProgressView

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.util.TimeManager
import co.uk.cyvenor.snatch.util.satellite.AnimationSatellite

import com.bumptech.glide.Glide
import com.belletix.modules.inventory.view.helpers.InventoryFragment
import com.belletix.modules.tools.defensivetools.view.DefensiveToolsListFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotterknife.bindView

import co.uk.cyvenor.snatch.controller.alerts.ToastsManager

class ParcelView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    /**
     * The container wraps everything visible, so setting it to GONE hides the whole widget; count
     * updates and hideUi toggle it.
     */
    private val containerRL: ConstraintLayout by bindView(R.id.pv_rl_container)

    private val countTV: TextView by bindView(R.id.pv_tv_parcel_count)

    /**
     * Holds a 0 to 100 percentage of the attack that has elapsed.
     */
    internal val progressBar: CircleProgressView by bindView(R.id.pv_pg_progress_status)
    private val parcelIV: ImageView by bindView(R.id.pv_iv_parcel)

    /**
     * Pending 10 s hide, replaced on every hideUi call so that only the most recent schedule
     * fires.
     */
    private var hideViewDisposable: Disposable? = null
    /**
     * Pending debounced count refresh.
     */
    private var updateViewDisposable: Disposable? = null

    /**
     * Non-null only between onAttackStart and cancelTimers.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Last non-null values from the view model; the count shown is their sum.
     */
    private var activeParcels: Int = 0
    private var securedParcels: Int = 0

    companion object {
        private const val UPDATE_DELAY_MS: Long = 1500
        private const val HIDE_DELAY_MS: Long = 10000
        private const val COUNTDOWN_INTERVAL: Long = 1000
    }

    init {
        setupView()
    }

    private fun setupView() {

        // The layout is inflated without a parent and then added, so its root becomes a child of
        // this view; bindView lookups resolve lazily and only work after this step.
        View.inflate(context, R.layout.layout_parcel_view, null).also {
            addView(it)
        }

        countTV.setOnClickListener {
            openFragment()
        }

        parcelIV.setOnClickListener {
            openFragment()
        }

        // Starts hidden until the first non-zero count arrives.
        containerRL.visibility = View.GONE
    }

    fun prepareView() {
        val activity = context as? MainActivity ?: return

        activity.parcelViewModel.activeParcels.observe(activity, Observer {
            // Null emissions are ignored and the previous value is kept.
            activeParcels = it ?: return@Observer
            updateParcelCountDelayed()
        })

        activity.parcelViewModel.securedParcels.observe(activity, Observer {
            securedParcels = it ?: return@Observer
            updateParcelCountDelayed()
        })
    }

    private fun updateParcelCountDelayed() {
        // Disposing the earlier timer collapses a burst of changes into one refresh 1.5 s after
        // the last one, for example when both LiveData deliver their values on registration.
        if (updateViewDisposable != null && !updateViewDisposable!!.isDisposed)
            updateViewDisposable!!.dispose()

        updateViewDisposable = Observable.timer(UPDATE_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: 2 active and 3 secured parcels show "5"; a total of 0 hides the
                    // whole container.
                    if (securedParcels + activeParcels > 0) {
                        countTV.text = (securedParcels + activeParcels).toString()
                        popTextView(countTV)

                        // While an attack exists, the new count is shown but the attack colours
                        // and icon are left in place, because prepareNoAttackStatus would
                        // overwrite them.
                        if ((context as MainActivity).attacksViewModel?.getIncomingAttack()?.value != null)
                            return@subscribe

                        if ((context as MainActivity).attacksViewModel?.getOutgoingAttack()?.value != null)
                            return@subscribe

                        prepareNoAttackStatus()

                    } else {
                        containerRL.visibility = View.GONE
                    }
                }
    }

    private fun popTextView(tv: TextView) {

        // Scales to 1.4 over 300 ms; one repeat in REVERSE mode plays it back to normal size, for
        // about 600 ms in total.
        val scaleDownX = PropertyValuesHolder.ofFloat("scaleX", 1.4f)
        val scaleDownY = PropertyValuesHolder.ofFloat("scaleY", 1.4f)
        val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(tv, scaleDownX, scaleDownY)
        scaleAnim.duration = 300
        scaleAnim.interpolator = FastOutSlowInInterpolator()
        scaleAnim.repeatCount = 1
        scaleAnim.repeatMode = ObjectAnimator.REVERSE
        scaleAnim.start()
    }

    /**
     * Outgoing is checked before incoming. If both exist, the incoming styling and timer win,
     * because onAttackStart cancels the earlier timer.
     */
    fun prepareAttack() {

        val activity = context as? MainActivity ?: return

        val outgoingAttack = activity.attacksViewModel?.getOutgoingAttack()?.value
        if (outgoingAttack != null) {
            prepareOutgoingAttackView()
            onAttackStart(outgoingAttack.started)
            activity.prepareAttackerIndicator(outgoingAttack.defender?.username, false)
            activity.setExpandAttackIndicator(true)
        }

        val incomingAttack = activity.attacksViewModel?.getIncomingAttack()?.value
        if (incomingAttack != null) {
            prepareIncomingAttackView()
            onAttackStart(incomingAttack.started)
            activity.prepareAttackerIndicator(incomingAttack.attacker?.username, true)
            activity.setExpandAttackIndicator(true)
        }
    }

    private fun onAttackStart(startTime: Long) {

        // INVISIBLE rather than GONE keeps the count's space in the layout while the progress bar
        // shows.
        countTV.visibility = View.INVISIBLE

        // cancelTimers also hides the bar, so the visibility changes must come after it.
        cancelTimers()

        progressBar.value = 0f
        progressBar.visibility = View.VISIBLE
        containerRL.visibility = View.VISIBLE

        val attackDuration = SnatchApplication.getInstance().configManager.attackDuration
        // startTime is in seconds, the durations in milliseconds
        val targetDuration = startTime * 1000 + attackDuration
        // Clamped to attackDuration so the bar never starts below zero. A start time already past
        // its end yields a zero countdown rather than a negative timer length.
        // Example: attackDuration 60000, start 20 s ago gives target minus now = 40000, so
        // the timer runs 40000 ms and the bar opens at 33.
        val timeTillSnatchComplete = Math.min(attackDuration,
                Math.max(0L, targetDuration - TimeManager.getCurrentSynchronizedTime()))

        // When no time remains, the bar opens at 100 and the zero-length countdown finishes
        // straight away without ticking.
        progressBar.value = getPercentage(attackDuration - timeTillSnatchComplete, attackDuration).toFloat()

        countdownTimer = object : CountDownTimer(timeTillSnatchComplete, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {

                // Each tick, about once a second, recomputes the elapsed share from the time left,
                // so the bar follows the timer and not a separate counter.
                progressBar.setValueAnimated(getPercentage(
                        attackDuration - millisUntilFinished,
                        attackDuration).toFloat())

                parcelPopAnimation()
            }

            override fun onFinish() {
                // Only a toast is shown; the attack styling stays until stopAttack is called.
                ToastsManager.toast(R.string.awaiting_results, SnatchApplication.getInstance())
            }

        }
        countdownTimer?.start()
    }

    private fun cancelTimers() {
        countdownTimer?.cancel()
        // Clearing the reference lets onAttackStart create a fresh timer each time.
        countdownTimer = null
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * Ends the countdown, collapses the activity's attack indicator and tries to restore the idle
     * display.
     */
    fun stopAttack() {
        cancelTimers()
        progressBar.setValueAnimated(100f)

        val mainActivity = context as? MainActivity

        mainActivity?.apply {
            setExpandAttackIndicator(false)
            refreshPulseColor()
        }

        prepareNoAttackStatus()
    }

    private fun prepareNoAttackStatus() {

        // Set before the checks below, so the count reappears after an attack even if the view
        // model still reports one.
        countTV.visibility = View.VISIBLE

        val mainActivity = context as? MainActivity ?: return
        // While any attack is present, the idle styling and auto-hide are skipped.
        if (mainActivity.attacksViewModel?.getIncomingAttack()?.value != null) return
        if (mainActivity.attacksViewModel?.getOutgoingAttack()?.value != null) return

        mainActivity.setAttackIndicatorBackgroundVisibility(View.VISIBLE)
        containerRL.visibility = View.VISIBLE
        countTV.setTextColor(ContextCompat.getColor(mainActivity,
                R.color.snatch_3_secondary_tint))
        countTV.text = (securedParcels + activeParcels).toString()

        // Replaces the attack icon with the idle parcel image.
        Glide.with(mainActivity)
                .asBitmap()
                .load(R.drawable.snatch_3_parcel_orange)
                .into(parcelIV)

        // Schedules the idle widget to collapse after HIDE_DELAY_MS.
        hideUi()
    }

    private fun prepareIncomingAttackView() {

        // context is never null on a View, so let only scopes it as con.
        context?.let { con ->
            Glide.with(con)
                    .asBitmap()
                    .load(R.drawable.snatch_3_parcel_incoming_attack)
                    .into(parcelIV)

            countTV.setTextColor(ContextCompat.getColor(con, R.color.snatch_3_primary_alert))
            progressBar.setBarColor(ContextCompat.getColor(con, R.color.snatch_3_primary_alert))
        }
    }

    private fun prepareOutgoingAttackView() {
        context?.let { con ->
            Glide.with(con)
                    .asBitmap()
                    .load(R.drawable.snatch_3_parcel_outgoing_attack)
                    .into(parcelIV)

            countTV.setTextColor(ContextCompat.getColor(con, R.color.snatch_3_primary_snatch))
            progressBar.setBarColor(ContextCompat.getColor(con, R.color.snatch_3_primary_snatch))
        }
    }

    private fun hideUi() {

        if (hideViewDisposable != null && !hideViewDisposable!!.isDisposed)
            hideViewDisposable!!.dispose()

        hideViewDisposable = Observable.timer(HIDE_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // The attack state is re-read when the timer fires, because an attack may have
                    // started during the 10 s wait, and then the widget must stay visible.
                    val activity = context as? MainActivity ?: return@subscribe

                    if (activity.attacksViewModel?.getIncomingAttack()?.value != null)
                        return@subscribe

                    if (activity.attacksViewModel?.getOutgoingAttack()?.value != null)
                        return@subscribe

                    // The activity's indicator background is hidden along with the container,
                    // mirroring the VISIBLE set in prepareNoAttackStatus.
                    AnimationSatellite.fadeOut(containerRL)
                    containerRL.visibility = View.GONE

                    activity.run {
                        setAttackIndicatorBackgroundVisibility(View.INVISIBLE)
                    }
                })
    }

    private fun openFragment() {

        val activity = context as? MainActivity ?: return

        val currentFragment = activity
                .supportFragmentManager
                .findFragmentById(R.id.am_fl_generic_fragment_container)

        // During an incoming attack a tap opens the defensive tools, otherwise the inventory. The
        // result is null when that fragment is already shown, so repeated taps do nothing.
        val fragment = if (activity.attacksViewModel?.getIncomingAttack()?.value != null) {
            if (currentFragment !is DefensiveToolsListFragment) DefensiveToolsListFragment() else null
        } else {
            if (currentFragment !is InventoryFragment) InventoryFragment() else null
        } ?: return

        // Slides the new fragment in from the top before the activity's helper opens it.
        fragment.enterTransition = TransitionInflater.from(activity).inflateTransition(android.R.transition.slide_top)
        activity.fragmentManagerUtil.openCloseFragment(fragment)
    }

    override fun onDetachedFromWindow() {
        // Pending Rx timers are disposed so their callbacks never touch the view after detach.
        disposeOfDisposables()

        super.onDetachedFromWindow()
    }

    private fun disposeOfDisposables() {
        if (hideViewDisposable != null && !hideViewDisposable!!.isDisposed) {
            hideViewDisposable!!.dispose()
        }

        if (updateViewDisposable != null && !updateViewDisposable!!.isDisposed) {
            updateViewDisposable!!.dispose()
        }
    }

    /**
     * Multiplication happens in Long before the integer division truncates. Example: 40000 of
     * 60000 elapsed gives 4000000 / 60000 = 66.
     */
    internal fun getPercentage(numerator: Long, denominator: Long) = (100 * numerator / denominator).toInt()

    /**
     * Called on every countdown tick to pulse the parcel image.
     */
    internal fun parcelPopAnimation() {
        AnimationSatellite.pop(parcelIV)
    }
}
