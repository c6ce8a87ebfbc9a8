/*
 * Contract for logging events, setting user properties and keeping a timestamp.
 */
package com.belletix.statistic

interface Analytics {
    val savedTimestamp: Long
    fun saveCurrentTimestamp()
    fun logEvent(name: String, params: Map<String, String>?)
    fun setUserProperty(name: String, value: String?)
}
