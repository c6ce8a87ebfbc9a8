/*
 * Handles the terms-and-conditions screen by turning each click from the view into a router call.
 * The targets are the fixed terms page, contact page and support address. The constructor
 * arguments decide whether the decline button is shown. Logout depends on passInjections having
 * supplied the login manager and user first. The concrete interactor and router come from the two
 * factory methods at the end.
 */
package com.belletix.modules.termsconditions.presenter

import android.os.Bundle
import android.support.customtabs.CustomTabsSession
import co.uk.cyvenor.snatch.controller.LoginManager
import co.uk.cyvenor.snatch.controller.User
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.termsconditions.TermsConditionsContracts
import com.belletix.modules.termsconditions.interactor.TermsConditionsInteractor
import com.belletix.modules.termsconditions.router.TermsConditionsRouter
import com.belletix.modules.termsconditions.view.TermsConditionsFragment

class TermsConditionsPresenter(args: Bundle?) : BaseRxPresenter<TermsConditionsContracts.ViewInterface,
        TermsConditionsContracts.InteractorInterface,
        TermsConditionsContracts.PresenterRoutingInterface>(args), TermsConditionsContracts.PresenterViewInterface,
        TermsConditionsContracts.PresenterInteractorInterface {

    private val LINK_TERMS = "http://www.appvendor.example/terms"
    private val LINK_CONTACT_WEBSITE = "http://www.appvendor.example/contact"
    private val CONTACT_EMAIL_ADDRESS = "support@appvendor.example"

    /**
     * These are set only through passInjections. Reading either one before that call throws
     * UninitializedPropertyAccessException, so onLogoutClick must not run earlier.
     */
    lateinit var loginManager: LoginManager
    lateinit var user: User

    override fun onViewCreated() {
        // The safe call and the == true check treat a missing Bundle or a missing key as false.
        // The decline button is only shown when the flag was explicitly true.
        if (args?.getBoolean(TermsConditionsFragment.SHOW_DECLINE_BTN, false) == true) {
            view?.showDeclineBtn()
        }
    }

    override fun passInjections(loginManager: LoginManager, user: User) {
        this.loginManager = loginManager
        this.user = user
    }

    override fun onContactEmailClick() {
        routing.openEmail(CONTACT_EMAIL_ADDRESS)
    }

    override fun onContactWebsiteClick(session: CustomTabsSession?) {
        routing.openWebsite(LINK_CONTACT_WEBSITE, session)
    }

    override fun onTermsConditionsClick(session: CustomTabsSession?) {
        routing.openWebsite(LINK_TERMS, session)
    }

    override fun onLogoutClick() {
        // Login and user data are cleared before navigating, so the get-started screen opens with
        // no logged-in state left behind.
        loginManager.clearLoginData()
        loginManager.resetFirebase()
        user.clearUserData()
        routing.showGetStartedActivity()
    }

    override fun onRejectClick() {
        // Both reject and accept close this fragment first and then report the decision to the
        // router.
        routing.closeFragment()
        routing.rejectTermsAndConditions()
    }

    override fun onAcceptClick() {
        routing.closeFragment()
        routing.acceptTerms()
    }

    override fun createInteractor(): TermsConditionsContracts.InteractorInterface {
        return TermsConditionsInteractor()
    }

    override fun createRouting(): TermsConditionsContracts.PresenterRoutingInterface {
        return TermsConditionsRouter()
    }
}
