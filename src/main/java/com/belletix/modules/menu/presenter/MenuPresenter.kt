/*
 * Presenter for the menu screen: it shows coin, diamond and parcel counts, runs tutorial tips and
 * turns each button tap into a sound, a route and a tip update. passInjections fills every
 * lateinit field, so it must run before any other method here. refresh fetches parcel counts from
 * the interactor off the UI thread, caches them, and pushes them into the shared ParcelViewModel,
 * whose LiveData onViewCreated observes to update the view. The Helpshift unread count arrives
 * asynchronously through countHandler and decides which help screen onHelpClick opens.
 */
package com.belletix.modules.menu.presenter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.Handler
import android.os.Message

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User

import com.helpshift.support.ApiConfig
import com.helpshift.support.Support
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.data.viewmodel.parcel.ParcelViewModel
import com.belletix.modules.menu.MenuContracts.InteractorInterface
import com.belletix.modules.menu.MenuContracts.PresenterInteractorInterface
import com.belletix.modules.menu.MenuContracts.PresenterRoutingInterface
import com.belletix.modules.menu.MenuContracts.PresenterViewInterface
import com.belletix.modules.menu.MenuContracts.ViewInterface
import com.belletix.modules.menu.interactor.MenuInteractor
import com.belletix.modules.menu.router.MenuRouter
import com.belletix.services.InventoryServices
import com.belletix.statistic.Analytics
import com.belletix.statistic.AnalyticsEvents
import com.belletix.utils.FragmentManagerUtils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

open class MenuPresenter : BaseRxPresenter<ViewInterface, InteractorInterface, PresenterRoutingInterface>(),
    PresenterViewInterface, PresenterInteractorInterface {

    companion object {
        private val activeParcelsTip = R.string.active_parcels_tip
        private val securedParcelsTip = R.string.secured_parcels_tip
    }

    /**
     * Counts from the last successful refresh; they stay 0 until then, so the parcel click
     * handlers do nothing and no parcel tips appear.
     */
    private var numOfActiveParcels = 0
    private var numOfSecuredParcels = 0

    /**
     * Written only by countHandler, so it stays 0 until Support delivers a count.
     */
    private var helpshiftMessageCounter = 0

    private lateinit var user: User
    private lateinit var sfxManager: SfxManager
    private lateinit var helpshiftConfig: ApiConfig
    private lateinit var analytics: Analytics
    private lateinit var jobScheduler: Scheduler
    private lateinit var uiScheduler: Scheduler
    private lateinit var parcelViewModel: ParcelViewModel

    /**
     * Handler() binds to the Looper of the thread that builds the presenter, so handleMessage runs
     * on that thread; the count is read from the Bundle in msg.obj under the key "value".
     */
    private val countHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val countData: Bundle = msg.obj as Bundle
            helpshiftMessageCounter = countData.getInt("value")
        }
    }

    /**
     * Stores the collaborators and forwards services to the interactor and router.
     */
    override fun passInjections(
        user: User,
        inventoryServices: InventoryServices,
        jobScheduler: Scheduler,
        uiScheduler: Scheduler,
        helpshiftConfig: ApiConfig,
        sfxManager: SfxManager,
        analytics: Analytics,
        parcelViewModel: ParcelViewModel,
        fragmentManagerUtils: FragmentManagerUtils
    ) {
        this.user = user
        this.helpshiftConfig = helpshiftConfig
        this.sfxManager = sfxManager
        this.analytics = analytics
        this.jobScheduler = jobScheduler
        this.uiScheduler = uiScheduler
        this.parcelViewModel = parcelViewModel

        interactor.passInjections(inventoryServices)
        routing.passInjection(fragmentManagerUtils)
    }

    override fun onViewCreated() {
        (routing.relatedContext as? MainActivity)?.apply {
            parcelViewModel.activeParcels.observe(this as LifecycleOwner, Observer {
                if (it != null) {
                    getView()?.setNumOfActiveParcels(it)
                }
            })
            parcelViewModel.securedParcels.observe(this as LifecycleOwner, Observer {
                if (it != null) {
                    getView()?.setNumOfSecuredParcels(it)
                }
            })
        }
    }

    override fun refresh() {
        // Requests the Helpshift unread count, which arrives later in countHandler.
        Support.getNotificationCount(countHandler, null)

        getView()?.setNumOfCoins(user.coins)
        getView()?.setNumOfDiamonds(user.diamonds)

        interactor.getParcelsCount()
            .subscribeOn(jobScheduler)
            .observeOn(uiScheduler)
            .subscribe({ it ->
                it?.data?.let {
                    numOfActiveParcels = it.active
                    numOfSecuredParcels = it.secured

                    // Writing to the view model also feeds the observers set up in onViewCreated,
                    // so the counts reach the view that way as well.
                    parcelViewModel.setActiveParcels(numOfActiveParcels)
                    parcelViewModel.setSecuredParcels(numOfSecuredParcels)

                    if (numOfActiveParcels > 0) {
                        getView()?.setActiveParcelsClickable()
                    } else {
                        getView()?.setActiveParcelsUnclickable()
                    }
                    if (numOfSecuredParcels < 1) {
                        getView()?.hideSecuredParcels()
                    } else {
                        getView()?.showSecuredParcels()
                    }

                    setupTutorial()
                } ?: getView()?.hideSecuredParcels()
            }, {
                // On error the cached counts stay as they were and only the secured section is
                // hidden.
                Timber.e(it)
                getView()?.hideSecuredParcels()
            })
    }

    override fun onPause() {
        getView()?.hideTip()
    }

    /**
     * Shows a tip for each non-empty parcel group, then after 500 ms asks the router whether the
     * next tutorial tip may be shown.
     */
    private fun setupTutorial() {
        if (numOfActiveParcels > 0) {
            getView()?.showActiveParcelsTutorialTip(activeParcelsTip)
        }
        if (numOfSecuredParcels > 0) {
            getView()?.showSecuredParcelsTutorialTip(securedParcelsTip)
        }
        Handler().postDelayed({
            if (routing.canShowTip()) {
                getView()?.showNextTutorialTip()
            }
        }, 500)
    }

    override fun onCloseButtonClick() {
        routing.closeMenu()
        getView()?.hideTip()
    }

    override fun onSettingsClick() {
        sfxManager.playSfxMainMenuSelect()
        routing.openSettings()
        getView()?.hideTip()
    }

    override fun onHistoryClick() {
        sfxManager.playSfxMainMenuSelect()
        routing.openHistory()
    }

    override fun onHelpClick() {
        sfxManager.playSfxMainMenuSelect()
        analytics.logEvent(AnalyticsEvents.VIEW_HELP, null)
        // With unread messages (count above 0) the user goes straight to a conversation; otherwise
        // they see the FAQs.
        if (helpshiftMessageCounter > 0) {
            routing.openHelpshiftConversation(helpshiftConfig)
        } else {
            routing.openHelpshiftFAQs(helpshiftConfig)
        }
        getView()?.hideTip()
    }

    override fun onActiveParcelsClick() {
        // Taps are ignored while the cached count is 0, so inventory opens only after a refresh
        // reports active parcels.
        if (numOfActiveParcels > 0) {
            sfxManager.playSfxMainMenuSelect()
            routing.openInventory()
            getView()?.onTappedTip(activeParcelsTip)
            getView()?.hideTip()
        }
    }

    override fun onSecuredParcelsClick() {
        if (numOfSecuredParcels > 0) {
            // The subscription is handed to the base presenter through addSubscription; unlike
            // refresh, it uses the io and main-thread schedulers directly instead of the injected
            // ones.
            addSubscription(interactor.reveal()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    it?.let {
                        // An empty reveal result leaves the screen and the tip as they are.
                        if (it.isEmpty()) {
                            return@let
                        }
                        routing.openRevealScreen(it)
                        getView()?.onTappedTip(securedParcelsTip)
                        getView()?.hideTip()
                    }
                }, {
                    Timber.e(it)
                })
            )
        }
    }

    override fun onCoinsClick() {
        sfxManager.playSfxMainMenuSelect()
        routing.openShop()
        getView()?.hideTip()
    }

    override fun onWinningsClick() {
        sfxManager.playSfxMainMenuSelect()
        routing.openWinngins()
        getView()?.hideTip()
    }

    override fun onPrizesClick() {
        sfxManager.playSfxMainMenuSelect()
        routing.openPrizes()
        getView()?.hideTip()
    }

    /**
     * Factory hooks that supply the concrete router and interactor used as routing and interactor.
     */
    override fun createRouting(): PresenterRoutingInterface = MenuRouter()
    override fun createInteractor(): InteractorInterface = MenuInteractor()
}
