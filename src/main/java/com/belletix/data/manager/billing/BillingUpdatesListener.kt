package com.belletix.data.manager.billing

import com.android.billingclient.api.Purchase

/**
 * What the BillingManager reports back to its screen; result is a BillingClient.BillingResponse
 * code.
 */
interface BillingUpdatesListener {
    fun onBillingClientSetupFinished()
    fun onConsumeFinished(token: String, result: Int)
    /**
     * Null is possible even with an OK response; the value is passed straight from the client.
     */
    fun onPurchasesUpdated(purchases: List<Purchase>?)
}
