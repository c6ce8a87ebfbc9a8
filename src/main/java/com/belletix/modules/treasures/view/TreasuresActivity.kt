/*
 * Runs the rating screen for unrated treasures. Dagger injects two named schedulers, analytics and
 * sound effects, which are handed to a TreasuresPresenter right after super.onCreate. The
 * StackedTreasuresFrameLayout reports taps, swipes and completion back here through
 * TreasureActionsListener, and each report is forwarded to the presenter. The presenter answers
 * through the view methods that fill the stack, toggle the tutorial and loading state, or toast an
 * error. onStart and onStop are mirrored to the presenter, and Back falls back to the close action
 * when no fragment is stacked.
 */
package com.belletix.modules.treasures.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager

import com.alnenex.moviper.base.view.activity.autoinject.butterknife.ViperButterKnifeActivity
import com.belletix.modules.treasures.TreasuresContracts
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.modules.treasures.presenter.TreasuresPresenter
import com.belletix.modules.treasures.view.helpers.TreasureActionsListener
import com.belletix.modules.treasures.view.helpers.stackedlisthelpers.StackedTreasuresFrameLayout
import com.belletix.statistic.Analytics
import com.belletix.viper.common.Layout

import dagger.android.AndroidInjection

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

/**
 * The treasures not rated yet, as a stack of cards to swipe right (like) or left (dislike). When
 * all are rated, or on close, the game's map screen opens.
 */
@Layout(id = R.layout.activity_treasures)
class TreasuresActivity : ViperButterKnifeActivity<TreasuresContracts.ViewInterface, TreasuresContracts.PresenterInterface>(),
        TreasuresContracts.ViewInterface, TreasureActionsListener {

    companion object {
        fun getNewIntent(context: Context): Intent = Intent(context, TreasuresActivity::class.java)
    }

    @Inject
    @field:Named("JobScheduler")
    lateinit var jobScheduler: Scheduler

    @Inject
    @field:Named("UIScheduler")
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var sfxManager: SfxManager

    private val stackedTreasures: StackedTreasuresFrameLayout by bindView(R.id.at_stfl_treasures)
    private val loadingProgressBar: ProgressBar by bindView(R.id.at_pb_loading)
    private val closeButton: View by bindView(R.id.at_ib_close)

    override fun getLayoutId(): Int = R.layout.activity_treasures

    override fun createPresenter(): TreasuresContracts.PresenterInterface = TreasuresPresenter(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate, which attaches the presenter.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Needs both the injected fields and the presenter. Calling it before inject would read an
        // uninitialized lateinit and throw.
        presenter.passInjections(jobScheduler, uiScheduler, analytics, sfxManager)

        // Wired before presenter.onViewCreated, so swipes on cards the presenter supplies are
        // already reported here.
        stackedTreasures.treasureActionsListener = this
        closeButton.setOnClickListener { presenter.onCloseViewClicked() }

        // Called only after the presenter has its dependencies and the stack has its listener.
        presenter.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // The presenter stops first, while the activity is still started, which mirrors onStart.
        presenter.onStop()
        super.onStop()
    }

    /**
     * Back closes an open details screen first; otherwise it leaves like the close button.
     */
    override fun onBackPressed() {
        // Any back stack entry, such as a treasure details screen added by the router, is popped
        // first.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            presenter.onCloseViewClicked()
        }
    }

    /**
     * Called by the details screen after the player liked or disliked the front card there.
     */
    fun onTreasureLikeStatusChanged(treasureId: Long, isLiked: Boolean) {
        // Lets a rating made on the details screen update the matching card in the stack by its
        // id.
        stackedTreasures.onTreasureLikeStatusChanged(treasureId, isLiked)
    }

    //  View
    override fun showTreasures(treasures: List<Treasure>) {
        stackedTreasures.setTreasures(treasures)
    }

    override fun showSwipeTutorial() {
        // The stack decides how the tutorial looks; this only sets its flag.
        stackedTreasures.showTutorial = true
    }

    override fun dismissSwipeTutorial() {
        stackedTreasures.showTutorial = false
    }

    override fun showLoading() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        loadingProgressBar.visibility = View.GONE
    }

    override fun showError() {
        // One generic message, whatever the failure was.
        ToastsManager.toast(R.string.error_generic_msg, this)
    }

    //  TreasureActionsListener
    override fun onTreasureClicked(treasure: Treasure) {
        // No parent fragment here, so the details screen reports like changes back to this
        // activity.
        presenter.onTreasureClicked(treasure, null)
    }

    override fun onTreasureLiked(treasure: Treasure) {
        presenter.onTreasureLiked(treasure)
    }

    override fun onTreasureUnLiked(treasure: Treasure) {
        presenter.onTreasureUnLiked(treasure)
    }

    override fun onLikedOrDislikedAllTreasures() {
        // Sent by the stack once every card has been swiped; what follows is up to the presenter.
        presenter.onLikedOrDislikedAllTreasures()
    }
}
