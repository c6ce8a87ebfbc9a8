/*
 * Defines the VIPER contracts for the in-progress snatch screen, implemented by
 * SnatchingPresenter, SnatchingRouter and SnatchingInteractor. The presenter drives the view
 * through ViewInterface and hands navigation and map pulse refreshes to the routing, which is
 * bound to MainActivity. The interactor contract adds no methods to ViperRxInteractor.
 */
package com.belletix.modules.snatchinginprogress

import co.uk.cyvenor.snatch.activity.MainActivity
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting
import com.alnenex.moviper.iface.routing.ViperRxRouting

object SnatchingContracts {

    interface ViewInterface: MvpView {
        fun updateHandColor()
        fun preventPhoneFromSleeping()
        fun setHandContainerXOffset(xOffset: Int)
        fun setUsername(username: String)
        fun setPercentage(percentage: Int)
        fun setUserNameViewVisibility(visible: Boolean)
    }

    interface PresenterViewInterface : MvpPresenter<ViewInterface> {
        fun onViewCreated()
        fun onDefendClicked()
        fun onSurrenderClicked()
        /**
         * SnatchingPresenter answers this from the IS_ATTACKING argument in its Bundle.
         */
        fun isAttacking(): Boolean
        fun refreshMapPulseColor()
    }

    interface PresenterInteractorInterface : ViperPresenterForInteractor<InteractorInterface>

    interface InteractorInterface : ViperRxInteractor

    interface PresenterRoutingInterface : ViperRxRouting<MainActivity> {
        fun showDefensiveToolsFragment()
        fun showSurrenderDialog()
        /**
         * Shares its name with the presenter method, and the presenter simply forwards to this
         * one.
         */
        fun refreshMapPulseColor()
    }

    interface RoutingPresenterInterface : ViperPresenterForRouting<PresenterRoutingInterface>
}
