/*
 * Declares the reveal module's contracts between view, presenter, interactor and routing, plus a
 * small view model. The view forwards screen events through PresenterViewInterface. The presenter
 * answers by calling back into ViewInterface or by asking PresenterRoutingInterface to leave the
 * screen. The interactor contract adds nothing to the base Rx interactor, so the presenter does no
 * data work through it.
 */
package com.belletix.modules.reveal

import android.support.v7.app.AppCompatActivity
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.data.model.redeemable.Product
import com.belletix.modules.winnings.entity.Winning

interface RevealContracts {

    /**
     * Holds state shared with the presenter; isAnimationFinished starts false, and the presenter
     * sets it to true when the reveal animation ends.
     */
    data class ViewModel(
            var isAnimationFinished: Boolean = false
    )

    /**
     * View-Presenter Contract
     */
    interface ViewInterface : MvpView {
        fun showParcelOpeningAnimation()
        fun hideParcelOpeningAnimation()
        fun showViewsAfterAnimation()
        fun prepareList(revealProducts: ArrayList<Product>?)
        fun showWinningButton()
        fun updateWinningsData(winnings: List<Product>?)
        fun prepareTransitionsForShowingWinnings()
    }


    interface PresenterViewInterface : MvpPresenter<ViewInterface> {
        fun onCreate()
        fun saveProductList(winnings: ArrayList<Winning>)
        fun onWinningsClick()
        fun onOkClick()
        fun animationFinished()
    }

    /**
     * Presenter-Interactor Contract
     */
    interface PresenterInteractorInterface : ViperPresenterForInteractor<InteractorInterface>

    interface InteractorInterface : ViperRxInteractor

    /**
     * Presenter-Router Contract
     */
    interface PresenterRoutingInterface : ViperRxRouting<AppCompatActivity> {
        fun openMap()
        fun openWinningsFragment()
    }

    interface RoutingPresenterInterface : ViperPresenterForRouting<PresenterRoutingInterface>
}
