/*
 * Event names passed as the name argument of Analytics.logEvent, one shared constant per event.
 */
package com.belletix.statistic

/**
 * These are plain val properties rather than const, so they are read through the object instance
 * at runtime and cannot be used in annotations.
 */
object AnalyticsEvents {
    val LOGIN = "login"
    val SIGN_UP = "sign_up"
    val START_AR = "start_ar"
    val END_AR = "end_ar"
    val COLLECT_PARCEL = "collect_parcel"
    val VIEW_SHELTER = "view_shelter"
    val CHECK_IN = "check_in"
    val REVEAL = "reveal"
    val VIEW_ITEM_LIST = "view_item_list"
    val VIEW_ITEM = "view_item"
    val VIEW_HELP = "view_help"
    val REDEEM = "redeem"
    val LAUNCH_PAYLOAD = "launch_payload"
    val SHARE = "share"
    val DEPLOY = "deploy"
    val ATTACK = "attack"
    val DEFEND = "defend"
    val SURRENDER = "surrender"
    val SELECT_CONTENT = "select_content"
    val GYRO_NOT_SUPPORTED = "gyro_not_supported"
}
