/*
 * Declares the VIPER contracts for the referral screen. The view shows the user's code, loading
 * state and errors; the presenter takes user actions; the interactor fetches referral details,
 * submits a code and reads a bonus count; the routing navigates and updates a MainActivity. The
 * presenter sits between them: it asks the interactor for data and passes results to the view or
 * routing. The network methods return Retrofit Response wrappers, so a non-success HTTP reply
 * still arrives as a Response whose errorBody the caller inspects.
 */
package com.belletix.modules.referral

import android.content.Context

import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponsePromotion
import co.uk.cyvenor.snatch.model.api.ResponseReferral

import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.ViperPresenter
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting
import com.alnenex.moviper.iface.routing.ViperRxRouting

import io.reactivex.Single

import retrofit2.Response

interface ReferralContracts {

    interface ViewInterface : MvpView {
        fun displayUserReferralCode(code: String)
        fun setInviteButtonEnabled(enabled: Boolean)
        /**
         * msg is nullable because callers may pass the result of a null-safe resource lookup.
         */
        fun showErrorGettingUserCode(msg: String?)
        fun dismissError()
        fun dismissLoading()
        fun showLoading()
        fun showErrorRedeemingCode(msg: String?)
    }

    interface PresenterViewInterface : ViperPresenter<ViewInterface> {
        fun retryGettingCode()
        fun getNumberOfFreeCoins(): Int
        fun closeFragment()
        fun onEnteredCode(code: String)
        fun copyUserCodeToClipboard(code: String, context: Context?)
        fun invitePeople()
        fun showInfoDialog(title: String, description: String)
        fun removeFreCoinsStackedNotification()
    }

    /**
     * Has no members of its own; it only fixes the routing type the presenter works with.
     */
    interface RoutingPresenterInterface : ViperPresenterForRouting<RoutingInterface> {

    }

    interface InteractorInterface : ViperRxInteractor {
        fun getUserReferralDetails(): Single<Response<ResponseGenericSingleData<ResponseReferral>>>
        fun postCode(code: String): Single<Response<ResponseGenericSingleData<ResponsePromotion>>>
        /**
         * Synchronous, unlike the two Singles above; it returns a configured count with no network
         * call.
         */
        fun getNumberOfFreeCoins(): Int
    }

    interface RoutingInterface : ViperRxRouting<MainActivity> {
        /**
         * Both values may be null; the presenter passes them straight from the referral response.
         */
        fun updateUserReferralData(code: String?, url: String?)
        fun showToast(message: String)
        fun closeFragment()
        fun refreshUserDataInMainActivity()
        fun showAlertDialog(title: String, description: String)
        fun removeFreeCoinsStackedNotification()

    }
}
