/*
 * Property names passed to Analytics.setUserProperty, whose value may be null.
 */
package com.belletix.statistic

object AnalyticsUserProperties {
    val GENDER = "gender"
    val AGE = "age"
    val USER_ID = "user_id"
}
