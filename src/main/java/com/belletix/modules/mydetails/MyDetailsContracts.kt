package com.belletix.modules.mydetails

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.modules.mydetails.entity.MyDetailsUser
import com.belletix.modules.redeem.view.RedeemFragment
import com.belletix.services.user.UserService
import com.belletix.services.user.model.UserDto

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

import retrofit2.Response

/**
 * Contracts for the My Details screen, grouping the view, routing, interactor and presenter
 * interfaces so each layer depends only on the interface of the next.
 */
interface MyDetailsContracts {

    interface ViewInterface : MvpView {
        fun updateView(myDetailsUser: MyDetailsUser)
        fun updateGenderVisibility(visible: Boolean)
        /**
         * Unlike the other view calls this returns Any, so an implementation may return any value
         * and callers get nothing typed back.
         */
        fun updateMarketingOptInVisibility(visible: Boolean): Any

        fun showErrorMsgDuringRefresh()
        fun showErrorMsgDuringSaving()

        fun showFirstNameEmptyErrorMsg()
        fun clearFirstNameErrorMsg()

        fun showLastNameEmptyErrorMsg()
        fun clearLastNameErrorMsg()

        fun showEmailEmptyErrorMsg()
        fun clearEmailErrorMsg()
        fun showEmailIncorrectFormatErrorMsg()

        fun showAddressLine1EmptyErrorMsg()
        fun clearAddressLine1ErrorMsg()

        fun showCityEmptyErrorMsg()
        fun clearCityErrorMsg()

        /**
         * County has only a clear call and no matching show call, so county is never reported as
         * an error.
         */
        fun clearCountyErrorMsg()

        fun showPostCodeEmptyErrorMsg()
        fun clearPostCodeErrorMsg()

        fun showRedeemBtn()
        fun playMaleFemaleSound()
    }

    interface PresenterRoutingInterface : ViperRxRouting<AppCompatActivity> {
        fun hideSoftKeyboard()
        fun dismiss()
    }

    interface InteractorInterface : ViperRxInteractor {
        /**
         * Must be called before getUserData, updateUserData or updateMarketingOptIn, which depend
         * on the service passed here.
         */
        fun passInjectionsToInteractor(userService: UserService)

        /**
         * Returns the raw Retrofit Response, so the caller must check the HTTP status itself; the
         * nullable Single means the caller must also handle null.
         */
        fun getUserData(): Single<Response<ResponseGenericSingleData<UserDto>>>?
        fun updateUserData(myDetailsViewModel: MyDetailsUser?): Completable?
        fun updateMarketingOptIn(marketingOptIn: Boolean): Single<ResponseGenericSingleData<Void>>?

    }

    interface PresenterViewInterface : MvpPresenter<ViewInterface> {
        /**
         * Must run before refresh or save, since the presenter needs the service, schedulers and
         * user supplied here.
         */
        fun passInjections(userService: UserService, jobScheduler: Scheduler,
                     uiScheduler: Scheduler, user: User)

        fun refresh()

        fun onBackButtonClick()

        /**
         * Called from view when Male selected
         */
        fun maleTabWasSelected()

        /**
         * Called from view when Female selected
         */
        fun femaleTabWasSelected()

        /**
         * Takes the same form fields as saveMyDetails plus the RedeemFragment that triggered the
         * redeem action.
         */
        fun onRedeemClick(redeemFragment: RedeemFragment, firstName: String, lastName: String,
                          email: String, addressLine1: String, addressLine2: String, city: String,
                          county: String, postCode: String, country: String,
                          gender: String, marketingOptIn: Boolean)

        /**
         * The form is passed as plain strings; each validate method below reports whether one
         * field is acceptable.
         */
        fun saveMyDetails(firstName: String, lastName: String, email: String, addressLine1:
        String, addressLine2: String, city: String, county: String, postCode: String,
                          country: String, gender: String, marketingOptIn: Boolean)

        /**
         * Validates firstName and shows error message if needed.
         * @return true if firstName is OK, false otherwise
         */
        fun validateFirstName(firstName: String, showError: Boolean): Boolean

        /**
         * Validates lastName and shows error message if needed.
         * @return true if lastName is OK, false otherwise
         */
        fun validateLastName(lastName: String, showError: Boolean): Boolean

        /**
         * Validates email and shows error message if needed.
         * @return true if email is OK, false otherwise
         */
        fun validateEmail(email: String, showError: Boolean): Boolean

        /**
         * Validates addressLine1 and shows error message if needed.
         * @return true if addressLine1 is OK, false otherwise
         */
        fun validateAddressLine1(addressLine1: String, showError: Boolean): Boolean

        /**
         * Validates city and shows error message if needed.
         * @return true if city is OK, false otherwise
         */
        fun validateCity(city: String, showError: Boolean): Boolean

        /**
         * Validates postCode and shows error message if needed.
         * @return true if postCode is OK, false otherwise
         */
        fun validatePostCode(postCode: String, showError: Boolean): Boolean
    }
}
