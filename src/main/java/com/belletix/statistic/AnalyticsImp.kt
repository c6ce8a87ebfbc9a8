/*
 * Forwards Analytics calls to FirebaseAnalytics, turning each parameter map into a Bundle and
 * keeping the last saved timestamp in memory only.
 */
package com.belletix.statistic

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsImp(val firebaseAnalytics: FirebaseAnalytics) : Analytics {
    /**
     * Stays 0 until saveCurrentTimestamp is called, and only this class can change it.
     */
    override var savedTimestamp: Long = 0
        private set

    override fun saveCurrentTimestamp() {
        savedTimestamp = System.currentTimeMillis()
    }

    override fun logEvent(name: String, params: Map<String, String>?) {
        val bundle = Bundle()
        // A null map logs the event with an empty Bundle, and every entry is put in as a string.
        params?.forEach { param -> bundle.putString(param.key, param.value) }
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
