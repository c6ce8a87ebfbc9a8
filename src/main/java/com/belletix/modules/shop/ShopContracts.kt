/*
 * Declares the shop module's contracts, split into view, presenter, interactor and routing roles.
 * The view shows item lists, purchase dialogs and complaints. The presenter takes UI clicks and
 * billing callbacks, and gets its dependencies through passInjections. The interactor returns Rx
 * Singles wrapping Retrofit responses for loading bundles and posting purchases. Routing credits
 * coins and diamonds and closes the shop fragment.
 */
package com.belletix.modules.shop

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.PurchaseData
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponsePurchase

import com.android.billingclient.api.Purchase
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.data.manager.billing.BillingManager
import com.belletix.data.model.shop.ShopItem
import com.belletix.services.shop.ShopService
import com.belletix.services.shop.model.ShopItemDto

import io.reactivex.Scheduler
import io.reactivex.Single

import retrofit2.Response

interface ShopContracts {
    interface ViewInterface : MvpView {

        /**
         * Receives the presenter's own mutable list, so later price updates change the same list
         * instance the view already holds.
         */
        fun updateView(list: MutableList<ShopItem>)

        /**
         * Amounts are what was just added, not the new totals; either may be zero or negative.
         */
        fun showPurchaseDialog(coins: Int, diamonds: Int)

        fun prepareList()

        fun complain()
    }

    interface PresenterViewInterface : MvpPresenter<ViewInterface> {

        /**
         * The list may be null, and the implementation then does nothing.
         */
        fun onPurchasesUpdated(purchases: List<Purchase>?)

        fun onShopItemClick(shop: ShopItem?)

        fun onCloseButtonClick()

        fun onBillingClientSetupFinished()

        /**
         * The implementation compares result with BillingClient.BillingResponse.OK before
         * reporting the purchase.
         */
        fun onConsumeFinished(token: String, result: Int)

        fun refresh()

        /**
         * Must run before refresh or any purchase callback, because the presenter's schedulers are
         * lateinit and its interactor needs the service.
         */
        fun passInjections(billingManager: BillingManager, shopService: ShopService, jobScheduler: Scheduler, uiScheduler: Scheduler, userManager: User)
    }

    interface PresenterInteractorInterface : ViperPresenterForInteractor<InteractorInterface>

    interface InteractorInterface : ViperRxInteractor {
        /**
         * Returns null while no ShopService has been injected, so callers chain with safe calls.
         */
        fun getShopBundles(): Single<Response<ResponseGenericArrayData<ShopItemDto>>>?

        fun postPurchase(purchaseData: PurchaseData): Single<Response<ResponseGenericSingleData<ResponsePurchase>>>?

        fun passInjectionsToInteractor(shopService: ShopService)
    }

    interface RoutingPresenterInterface : ViperPresenterForRouting<PresenterRoutingInterface>

    interface PresenterRoutingInterface : ViperRxRouting<AppCompatActivity> {

        /**
         * Takes the increase to apply, not the resulting balance.
         */
        fun incrementCoinCount(coins: Int)

        fun incrementDiamondCount(diamonds: Int)

        fun closeShopFragment()
    }
}
