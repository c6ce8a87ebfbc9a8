/*
 * Handles in-app purchases through Play Billing: one client is built with this class as its
 * purchase listener, and every public request goes through executeServiceRequest, which runs it at
 * once if connected or after a fresh connection. The connected flag is shared by all requests and
 * flipped by the connection callbacks; purchase results and consume results are passed on to the
 * BillingUpdatesListener.
 */
package com.belletix.data.manager.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

import timber.log.Timber

/**
 * Wraps the Play Billing client for one screen. It connects at once; when connected it tells the
 * listener, then hands it any purchases still owned so they can be consumed. Every request waits
 * for (or reopens) the connection. The context must be an Activity to start a purchase.
 */
class BillingManager(private val context: Context, private val listener: BillingUpdatesListener) : PurchasesUpdatedListener {

    /**
     * setListener(this) routes the outcome of every purchase flow to onPurchasesUpdated below.
     */
    private val billingClient = BillingClient.newBuilder(context).setListener(this).build()

    /**
     * Set only after a setup that reports OK and cleared on disconnect; executeServiceRequest
     * reads it to decide whether to connect first.
     */
    private var isServiceConnected = false

    /**
     * Tokens already sent for consumption, so a purchase reported twice is consumed once.
     */
    private val tokensToBeConsumed = HashSet<String>()

    init {
        startServiceConnection(object : ServiceConnectedListener {
            override fun onServiceConnected(resultCode: Int) {
                listener.onBillingClientSetupFinished()
                queryPurchases()
            }
        })
    }

    override fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        when (responseCode) {
            // Only OK is passed on, and purchases may be null here; cancelled or failed flows are
            // only logged, so the listener hears nothing for them.
            BillingClient.BillingResponse.OK -> listener.onPurchasesUpdated(purchases)
            BillingClient.BillingResponse.USER_CANCELED -> Timber.i("Purchase flow cancelled by the user")
            else -> Timber.w("Purchase flow ended with response $responseCode")
        }
    }

    fun initiatePurchaseFlow(skuId: String, @BillingClient.SkuType billingType: String) {
        executeServiceRequest {
            val params = BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).build()
            billingClient.launchBillingFlow(context as Activity, params)
        }
    }

    fun querySkuDetailsAsync(@BillingClient.SkuType itemType: String, skuList: List<String>, listener: SkuDetailsResponseListener) {
        executeServiceRequest {
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build()
            billingClient.querySkuDetailsAsync(params, listener)
        }
    }

    fun consumeAsync(purchaseToken: String) {
        // HashSet.add returns false for a token already present, so a second call with the same
        // token returns at once; tokens are never removed, so each token is consumed at most once
        // per manager.
        if (!tokensToBeConsumed.add(purchaseToken)) return
        executeServiceRequest {
            billingClient.consumeAsync(purchaseToken) { responseCode, token -> listener.onConsumeFinished(token, responseCode) }
        }
    }

    private fun queryPurchases() {
        executeServiceRequest {
            // Only INAPP purchases are queried, so subscriptions are not reported here.
            val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
            if (result.responseCode == BillingClient.BillingResponse.OK) {
                listener.onPurchasesUpdated(result.purchasesList)
            } else {
                Timber.w("Querying purchases failed with response ${result.responseCode}")
            }
        }
    }

    private fun executeServiceRequest(request: () -> Unit) {
        if (isServiceConnected) {
            request()
        } else {
            // If setup does not return OK, the request is not run and no retry is made; only a log
            // line remains.
            startServiceConnection(object : ServiceConnectedListener {
                override fun onServiceConnected(resultCode: Int) = request()
            })
        }
    }

    private fun startServiceConnection(onConnected: ServiceConnectedListener) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: Int) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // Set before the callback so that a request run from it executes directly
                    // instead of connecting again.
                    isServiceConnected = true
                    onConnected.onServiceConnected(responseCode)
                } else {
                    Timber.w("Billing setup failed with response $responseCode")
                }
            }

            override fun onBillingServiceDisconnected() {
                isServiceConnected = false
            }
        })
    }
}
