/*
 * Implements the referral interactor contract. Network calls go through a ReferralServices proxy
 * built from BaseRetrofit's Rx Retrofit instance when the interactor is constructed. The free-coin
 * count is read synchronously from the application's config manager. The Singles returned here are
 * cold, and nothing subscribes to them here; the caller picks the schedulers and owns the
 * subscription.
 */
package com.belletix.modules.referral.interactor

import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.api.BaseRetrofit
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponsePromotion
import co.uk.cyvenor.snatch.model.api.ResponseReferral

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.referral.ReferralContracts
import com.belletix.services.ReferralServices

import io.reactivex.Single

import retrofit2.Response

class ReferralInteractor : BaseRxInteractor(), ReferralContracts.InteractorInterface {
    /**
     * Built once per interactor, so each new ReferralInteractor creates its own proxy.
     */
    private val referralServices = BaseRetrofit().getRxRetrofit().create(ReferralServices::class.java)

    override fun getUserReferralDetails(): Single<Response<ResponseGenericSingleData<ResponseReferral>>> {
        return referralServices.getUserReferralDetails()
    }

    override fun postCode(code: String): Single<Response<ResponseGenericSingleData<ResponsePromotion>>> {
        return referralServices.postCode(code)
    }

    override fun getNumberOfFreeCoins(): Int {
        // The bonus comes from the config manager, so the value reflects whatever configuration it
        // holds when called.
        return SnatchApplication.getInstance().configManager.referrerBonus
    }
}
