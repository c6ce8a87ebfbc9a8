/*
 * Declares the menu module's contracts. The view shows coin, diamond and parcel counts plus
 * tutorial tips. The presenter reacts to menu taps, and the router opens other screens and
 * Helpshift. The interactor fetches parcel counts and reveals winnings as RxJava Singles. The
 * presenter is bound to the router and the interactor through the Viper presenter interfaces. Each
 * dependency arrives through a passInjection or passInjections call rather than a constructor.
 */
package com.belletix.modules.menu

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.helpshift.support.ApiConfig
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.data.model.parcels.ParcelsCount
import com.belletix.data.viewmodel.parcel.ParcelViewModel
import com.belletix.modules.winnings.entity.Winning
import com.belletix.services.InventoryServices
import com.belletix.statistic.Analytics
import com.belletix.utils.FragmentManagerUtils

import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.ArrayList

/**
 * Contracts used by the menu module
 */

interface MenuContracts {

    /**
     * Lets the presenter receive the router typed as PresenterRoutingInterface.
     */
    interface RoutingPresenterInterface : ViperPresenterForRouting<PresenterRoutingInterface>

    interface PresenterRoutingInterface : ViperRxRouting<AppCompatActivity> {
        fun closeMenu()

        fun openHistory()

        fun openSettings()

        fun openInventory()

        fun openWinngins()

        fun openPrizes()

        fun openShop()

        /**
         * Receives a list of Winning, the element type that the interactor's reveal emits.
         */
        fun openRevealScreen(list : List<Winning>)

        fun canShowTip(): Boolean

        fun passInjection(fragmentManagerUtils: FragmentManagerUtils)

        fun openHelpshiftFAQs(apiConfig: ApiConfig)

        fun openHelpshiftConversation(apiConfig: ApiConfig)

    }

    interface ViewInterface : MvpView {

        fun setNumOfCoins(coins: Int)

        fun setNumOfDiamonds(diamonds: Int)

        fun setNumOfSecuredParcels(numOfSecuredParcels: Int)

        fun setNumOfActiveParcels(numOfActiveParcels: Int)

        /**
         * These two methods switch whether the active-parcels counter accepts taps.
         */
        fun setActiveParcelsUnclickable()

        fun setActiveParcelsClickable()

        fun showSecuredParcels()

        fun hideSecuredParcels()

        fun showActiveParcelsTutorialTip(tipResId: Int)

        fun showSecuredParcelsTutorialTip(tipResId: Int)

        fun onTappedTip(tipResId: Int)

        fun showNextTutorialTip()

        fun hideTip()
    }

    /**
     * A Mosby presenter bound to ViewInterface. The onViewCreated and onPause hooks come on top of
     * Mosby's attach and detach.
     */
    interface PresenterViewInterface : MvpPresenter<ViewInterface> {

        /**
         * All collaborators arrive in this one call, including separate job and UI schedulers.
         */
        fun passInjections(user: User,
                           inventoryServices: InventoryServices,
                           jobScheduler: Scheduler,
                           uiScheduler: Scheduler,
                           helpshiftConfig: ApiConfig,
                           sfxManager: SfxManager,
                           analytics: Analytics,
                           parcelViewModel: ParcelViewModel,
                           fragmentManagerUtils: FragmentManagerUtils
        )

        fun onViewCreated()

        fun refresh()

        fun onSettingsClick()

        fun onHistoryClick()

        fun onHelpClick()

        fun onCoinsClick()

        fun onSecuredParcelsClick()

        fun onActiveParcelsClick()

        fun onWinningsClick()

        fun onPrizesClick()

        fun onCloseButtonClick()

        fun onPause()
    }

    interface PresenterInteractorInterface : ViperPresenterForInteractor<InteractorInterface>

    /**
     * An Rx interactor whose passInjections must run before either fetch method, because
     * MenuInteractor keeps the service in a lateinit field.
     */
    interface InteractorInterface : ViperRxInteractor {

        fun passInjections(inventoryServices: InventoryServices)

        fun getParcelsCount(): Single<ResponseGenericSingleData<ParcelsCount>>

        /**
         * Emits the winnings produced by a reveal request as a mutable ArrayList.
         */
        fun reveal(): Single<ArrayList<Winning>>


    }
}
