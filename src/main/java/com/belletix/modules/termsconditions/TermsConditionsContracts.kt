/*
 * Declares the pieces of the terms-and-conditions screen and how they split the work. The view can
 * only be told to show a decline button. The presenter receives view events such as accept,
 * reject, contact links and logout. Routing does the navigation, opening websites or email,
 * recording acceptance or rejection and closing the screen. The interactor declares nothing of its
 * own.
 */
package com.belletix.modules.termsconditions

import android.support.customtabs.CustomTabsSession
import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.LoginManager
import co.uk.cyvenor.snatch.controller.User

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting

@Suppress("unused")
interface TermsConditionsContracts {

    interface ViewInterface: MvpView {
        fun showDeclineBtn()
    }

    interface PresenterViewInterface: MvpPresenter<TermsConditionsContracts.ViewInterface> {
        /**
         * Gives the presenter the login manager and user it works with.
         */
        fun passInjections(loginManager: LoginManager, user: User)
        fun onViewCreated()
        fun onAcceptClick()
        fun onContactEmailClick()
        /**
         * The session may be null. It matches the session parameter of openWebsite in routing.
         */
        fun onContactWebsiteClick(session: CustomTabsSession?)
        fun onTermsConditionsClick(session: CustomTabsSession?)
        fun onRejectClick()
        fun onLogoutClick()
    }

    interface PresenterRoutingInterface : ViperRxRouting<AppCompatActivity> {
        fun openWebsite(url: String, session: CustomTabsSession?)
        fun openEmail(email: String)
        fun acceptTerms()
        fun rejectTermsAndConditions()
        fun closeFragment()
        fun showGetStartedActivity()
    }

    interface PresenterInteractorInterface : ViperPresenterForInteractor<InteractorInterface>

    interface InteractorInterface : ViperRxInteractor
}
