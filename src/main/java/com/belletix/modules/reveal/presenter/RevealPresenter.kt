/*
 * Drives the reveal screen: it keeps the products taken from the winnings, asks the view to play
 * the parcel animation and then replace it, and passes button clicks on to routing. The activity
 * must call saveProductList before onCreate, because onCreate hands the stored list to the view
 * and that list is null until then.
 */
package com.belletix.modules.reveal.presenter

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.data.model.redeemable.Product
import com.belletix.modules.reveal.RevealContracts
import com.belletix.modules.reveal.interactor.RevealInteractor
import com.belletix.modules.reveal.router.RevealRouter
import com.belletix.modules.winnings.entity.Winning

class RevealPresenter(var revealViewModel: RevealContracts.ViewModel) :
        BaseRxPresenter<RevealContracts.ViewInterface,
                RevealContracts.InteractorInterface,
                RevealContracts.PresenterRoutingInterface>(),
        RevealContracts.PresenterViewInterface,
        RevealContracts.PresenterInteractorInterface {
    private var revealProducts: ArrayList<Product>? = null

    override fun onCreate() {
        view?.showParcelOpeningAnimation()
        view?.prepareList(revealProducts)
    }

    override fun saveProductList(winnings: ArrayList<Winning>) {
        view?.showWinningButton()
        // Rebuilds the list on each call, sized to the input; an empty winnings list gives an
        // empty, non-null product list.
        revealProducts = ArrayList<Product>(winnings.size)
        winnings.forEach {
            revealProducts?.add(it.product)
        }
    }

    override fun onWinningsClick() {
        view?.prepareTransitionsForShowingWinnings()
        // The view sets its fade transition before routing finishes the activity with result code
        // 80.
        routing.openWinningsFragment()
    }

    override fun onOkClick() {
        routing.openMap()
    }

    override fun animationFinished() {
        revealViewModel.isAnimationFinished = true
        view?.hideParcelOpeningAnimation()
        view?.showViewsAfterAnimation()
    }

    override fun createInteractor(): RevealContracts.InteractorInterface = RevealInteractor()

    override fun createRouting(): RevealContracts.PresenterRoutingInterface = RevealRouter()
}
