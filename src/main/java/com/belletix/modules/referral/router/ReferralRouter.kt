/*
 * Applies referral results to the app's user object and passes screen actions on to the bound
 * MainActivity: dialogs, back-stack pops, user refresh and removal of the coins stacked
 * notification. Each call that needs the activity goes through the nullable relatedContext, so
 * with no activity attached it does nothing.
 */
package com.belletix.modules.referral.router

import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager
import co.uk.cyvenor.snatch.util.satellite.SnatcherSatellite
import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.data.manager.stackednotifications.StackedNotificationsConstant
import com.belletix.modules.referral.ReferralContracts

class ReferralRouter : BaseRxRouting<MainActivity>(), ReferralContracts.RoutingInterface {
    /**
     * Each value is written only when it is non-null, so a null argument keeps the user's current
     * code or link; an empty string is still written.
     */
    override fun updateUserReferralData(code: String?, url: String?) {
        code?.let {
            SnatchApplication.getInstance().getUser_2().referralCode = it
        }
        url?.let {
            SnatchApplication.getInstance().getUser_2().referralLink = it
        }
    }

    override fun showAlertDialog(title: String, description: String) {
        relatedContext?.showAlertDialog(title,description)
    }

    override fun refreshUserDataInMainActivity() {
        relatedContext?.let {
            SnatcherSatellite.getMyUser(it.retrofitService,it)
        }
    }

    override fun showToast(message: String) {
        ToastsManager.toast(message)
    }

    override fun closeFragment() {
        // popBackStack removes the top back-stack entry asynchronously; it closes this screen only
        // if that entry added it.
        this.relatedContext?.supportFragmentManager?.popBackStack()
    }

    override fun removeFreeCoinsStackedNotification() {
        this.relatedContext?.stackedNotificationsManager?.remove(StackedNotificationsConstant.COINS)
    }

}
