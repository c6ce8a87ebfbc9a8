/*
 * Drives the shop screen. refresh loads bundles, maps them to ShopItem, shows them and asks
 * billing for SKU details; onSkuDetailsResponse then fills in prices. A click starts the billing
 * flow. onPurchasesUpdated consumes each purchase and records its token and SKU. onConsumeFinished
 * posts the matching record to the server and credits the difference between the returned balances
 * and the local user's. passInjections must be called first, since the schedulers are lateinit.
 */
package com.belletix.modules.shop.presenter

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.PurchaseData
import co.uk.cyvenor.snatch.util.HelpshiftCampaigns

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.data.manager.billing.BillingManager
import com.belletix.data.model.shop.ShopItem
import com.belletix.modules.shop.ShopContracts
import com.belletix.modules.shop.interactor.ShopInteractor
import com.belletix.modules.shop.router.ShopRouter
import com.belletix.services.shop.ShopService
import com.belletix.services.shop.mapper.ShopItemDtoToShopItemMapper
import com.belletix.viper.common.Layout

import io.reactivex.Scheduler

import timber.log.Timber

@Layout(id = R.layout.fragment_shop)
class ShopPresenter : BaseRxPresenter<ShopContracts.ViewInterface,
        ShopContracts.InteractorInterface,
        ShopContracts.PresenterRoutingInterface>(),
        ShopContracts.PresenterViewInterface,
        ShopContracts.PresenterInteractorInterface,
        SkuDetailsResponseListener {

    private var billingManager: BillingManager? = null

    /**
     * Shared by refresh and onSkuDetailsResponse, and handed to the view as the same instance.
     */
    private var shopItemList = mutableListOf<ShopItem>()

    /**
     * Holds token and SKU pairs so onConsumeFinished can find the bundle for a consumed token.
     */
    private val purchaseDataList = arrayListOf<PurchaseData>()

    /**
     * Reading these before passInjections throws UninitializedPropertyAccessException.
     */
    private lateinit var jobScheduler: Scheduler
    private lateinit var uiScheduler: Scheduler

    private var userManager: User? = null

    override fun refresh() {

        // The request runs on jobScheduler and its result is handled on uiScheduler. If the
        // interactor returns null, nothing is subscribed.
        interactor.getShopBundles()?.subscribeOn(jobScheduler)?.observeOn(uiScheduler)?.subscribe(
                {
                    // Needs a successful status and a non-null body and data. Otherwise only the
                    // status code is logged and the current list stays.
                    if (it.isSuccessful && it.body() != null && it.body()?.data != null) {
                        // Clearing first keeps repeated refreshes from adding the same bundles
                        // twice.
                        shopItemList.clear()
                        it.body()?.data?.forEach { item -> shopItemList.add(ShopItemDtoToShopItemMapper.transformShopItemDtoToShopItem(item)) }
                        view?.updateView(shopItemList)

                        val listToSend = mutableListOf<String>()
                        shopItemList.forEach { item -> listToSend.add(item.sku) }
                        // Passes this as the listener, so prices arrive in onSkuDetailsResponse.
                        billingManager?.querySkuDetailsAsync(BillingClient.SkuType.INAPP, listToSend, this)
                    } else
                        Timber.d("Unseccessful response ${it.code()}")

                },
                {
                    Timber.e(it)
                }
        )
    }


    override fun onPurchasesUpdated(purchases: List<Purchase>?) {


        // A token is consumed and recorded once for each purchase in the list.
        purchases?.forEach { purchase ->

            billingManager?.consumeAsync(purchase.purchaseToken)

            val purchaseData = PurchaseData()
            purchaseData.token = purchase.purchaseToken
            purchaseData.bundle = purchase.sku
            purchaseDataList.add(purchaseData)
        }

    }

    /**
     * A null item does nothing.
     */
    override fun onShopItemClick(shop: ShopItem?) {
        shop?.let {
            billingManager?.initiatePurchaseFlow(it.sku, BillingClient.SkuType.INAPP)


        }
    }

    override fun onCloseButtonClick() {
        routing.closeShopFragment()
    }


    override fun onBillingClientSetupFinished() {
        Timber.i("BillingClientSetupFinished")
    }

    override fun onConsumeFinished(token: String, result: Int) {
        Timber.i("ConsumeFinished token: $token result: $result")

        // Other results are only logged, so the purchase is not reported.
        if (result == BillingClient.BillingResponse.OK) {
            // Report the consumed purchase to the server and credit what it returns
            purchaseDataList.forEach { purchaseData ->
                if (purchaseData.token == token) {
                    interactor.postPurchase(purchaseData)?.subscribeOn(jobScheduler)?.observeOn(uiScheduler)?.subscribe(
                            {
                                if (it.isSuccessful && it.body() != null && it.body()?.data != null) {
                                    // The server sends back total balances, and the local total is
                                    // subtracted from them. For example, 150 returned minus 100
                                    // local gives 50 added. Null values count as 0, so with no
                                    // userManager the full server total counts as added.
                                    val addedCoins = (it.body()?.data?.user?.coins ?: 0) - (userManager?.coins ?: 0)
                                    val addedDiamonds = (it.body()?.data?.user?.diamonds ?: 0) - (userManager?.diamonds
                                            ?: 0)
                                    // Only positive gains are reported and credited, but the
                                    // dialog still shows zero or negative values.
                                    if (addedCoins > 0) {
                                        HelpshiftCampaigns.onPurchaseMade(addedCoins, purchaseData.token)
                                    }
                                    if (addedCoins > 0) routing.incrementCoinCount(addedCoins)
                                    if (addedDiamonds > 0) routing.incrementDiamondCount(addedDiamonds)
                                    Timber.i("Added coins_icon: $addedCoins - diamonds: $addedDiamonds")
                                    view?.showPurchaseDialog(addedCoins, addedDiamonds)
                                } else {
                                    // Reached for an unsuccessful status or an empty body. Network
                                    // errors go to the error callback instead.
                                    view?.complain()
                                    Timber.e(Throwable("${it.errorBody()}"))
                                }
                            },
                            { Timber.e(it) }
                    )
                }
            }
        }
    }


    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>?) {
        // Prices are applied only on OK. Each SKU is matched by string against every item. Items
        // with no match keep their previous priceText.
        if(responseCode== BillingClient.BillingResponse.OK){
            skuDetailsList?.forEach { sku ->
                shopItemList.forEach { shopItem ->
                    if(sku.sku==shopItem.sku){
                        shopItem.priceText = sku.price
                    }
                }
            }
            view?.updateView(shopItemList)
        }

    }


    override fun passInjections(billingManager: BillingManager, shopService: ShopService, jobScheduler: Scheduler, uiScheduler: Scheduler, userManager: User) {
        this.billingManager = billingManager
        // Passes the service to the interactor, which needs it for getShopBundles and
        // postPurchase.
        interactor.passInjectionsToInteractor(shopService)
        this.jobScheduler = jobScheduler
        this.uiScheduler = uiScheduler
        this.userManager = userManager
    }

    /**
     * A factory for the base presenter, which makes a new ShopInteractor each time it is called.
     */
    override fun createInteractor(): ShopContracts.InteractorInterface {
        return ShopInteractor()
    }

    override fun createRouting(): ShopContracts.PresenterRoutingInterface {
        return ShopRouter()
    }


}
