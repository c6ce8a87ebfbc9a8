/*
 * Shows the terms-and-conditions screen, renders a privacy text from an HTML string resource with
 * tappable links, and forwards each button click to the presenter. getInstance stores the
 * decline-button flag in the fragment arguments. createPresenter passes those arguments to the
 * presenter, which may call back showDeclineBtn. A Custom Tabs service connection holds the
 * current client, and a session is made from it for the two website links. With no client, that
 * session is null.
 */
package com.belletix.modules.termsconditions.view

import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.support.customtabs.CustomTabsCallback
import android.support.customtabs.CustomTabsClient
import android.support.customtabs.CustomTabsServiceConnection
import android.support.customtabs.CustomTabsSession
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.OnClick
import co.uk.cyvenor.snatch.R
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.termsconditions.TermsConditionsContracts
import com.belletix.modules.termsconditions.presenter.TermsConditionsPresenter
import com.belletix.viper.common.Layout
import kotterknife.bindView

@Layout(id = R.layout.fragment_terms_conditions)
open class TermsConditionsFragment : ViperButterKnifeFragment<TermsConditionsContracts.ViewInterface, TermsConditionsContracts.PresenterViewInterface>(),
    TermsConditionsContracts.ViewInterface {

    private val declineBT by bindView<Button>(R.id.ftc_ib_logout)
    private val privacyTV by bindView<TextView>(R.id.ftc_tv_privacy_text)

    private var mClient: CustomTabsClient? = null

    /**
     * Keeps mClient only while the Custom Tabs service is connected. A disconnect sets it back to
     * null.
     */
    private val mConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            mClient = client
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mClient = null
        }
    }

    companion object {

        val SHOW_DECLINE_BTN = "show_decline_btn"

        /**
         * For example, getInstance(true) yields arguments with show_decline_btn set to true, and
         * the presenter reads that flag in onViewCreated to reveal the decline button.
         */
        fun getInstance(showDeclineButton: Boolean): TermsConditionsFragment {
            val fr = TermsConditionsFragment()
            val args = Bundle()
            args.putBoolean(SHOW_DECLINE_BTN, showDeclineButton)
            fr.arguments = args
            return fr
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service is unbound only when a client is held, and mClient is then cleared.
        mClient?.let {
            activity?.unbindService(mConnection)
            mClient = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms_conditions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super runs first so that the inflated view exists for the lazy view bindings used here
        // and in showDeclineBtn.
        displayHtmlText()
        presenter.onViewCreated()
    }

    private fun displayHtmlText() {

        val text = getString(R.string.ftc_privacy_policy_html)

        // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the deprecated
        // single-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            privacyTV.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            privacyTV.text = Html.fromHtml(text)
        }
        // Without LinkMovementMethod, the links parsed from the HTML would render but would not
        // respond to taps.
        privacyTV.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun createPresenter(): TermsConditionsContracts.PresenterViewInterface {
        return TermsConditionsPresenter(arguments)
    }

    override fun showDeclineBtn() {
        // This only ever makes the button visible. Nothing in this class hides it again.
        declineBT.visibility = View.VISIBLE
    }

    // Null while no Custom Tabs service is connected
    private fun getSession(): CustomTabsSession? {
        // The empty callback means navigation events from the opened tab are ignored.
        return mClient?.newSession(object : CustomTabsCallback() {

        })
    }

    @OnClick(R.id.ftc_tv_contact_email)
    fun onContactEmailClick() { presenter.onContactEmailClick() }

    @OnClick(R.id.ftc_tv_contact_website)
    fun onContactWebsiteClick() { presenter.onContactWebsiteClick(getSession()) }

    @OnClick(R.id.ftc_ib_terms_conditions)
    fun onTermsConditionsClick() { presenter.onTermsConditionsClick(getSession()) }

    /**
     * The button bound as declineBT has the logout id, but its click reports a rejection to the
     * presenter.
     */
    @OnClick(R.id.ftc_ib_logout)
    fun onRejectClick() { presenter.onRejectClick() }

    @OnClick(R.id.ftc_ib_accept)
    fun onAcceptClick() { presenter.onAcceptClick() }
}
