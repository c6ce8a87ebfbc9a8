/*
 * Runs the referral screen. When the view attaches, it loads the user's referral code and shows
 * either the code or an error. It also submits codes the user enters, and handles the clipboard,
 * share, dialog and notification actions. Both network flows subscribe on the IO scheduler,
 * deliver on the main thread, and register with addSubscription. Errors resolve in layers: a body
 * first, then the Response errorBody parsed by Utils.extractResponseError, then the throwable cast
 * to HttpException, and finally a generic string resource. Every view call is null-safe, since a
 * result can arrive after the view is gone.
 */
package com.belletix.modules.referral.presenter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseReferral
import co.uk.cyvenor.snatch.util.Utils
import co.uk.cyvenor.snatch.util.satellite.DialogSatellite

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.referral.ReferralContracts.InteractorInterface
import com.belletix.modules.referral.ReferralContracts.PresenterViewInterface
import com.belletix.modules.referral.ReferralContracts.RoutingInterface
import com.belletix.modules.referral.ReferralContracts.ViewInterface
import com.belletix.modules.referral.interactor.ReferralInteractor
import com.belletix.modules.referral.router.ReferralRouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.Response
import retrofit2.adapter.rxjava2.HttpException

open class ReferralPresenter : BaseRxPresenter<ViewInterface, InteractorInterface, RoutingInterface>(), PresenterViewInterface {

    override fun attachView(view: ViewInterface?) {
        super.attachView(view)

        // Each attach starts a fresh fetch, so reattaching the view loads the code again.
        getUserReferralDetails()
    }

    fun getUserReferralDetails() {
        // Clears any previous error before loading, which matters when this runs again through
        // retryGettingCode.
        view?.dismissError()
        view?.showLoading()

        // The two-argument subscribe receives either a Response with a null throwable on success,
        // or a null Response with the throwable on failure.
        addSubscription(interactor.getUserReferralDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                { referralResponse: Response<ResponseGenericSingleData<ResponseReferral>>?, throwable: Throwable? ->
                    view?.dismissLoading()
                    // A non-null body counts as success; the status field is not consulted in this
                    // flow.
                    if (referralResponse != null && referralResponse.body() != null) {
                        val body = referralResponse.body()!!
                        val code = body.data.code
                        // Routing stores the code and url before the view shows the code and
                        // enables inviting.
                        routing.updateUserReferralData(code, body.data.url)
                        view?.displayUserReferralCode(code)
                        view?.setInviteButtonEnabled(true)
                    } else {
                        try {
                            // without a response the error is read from the throwable
                            if (referralResponse == null) throw IOException("No response")
                            // For a non-2xx reply, Retrofit gives a null body and puts the
                            // server's payload in errorBody. If that parses, its message is shown;
                            // if parsing returns null, the generic referral error string is used.
                            val responseError = Utils.extractResponseError(referralResponse.errorBody())
                            if (responseError != null) {
                                view?.showErrorGettingUserCode(responseError.error.message)
                                view?.setInviteButtonEnabled(false)
                            } else {
                                view?.showErrorGettingUserCode(SnatchApplication.getInstance()?.getString(R.string.error_getting_referral_code))
                                view?.setInviteButtonEnabled(false)
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            if (throwable != null) {
                                try {
                                    // A network failure such as a timeout is not an HttpException,
                                    // so the cast throws and the catch below shows the generic
                                    // message.
                                    val responseError = Utils.extractResponseError((throwable as HttpException).response().errorBody())
                                    if (responseError != null) {
                                        view?.showErrorGettingUserCode(responseError.error.message)
                                        view?.setInviteButtonEnabled(false)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    view?.showErrorGettingUserCode(SnatchApplication.getInstance().getString(R.string.error_getting_referral_code))
                                    view?.setInviteButtonEnabled(false)
                                }
                            }
                        }
                    }
                }))
    }

    override fun createInteractor(): InteractorInterface {
        // Each call builds a new ReferralInteractor, which in turn builds its own service proxy.
        return ReferralInteractor()
    }

    override fun createRouting(): RoutingInterface {
        return ReferralRouter()
    }

    override fun retryGettingCode() {
        // Repeats the full load, including clearing the error and showing loading.
        getUserReferralDetails()
    }

    override fun getNumberOfFreeCoins(): Int {
        return interactor.getNumberOfFreeCoins()
    }

    override fun closeFragment() {
        routing.closeFragment()
    }

    override fun onEnteredCode(code: String) {

        // An empty code is ignored, with no request and no message. Only emptiness is checked, so
        // a whitespace-only code is still sent.
        if (code.isNotEmpty()) {
            view?.showLoading()
            addSubscription(interactor.postCode(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { response, throwable ->
                        view?.dismissLoading()

                        val promotionData = response?.body()
                        if (promotionData != null) {
                            // A body with status false means the server rejected the code, and the
                            // fixed rejected-code string is shown instead of a server message.
                            if (promotionData.status) {
                                // On acceptance, the server's message is toasted, MainActivity
                                // data is refreshed, and then the screen closes.
                                routing.showToast(promotionData.data.message)
                                routing.refreshUserDataInMainActivity()
                                routing.closeFragment()
                            } else {
                                view?.showErrorRedeemingCode(SnatchApplication.getInstance()?.getString(R.string.response_code_rejected))
                            }
                        } else {
                            try {
                                // without a response the error is read from the throwable
                                if (response == null) throw IOException("No response")
                                // Same errorBody parsing as the referral fetch, but falling back
                                // to the response_code_error string.
                                val responseError = Utils.extractResponseError(response.errorBody())
                                if (responseError != null) {
                                    view?.showErrorRedeemingCode(responseError.error.message)
                                } else {
                                    view?.showErrorRedeemingCode(SnatchApplication.getInstance()?.getString(R.string.response_code_error))
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                try {
                                    if (throwable != null) {
                                        // As in getUserReferralDetails, a failure that is not an
                                        // HttpException breaks the cast and lands in the catch
                                        // below.
                                        val responseError = Utils.extractResponseError((throwable as HttpException).response().errorBody())
                                        if (responseError != null) {
                                            view?.showErrorRedeemingCode(responseError.error.message)
                                        }
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    view?.showErrorRedeemingCode(SnatchApplication.getInstance()?.getString(R.string.response_code_error))
                                }

                            }
                        }
                    })
        }
    }

    override fun copyUserCodeToClipboard(code: String, context: Context?) {
        // Does nothing when the context is null or the code is empty, so no toast appears.
        if (context != null && !TextUtils.isEmpty(code)) {
            // The string resource receives the code as a format argument, so the toast repeats the
            // copied code.
            val message = context.getString(R.string.code_copied_to_clipboard, code)
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is the clip's label; only the code itself is the copied text.
            val clip = ClipData.newPlainText("Snatch", code)
            // Replaces whatever the clipboard held before.
            clipboard.primaryClip = clip
            ToastsManager.toast(message)
        }
    }

    override fun invitePeople() {
        // relatedContext is null when no activity is bound, and then neither the sound nor the
        // share runs.
        val activity = routing.relatedContext
        if (activity != null) {
            // The sound plays before the share dialog opens.
            SnatchApplication.getInstance().sfxManager.playSfx500coinsInvite()
            DialogSatellite.share(activity)
        }
    }

    override fun showInfoDialog(title: String, description: String) {
        // The routing shows the dialog, because it holds the activity.
        routing.showAlertDialog(title, description)
    }

    override fun removeFreCoinsStackedNotification() {
        // Forwards to the routing method, whose name is spelled differently from this one.
        routing.removeFreeCoinsStackedNotification()
    }
}
