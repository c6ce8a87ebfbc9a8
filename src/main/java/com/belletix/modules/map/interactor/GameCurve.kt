/*
 * Declares four level-driven lookups: a rank title, plus a pickup distance, a snatch limit and a
 * parcel limit scaled by the current XP level.
 */
package com.belletix.modules.map.interactor

import android.content.Context

interface GameCurve {

    fun levelTitle(currentXpLevel: Int, context: Context, maxXpLevel: Int): String

    fun pickupDistance(currentXpLevel: Int, maxCollectDist: Int): Int

    fun snatchLimit(currentXpLevel: Int, maxSnatchLimit: Int): Int

    fun pickupParcelLimit(currentXpLevel: Int, maxParcelSlots: Int): Int
}
