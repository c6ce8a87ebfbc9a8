/*
 * Redemption kinds; Payload.redemptionType maps lowercase type strings onto these eight values.
 */
package com.belletix.data.model.redeemable

enum class RedemptionType {
    CODE, URL, COIN, DIAMOND, EMAIL, IMAGE, GOLDEN, VIDEO
}
