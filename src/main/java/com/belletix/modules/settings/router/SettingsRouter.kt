/*
 * Routes the settings presenter's navigation requests into the hosting MainActivity, which comes
 * from getRelatedContext and may be null, so each activity-dependent step is skipped without one.
 * A custom tabs client arrives through the service connection callbacks and is held in
 * customTabsClient. openWeb reads that client through session, and discardCustomTabs unbinds it.
 * Log-out goes through a confirmation dialog whose positive action wipes login and user data
 * before the get-started screen replaces the activity.
 */
package com.belletix.modules.settings.router

import android.content.ComponentName
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.customtabs.CustomTabsCallback
import android.support.customtabs.CustomTabsClient
import android.support.customtabs.CustomTabsIntent
import android.support.customtabs.CustomTabsServiceConnection
import android.support.customtabs.CustomTabsSession
import android.support.v4.content.ContextCompat

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.activity.GetStartedActivity
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.dialogs.basedialog.BaseAlertDialog
import com.belletix.modules.settings.SettingsContracts
import com.belletix.utils.tutorial.TutorialTipsManager

class SettingsRouter : BaseRxRouting<MainActivity>(), SettingsContracts.PresenterRoutingInterface {

    /**
     * Written only by the connection callbacks below and by discardCustomTabs; null means no
     * client is held.
     */
    private var customTabsClient: CustomTabsClient? = null
    private val customTabsServiceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
            this@SettingsRouter.customTabsClient = customTabsClient
        }

        // Dropping the reference on disconnect keeps session from asking a lost client for new
        // sessions.
        override fun onServiceDisconnected(componentName: ComponentName) {
            this@SettingsRouter.customTabsClient = null
        }
    }


    override fun closeSettingsFragment() {
        getRelatedContext()?.supportFragmentManager?.popBackStack()
    }

    override fun openWeb(webUrl: String) {
        val activity = getRelatedContext()

        activity?.let {
            // With no client connected, session is null and the tab opens without a session.
            val intentBuilder = CustomTabsIntent.Builder(session)

            intentBuilder.setToolbarColor(ContextCompat.getColor(it, R.color.menuHeaderColor))

            intentBuilder.setStartAnimations(it, R.anim.slide_in_right, R.anim.slide_out_left)
            intentBuilder.setExitAnimations(it, R.anim.slide_in_left, R.anim.slide_out_right)
            intentBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(it.resources, android.R.drawable.arrow_down_float))

            val customTabsIntent = intentBuilder.build()
            customTabsIntent.launchUrl(it, Uri.parse(webUrl))
        }
    }

    /**
     * Each read asks the client for a new session, so every openWeb call gets its own; the
     * callback only defers to the default behaviour.
     */
    private val session: CustomTabsSession?
        get() {

            return customTabsClient?.newSession(object : CustomTabsCallback() {
                override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                    super.onNavigationEvent(navigationEvent, extras)
                }
            })
        }

    override fun discardCustomTabs() {
        // The guard skips unbinding when no client is held, and clearing the field makes a
        // repeated call do nothing.
        if (customTabsClient != null) {
            getRelatedContext()?.unbindService(customTabsServiceConnection)
            customTabsClient = null
        }
    }

    override fun showLogOutDialog() {
        val activity = getRelatedContext()

        activity?.let {
            val title = it.resources.getString(R.string.dialog_log_out_title)
            val body = it.resources.getString(R.string.dialog_log_out_message)
            val buttonLeft = it.resources.getString(R.string.dialog_log_out_positive_button)
            val buttonRight = it.resources.getString(R.string.dialog_log_out_negative_button)

            // The left button deletes data and then logs out, in that order, so stored login data
            // is gone before the activity is replaced; the right button has no action.
            val dialog = BaseAlertDialog.newInstance(title, body, buttonLeft, buttonRight, {
                deleteAllUserData()
                logOut()
            }, null)

            dialog.show(it.supportFragmentManager, BaseAlertDialog.BASE_ALERT_DIALOG_FRAGMENT)
        }

    }

    override fun deleteAllUserData() {
        SnatchApplication.getInstance().loginManager.clearLoginData()
        SnatchApplication.getInstance().loginManager.resetFirebase()
        SnatchApplication.getInstance().getUser_2().clearUserData()
    }

    override fun logOut() {
        val activity = getRelatedContext()

        activity?.let {
            // Finishing MainActivity after starting GetStartedActivity removes it from the task,
            // so Back does not return to the logged-out screen.
            it.startActivity(GetStartedActivity.getNewIntent(SnatchApplication.getInstance()))
            it.finish()
        }
    }

    override fun resetTutorialTips() {
        val activity = getRelatedContext()

        // The toast needs an activity, but the tutorial reset below runs even when none is
        // attached.
        activity?.let {
            ToastsManager.toast(R.string.settings_tutorial_toast, it)
        }

        TutorialTipsManager.resetAllTutorials(false)
        SnatchApplication.getInstance().loginManager.setHasJustCreatedAccount(true)
    }

}
