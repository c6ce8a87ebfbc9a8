/*
 * Drives the treasures screen: it reacts to view lifecycle calls, turns the interactor's treasure
 * stream into lists for the view, and records like and dislike choices until the screen stops.
 * passInjections must run before onViewCreated, onStart, onStop or a close click, because the
 * lateinit schedulers, analytics and sound manager are read there. Choices are kept as two id
 * lists that onStop sends to the interactor in one call. isStackedViewType switches behaviour:
 * stacked mode shows only unrated treasures and goes to the main activity on close or after the
 * last card.
 */
package com.belletix.modules.treasures.presenter

import android.support.v4.app.Fragment

import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.util.StorageProvider

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.treasures.TreasuresContracts.InteractorInterface
import com.belletix.modules.treasures.TreasuresContracts.PresenterInterface
import com.belletix.modules.treasures.TreasuresContracts.RoutingInterface
import com.belletix.modules.treasures.TreasuresContracts.ViewInterface
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.modules.treasures.interactor.TreasuresInteractor
import com.belletix.modules.treasures.router.TreasuresRouter
import com.belletix.statistic.Analytics
import com.belletix.statistic.AnalyticsEvents
import com.belletix.statistic.AnalyticsParameters
import com.belletix.statistic.AnalyticsValues

import io.reactivex.Scheduler

import timber.log.Timber

class TreasuresPresenter(private val isStackedViewType: Boolean) : BaseRxPresenter<ViewInterface, InteractorInterface,
        RoutingInterface>(), PresenterInterface {

    companion object {

        private const val HAS_SEEN_TUTORIAL = "has_seen_tutorial"

    }

    private lateinit var jobScheduler: Scheduler
    private lateinit var uiScheduler: Scheduler
    private lateinit var analytics: Analytics
    /**
     * Liking appends to this list and removes one matching id from the other list; unliking does
     * the reverse.
     */
    private val likedTreasureIds = ArrayList<Long>()
    private val dislikedTreasureIds = ArrayList<Long>()
    private lateinit var sfxManager: SfxManager

    override fun onViewCreated() {
        if (shouldShowSwipeTutorial()) {
            view?.showSwipeTutorial()
        }

        // Errors reported by the service replace the spinner with the error view; the second
        // handler covers the subject itself terminating with an error.
        addSubscription(interactor.treasuresErrorSubject
                .subscribeOn(jobScheduler)
                .observeOn(uiScheduler)
                .subscribe({ error ->
                    Timber.e(error)
                    view?.dismissLoading()
                    view?.showError()
                },
                        { error ->
                            Timber.e(error)
                            view?.dismissLoading()
                            view?.showError()
                        }))

        // Loading is shown before subscribing because the treasure subscription may deliver a list
        // and dismiss it.
        view?.showLoading()

        // Filtering runs in map, before observeOn, so the view receives lists that are already
        // filtered.
        addSubscription(interactor.treasuresSubject.map({
                    filterTreasures(it)
                })
                .subscribeOn(jobScheduler)
                .observeOn(uiScheduler)
                .subscribe({ treasures ->
                    view?.let {
                        it.dismissLoading()
                        it.showTreasures(treasures)
                    }
                },
                        { error ->
                            Timber.e(error)
                            view?.dismissLoading()
                            view?.showError()
                        }))
    }

    private fun shouldShowSwipeTutorial(): Boolean {
        return false
    }

    private fun filterTreasures(treasures: List<Treasure>): List<Treasure> {
        // In stacked mode only unrated cards remain: from ratings true, null and false, just the
        // null one is shown.
        return when (isStackedViewType) {
            true -> {
                treasures.filter { it.isLiked == null }
            }
            else -> treasures
        }
    }

    override fun passInjections(jobScheduler: Scheduler, uiScheduler: Scheduler,
                                analytics: Analytics, sfxManager: SfxManager) {
        this.jobScheduler = jobScheduler
        this.uiScheduler = uiScheduler
        this.analytics = analytics
        this.sfxManager = sfxManager
    }

    override fun onStart() {
        analytics.saveCurrentTimestamp()
    }

    override fun onStop() {
        interactor.likeAndDislikeTreasures(likedTreasureIds, dislikedTreasureIds)

        // Duration is the time in seconds since onStart saved its timestamp, sent as a string:
        // 2500 ms becomes "2.5".
        analytics.logEvent(AnalyticsEvents.VIEW_ITEM_LIST, hashMapOf(
                AnalyticsParameters.DURATION to ((System.currentTimeMillis() - analytics.savedTimestamp)
                        .toFloat() / 1000).toString(),
                AnalyticsParameters.ITEM_CATEGORY to AnalyticsValues.CATEGORY_TREASURE))
    }

    override fun createInteractor(): InteractorInterface {
        return TreasuresInteractor()
    }

    override fun createRouting(): RoutingInterface = TreasuresRouter()

    override fun onCloseViewClicked() {
        // Without an attached view the click is ignored, so no sound plays and no navigation
        // happens.
        if (view != null) {
            if (!isStackedViewType) {
                sfxManager.playSfxXButton()
                routing.closeFragment()
            } else {
                routing.startMainActivity()
            }
        }
    }

    override fun onTreasureClicked(treasure: Treasure, parent: Fragment?) {
        Timber.i("on treasure clicked")
        routing.showTreasureDetailsFragment(treasure, parent)
    }

    override fun onTreasureLiked(treasure: Treasure) {
        Timber.i("on treasure liked")
        // The Treasure object is changed in place, so any list holding it sees the new rating.
        treasure.isLiked = true
        likedTreasureIds.add(treasure.id)
        dislikedTreasureIds.remove(treasure.id)
        // Liking counts as finishing the swipe tutorial, so the flag is saved and the tutorial
        // dismissed; unliking does not do this.
        onTutorialCompleted()
    }

    override fun onTreasureUnLiked(treasure: Treasure) {
        Timber.i("on treasure un liked")
        treasure.isLiked = false
        dislikedTreasureIds.add(treasure.id)
        likedTreasureIds.remove(treasure.id)
    }

    private fun onTutorialCompleted() {
        StorageProvider.savePreferences(HAS_SEEN_TUTORIAL, true)
        view?.dismissSwipeTutorial()
    }

    override fun onLikedOrDislikedAllTreasures() {
        // Only stacked mode leaves the screen once every card is rated.
        if (isStackedViewType) {
            routing.startMainActivity()
        }
    }
}
