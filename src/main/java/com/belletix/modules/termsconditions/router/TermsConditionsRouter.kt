/*
 * Carries out the terms screen's navigation requests on the hosting AppCompatActivity, reached
 * through relatedContext. Every action does nothing while no activity is attached. Links open in a
 * Custom Tab tinted with the menu header colour, and mail goes through a mailto intent. The accept
 * and reject answers are cast-checked against PrivacyPolicyCallbacks. Leaving either pops the back
 * stack or swaps the host for GetStartedActivity and finishes it.
 */
package com.belletix.modules.termsconditions.router

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.customtabs.CustomTabsIntent
import android.support.customtabs.CustomTabsSession
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.GetStartedActivity

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.termsconditions.PrivacyPolicyCallbacks
import com.belletix.modules.termsconditions.TermsConditionsContracts

/**
 * Navigation of the terms screen. Its host (start or splash screen) learns the player's answer
 * through PrivacyPolicyCallbacks; any other host is not told.
 */
class TermsConditionsRouter : BaseRxRouting<AppCompatActivity>(), TermsConditionsContracts.PresenterRoutingInterface {

    /**
     * In a Custom Tab; a null session still opens the link.
     */
    override fun openWebsite(url: String, session: CustomTabsSession?) {
        // Skipped entirely when no activity is attached, so the link is silently not opened.
        relatedContext?.let {
            CustomTabsIntent.Builder(session)
                    .setToolbarColor(ContextCompat.getColor(it, R.color.menuHeaderColor))
                    .build()
                    .launchUrl(it, Uri.parse(url))
        }
    }

    override fun openEmail(email: String) {
        relatedContext?.let {
            try {
                // SENDTO with a mailto URI limits choices to mail handlers. The address becomes
                // the scheme-specific part, and no subject or body is set.
                it.startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
            } catch (e: ActivityNotFoundException) {
                // no mail app installed
            }
        }
    }

    /**
     * The safe cast turns a host without the callbacks into a no-op instead of a
     * ClassCastException.
     */
    override fun acceptTerms() {
        (relatedContext as? PrivacyPolicyCallbacks)?.onAcceptedPrivacyPolicy()
    }

    override fun rejectTermsAndConditions() {
        (relatedContext as? PrivacyPolicyCallbacks)?.onRejectedPrivacyPolicy()
    }

    override fun closeFragment() {
        // Pops only the top entry; with an empty back stack nothing changes.
        relatedContext?.supportFragmentManager?.popBackStack()
    }

    override fun showGetStartedActivity() {
        relatedContext?.let {
            it.startActivity(GetStartedActivity.getNewIntent(it))
            // finish after starting, so Back from the new screen does not return to this host.
            it.finish()
        }
    }
}
