/*
 * Parameter keys for the maps given to Analytics.logEvent, which AnalyticsImp copies into a Bundle
 * as string entries.
 */
package com.belletix.statistic

object AnalyticsParameters {
    val SIGN_UP_METHOD = "sign_up_method"
    val PARCEL_ID = "parcel_id"
    val SCENE_ID = "scene_id"
    val OUTCOME = "outcome"
    val RESULT = "result"
    /**
     * The map holds only String values, so a duration or other number has to be turned into text
     * before logging.
     */
    val DURATION = "duration"
    val AR_MODE = "ar_mode"
    val BOX_IMAGE = "box_image"
    val GOLDEN = "golden"
    val FREE = "free"
    val SHELTER_ID = "shelter_id"
    val ITEM_CATEGORY = "item_category"
    val ITEM_ID = "item_id"
    val WINNING_ID = "winning_id"
    val PAYLOAD_TYPE = "payload_type"
    val PRODUCT_NAME = "product_name"
    val DISTANCE = "distance"
    val ATTACK_ID = "attack_id"
    val DEFENDER_ID = "defender_id"
    val FRIEND = "friend"
    val ATTACKER_ID = "attacker_id"
    val TOOL_ID = "tool_id"
    val CONTENT_TYPE = "content_type"
    /**
     * Device-description keys; an SDK level also has to be passed as its string form.
     */
    val SDK_INT = "sdk_int"
    val DEVICE = "device"
    val MODEL = "model"
    val PRODUCT = "product"
    val MANUFACTURER = "manufacturer"
    val BRAND = "brand"
}
