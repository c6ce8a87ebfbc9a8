/*
 * Forwards bundle and purchase requests to an injected ShopService. The service stays null until
 * passInjectionsToInteractor runs, and both request methods return null until then instead of a
 * Single.
 */
package com.belletix.modules.shop.interactor

import co.uk.cyvenor.snatch.model.api.PurchaseData
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponsePurchase

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.shop.ShopContracts
import com.belletix.services.shop.ShopService
import com.belletix.services.shop.model.ShopItemDto

import io.reactivex.Single

import retrofit2.Response

class ShopInteractor : BaseRxInteractor(), ShopContracts.InteractorInterface {

    /**
     * Set only through passInjectionsToInteractor; a later call replaces the earlier service.
     */
    private var shopService: ShopService? = null

    override fun postPurchase(purchaseData: PurchaseData): Single<Response<ResponseGenericSingleData<ResponsePurchase>>>? {
        return shopService?.postPurchase(purchaseData)
    }


    override fun getShopBundles(): Single<Response<ResponseGenericArrayData<ShopItemDto>>>? {
        return shopService?.getShopBundles()
    }

    override fun passInjectionsToInteractor(shopService: ShopService) {
        this.shopService = shopService
    }

}
