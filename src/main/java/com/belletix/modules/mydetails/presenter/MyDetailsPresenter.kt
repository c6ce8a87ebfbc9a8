/*
 * Presenter for a screen where the signed-in person views and edits personal and address details.
 * It sits between the view, the interactor that calls the user service, and the router.
 * passInjections must run first, because it supplies the schedulers and the app-wide User that
 * later calls read. refresh loads the details once and caches them in myDetailsUser; the field
 * validators copy each accepted form value into that object, and saveMyDetails or onRedeemClick
 * send it through the interactor, copy it onto the User and dismiss the screen. Requests run on
 * jobScheduler and report back on uiScheduler.
 */
package com.belletix.modules.mydetails.presenter

import android.os.Bundle
import android.util.Patterns

import co.uk.cyvenor.snatch.controller.User

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.mydetails.MyDetailsContracts
import com.belletix.modules.mydetails.entity.MyDetailsUser
import com.belletix.modules.mydetails.entity.mapper.UserDtoToMyDetailsUser
import com.belletix.modules.mydetails.interactor.MyDetailsInteractor
import com.belletix.modules.mydetails.router.MyDetailsRouter
import com.belletix.modules.mydetails.view.MyDetailsFragment
import com.belletix.modules.redeem.RedeemContracts
import com.belletix.modules.redeem.view.RedeemFragment
import com.belletix.services.user.UserService

import io.reactivex.Scheduler

import timber.log.Timber

class MyDetailsPresenter(args:Bundle?) : BaseRxPresenter<MyDetailsContracts.ViewInterface,
        MyDetailsContracts.InteractorInterface,
        MyDetailsContracts.PresenterRoutingInterface>(args),
        MyDetailsContracts.PresenterViewInterface {

    /**
     * Both schedulers stay null until passInjections sets them; jobScheduler runs the interactor's
     * requests and uiScheduler receives their results.
     */
    var jobScheduler: Scheduler? = null
    var uiScheduler: Scheduler? = null
    /**
     * Cached details that this screen shows and edits. Once it is set, refresh reuses it instead
     * of fetching again, and the validators write accepted values into it.
     */
    var myDetailsUser: MyDetailsUser? = null
    /**
     * App-wide user that receives the saved details and the marketing choice. Because it is
     * lateinit, reading it before passInjections throws.
     */
    private lateinit var user: User

    /**
     * Also hands the user service on to the interactor, so this must be called before refresh or
     * any save.
     */
    override fun passInjections(userService: UserService, jobScheduler: Scheduler, uiScheduler: Scheduler, user: User) {
        this.jobScheduler = jobScheduler
        this.uiScheduler = uiScheduler
        this.user = user

        interactor.passInjectionsToInteractor(userService)
    }

    /**
     * Records the gender only when details are already loaded or created; the sound plays either
     * way.
     */
    override fun femaleTabWasSelected() {
        myDetailsUser?.gender = MyDetailsUser.GENDER_FEMALE
        view?.playMaleFemaleSound()
    }


    override fun maleTabWasSelected() {
        myDetailsUser?.gender = MyDetailsUser.GENDER_MALE
        view?.playMaleFemaleSound()
    }

    /**
     * With cached details this redraws without a request. Otherwise it fetches the details, maps
     * and stores them, and copies them onto the app user.
     */
    override fun refresh() {
        if(myDetailsUser != null) {
            updateView(myDetailsUser)
        } else {
            val disposable = interactor.getUserData()
                    ?.subscribeOn(jobScheduler)
                    ?.observeOn(uiScheduler)
                    ?.subscribe({

                        // A response that is unsuccessful or lacks a body or data leaves the
                        // screen unchanged and shows no error; only a thrown error reaches the
                        // error callback below.
                        if (it.isSuccessful && it.body() != null && it.body()?.data != null) {

                            myDetailsUser = UserDtoToMyDetailsUser.transformUserDtoToMyDetailsUser(it.body()?.data)
                            // The marketing choice comes from the local user, not from the fetched
                            // data.
                            myDetailsUser?.marketingOptIn = user.optedInForMarketing()

                            saveMyDetailsToAppUser()

                            updateView(myDetailsUser)

                        }

                    }, {
                        view?.showErrorMsgDuringRefresh()
                        Timber.e(it)
                    })

            addSubscription(disposable)
        }
    }



    /**
     * Does nothing for null, so the view changes only once details exist; the gender and marketing
     * rows follow the screen's arguments.
     */
    private fun updateView(myDetailsUser: MyDetailsUser?) {
        myDetailsUser?.let {
            view?.updateView(it)
            view?.updateGenderVisibility(showGender())
            view?.updateMarketingOptInVisibility(showMarketingOptIn())
        }
    }

    /**
     * Validates without empty-field messages and sends the details only if every field passes; the
     * marketing choice is sent in either case.
     */
    override fun saveMyDetails(firstName: String, lastName: String, email: String,
                               addressLine1: String, addressLine2: String, city: String, county: String,
                               postCode: String, country: String, gender: String, marketingOptIn: Boolean) {

        routing.hideSoftKeyboard()

        val validated: Boolean = validateMyDetails(firstName, lastName, email, addressLine1, city, postCode, false)

        if(validated) {

            // These fields have no validator, so they are copied here; the validated ones were
            // already written by validateMyDetails.
            myDetailsUser?.addressLine2 = addressLine2
            myDetailsUser?.country = country
            myDetailsUser?.county = county
            myDetailsUser?.gender = gender


            // On success the app user is updated before the screen is dismissed; on failure the
            // screen stays open and shows an error.
            val disposable =  interactor.updateUserData(myDetailsUser)
                    ?.subscribeOn(jobScheduler)
                    ?.observeOn(uiScheduler)
                    ?.subscribe({
                        Timber.i("My Details data successfully saved.")
                        saveMyDetailsToAppUser()
                        routing.dismiss()

                    },{
                        view?.showErrorMsgDuringSaving()
                        Timber.e(it)
                    })

            addSubscription(disposable)

        }

        // When validation failed, the marketing response dismisses the screen; when it passed, the
        // save's success callback dismisses instead. For example, an empty city still closes the
        // screen once the opt-in request answers.
        updateMarketingOptIn(marketingOptIn, !validated)


    }

    /**
     * Follows the same flow as saveMyDetails but shows empty-field errors. After a successful save
     * it also calls the redeem screen's presenter to run its redeem action with false and null.
     */
    override fun onRedeemClick(redeemFragment: RedeemFragment, firstName: String, lastName: String,
                               email: String, addressLine1: String, addressLine2: String, city: String,
                               county: String, postCode: String, country: String, gender: String,
                               marketingOptIn: Boolean) {

        routing.hideSoftKeyboard()

        if(validateMyDetails(firstName, lastName, email, addressLine1, city, postCode,true)) {

            myDetailsUser?.addressLine2 = addressLine2
            myDetailsUser?.country = country
            myDetailsUser?.county = county
            myDetailsUser?.gender = gender


            val disposable =  interactor.updateUserData(myDetailsUser)
                    ?.subscribeOn(jobScheduler)
                    ?.observeOn(uiScheduler)
                    ?.subscribe({
                        Timber.i("My Details data successfully saved.")
                        saveMyDetailsToAppUser()
                        routing.dismiss()
                        (redeemFragment.presenter as RedeemContracts.PresenterViewInterface).onRedeemAction(false, null)

                    },{
                        view?.showErrorMsgDuringSaving()
                        Timber.e(it)
                    })

            addSubscription(disposable)
        }

        // Passes false, so this request never dismisses; here only a successful save closes the
        // screen.
        updateMarketingOptIn(marketingOptIn, false)
    }

    /**
     * Stores the choice on the local user only after the request emits, whatever the response
     * holds; dismissOnResponse decides whether the screen closes at that point.
     */
    private fun updateMarketingOptIn(marketingOptIn: Boolean, dismissOnResponse: Boolean) {

        interactor.updateMarketingOptIn(marketingOptIn)
                ?.subscribeOn(jobScheduler)
                ?.observeOn(uiScheduler)
                ?.subscribe{ response ->
                    user.setMarketingOptIn(marketingOptIn)
                    if (dismissOnResponse) { routing.dismiss() }
                }
    }

    /**
     * Hides the keyboard before dismissing; edits that were not saved are not sent.
     */
    override fun onBackButtonClick() {
        routing.hideSoftKeyboard()
        routing.dismiss()
    }

    override fun createRouting(): MyDetailsContracts.PresenterRoutingInterface
            = MyDetailsRouter()

    override fun createInteractor(): MyDetailsContracts.InteractorInterface
            = MyDetailsInteractor()

    // Every field is validated so that all error messages are shown at once.
    private fun validateMyDetails(firstName: String, lastName: String, email: String,
                                  addressLine1: String, city: String, postCode: String,
                                  showError: Boolean): Boolean {
        // Before the loaded details arrive there is no user yet; a new one takes the form's
        // values, so a save sends what was typed rather than empty fields.
        if (myDetailsUser == null) myDetailsUser = MyDetailsUser()
        val firstNameCond = validateFirstName(firstName, showError)
        val lastNameCond = validateLastName(lastName, showError)
        val emailCond = validateEmail(email, showError)
        val addressLine1Cond = validateAddressLine1(addressLine1, showError)
        val cityCond = validateCity(city, showError)
        val postCodeCond = validatePostCode(postCode, showError)
        return firstNameCond
                && lastNameCond
                && emailCond
                && addressLine1Cond
                && cityCond
                && postCodeCond
    }

    /**
     * Every validator follows this pattern: clear the field's old error, fail on empty text with a
     * message only if showError is true, and otherwise write the value into myDetailsUser. A
     * failing field keeps its previous value in the cached details.
     */
    override fun validateFirstName(firstName: String, showError: Boolean): Boolean {

        view?.clearFirstNameErrorMsg()

        if(firstName.isEmpty()) {

            if(showError)
                view?.showFirstNameEmptyErrorMsg()
            return false
        }

        myDetailsUser?.firstName = firstName
        return true
    }

    override fun validateLastName(lastName: String, showError: Boolean): Boolean {

        view?.clearLastNameErrorMsg()

        if(lastName.isEmpty()) {

            if(showError)
                view?.showLastNameEmptyErrorMsg()
            return false

        }

        myDetailsUser?.lastName = lastName

        return true
    }

    /**
     * Besides emptiness, checks Android's email pattern. The format message is shown even when
     * showError is false, so "a@b" fails with a visible message during a save.
     */
    override fun validateEmail(email: String, showError: Boolean): Boolean {

        view?.clearEmailErrorMsg()

        if(email.isEmpty()) {
            if(showError)
                view?.showEmailEmptyErrorMsg()
            return false
        } else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view?.showEmailIncorrectFormatErrorMsg()
            return false
        }

        myDetailsUser?.email = email

        return true
    }

    override fun validateAddressLine1(addressLine1: String, showError: Boolean): Boolean {

        view?.clearAddressLine1ErrorMsg()

        if(addressLine1.isEmpty()) {
            if(showError)
                view?.showAddressLine1EmptyErrorMsg()

            return false
        }

        myDetailsUser?.addressLine1 = addressLine1

        return true
    }

    override fun validateCity(city: String, showError: Boolean): Boolean {

        view?.clearCityErrorMsg()

        if(city.isEmpty()) {
            if(showError)
                view?.showCityEmptyErrorMsg()

            return false
        }

        myDetailsUser?.city = city

        return true
    }

    override fun validatePostCode(postCode: String, showError: Boolean): Boolean {

        view?.clearPostCodeErrorMsg()

        if(postCode.isEmpty()) {
            if(showError)
                view?.showPostCodeEmptyErrorMsg()

            return false
        }

        myDetailsUser?.postCode = postCode

        return true
    }


    /**
     * Copies every cached field onto the app user, writing nulls if nothing is cached. It is
     * called only after a successful fetch or save.
     */
    private fun saveMyDetailsToAppUser() {
        user.firstName = myDetailsUser?.firstName
        user.lastName = myDetailsUser?.lastName
        user.email = myDetailsUser?.email
        user.addressLine1 = myDetailsUser?.addressLine1
        user.addressLine2 = myDetailsUser?.addressLine2
        user.city = myDetailsUser?.city
        user.county = myDetailsUser?.county
        user.postCode = myDetailsUser?.postCode
        user.country = myDetailsUser?.country
        user.gender = myDetailsUser?.gender
    }

    /**
     * Defaults to true when there are no arguments or the key is absent; showMarketingOptIn below
     * works the same way.
     */
    private fun showGender(): Boolean {
        return this.args?.getBoolean(MyDetailsFragment.SHOW_GENDER, true) ?: true
    }

    private fun showMarketingOptIn(): Boolean {
        return this.args?.getBoolean(MyDetailsFragment.SHOW_MARKETING_OPT_IN, true) ?: true
    }
}
