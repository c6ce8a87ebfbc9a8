/*
 * Scales game limits with the player's XP level and maps a level to a rank title. Each limit
 * method reads a minimum from the application's config manager. When that minimum is zero it uses
 * a local constant instead. It takes the level cap from getMaxXPLevel and passes all four numbers
 * to one shared curve function. The caller supplies the maximum, so only the floor and the cap
 * come from config.
 */
package com.belletix.modules.map.interactor

import android.content.Context

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication

object GameCurveManager : GameCurve {

    /**
     * Fallback values used when the matching config value is zero.
     */
    private val MIN_COLLECT_DISTANCE = 50
    private val MIN_PARCEL_SLOTS = 5
    private val MIN_SNATCH_SLOTS = 10
    private val MAX_XP_LEVEL = 20

    override fun pickupParcelLimit(currentXpLevel: Int, maxParcelSlots: Int): Int {

        val mInst = SnatchApplication.getInstance()
        val config = mInst.configManager
        val maxXPLevel = getMaxXPLevel()
        var minCollectParcelSlots = config.minCollectParcelsSlots
        if (minCollectParcelSlots == 0) {
            minCollectParcelSlots = MIN_PARCEL_SLOTS
        }

        return valueForCurveAlgorithm(minCollectParcelSlots, maxParcelSlots, currentXpLevel, maxXPLevel)
    }

    /**
     * A config value of zero counts as unset, which gives a cap of 20.
     */
    fun getMaxXPLevel(): Int {
        val mInst = SnatchApplication.getInstance()
        val config = mInst.configManager
        var maxXPLevel = config.maxXpLevel
        if (maxXPLevel == 0) {
            maxXPLevel = MAX_XP_LEVEL
        }
        return maxXPLevel
    }

    override fun snatchLimit(currentXpLevel: Int, maxSnatchLimit: Int): Int {
        val mInst = SnatchApplication.getInstance()
        val config = mInst.configManager
        val maxXPLevel = getMaxXPLevel()
        var minSnatchParcelSlots = config.minSnatchParcelSlots
        if (minSnatchParcelSlots == 0) {
            minSnatchParcelSlots = MIN_SNATCH_SLOTS
        }
        return valueForCurveAlgorithm(minSnatchParcelSlots, maxSnatchLimit, currentXpLevel, maxXPLevel)
    }

    override fun pickupDistance(currentXpLevel: Int, maxCollectDist: Int): Int {
        val mInst = SnatchApplication.getInstance()
        val config = mInst.configManager
        val maxXPLevel = getMaxXPLevel()
        var minCollect = config.minCollectDistance
        if (minCollect == 0) {
            minCollect = MIN_COLLECT_DISTANCE
        }
        return valueForCurveAlgorithm(minCollect, maxCollectDist, currentXpLevel, maxXPLevel)
    }

    // Grows from minValue at level 1 to maxValue at maxXpLevel along a power curve
    private fun valueForCurveAlgorithm(minValue: Int, maxValue: Int, currentXpLevel: Int, maxXpLevel: Int): Int {
        var value: Int
        if (currentXpLevel > 1) {
            if (currentXpLevel >= maxXpLevel) {
                value = maxValue
            } else {
                // If max equals min the climb is zero, the log below is negative infinity, and the
                // result stays at min.
                val valuetoClimb = maxValue - minValue
                // The exponent is chosen so that maxXpLevel raised to it equals the climb. With
                // min 50, max 500 and cap 20 it is about 2.04, so level 10 yields 50 + 109 = 159.
                val powerValue = logToBase(maxXpLevel.toDouble(), valuetoClimb.toDouble())
                value = (minValue + Math.pow(currentXpLevel.toDouble(), powerValue)).toInt()
            }

        } else {
            value = minValue

        }
        return value

    }


    private fun logToBase(base: Double, num: Double): Double {
        return Math.log(num) / Math.log(base)
    }

    /**
     * Returns the label of the last bound that is not above the level. This assumes the bounds are
     * ascending and line up with the labels. A level below every bound keeps the first label. With
     * bounds 1, 5, 10, level 7 gives the second label.
     */
    override fun levelTitle(currentXpLevel: Int, context: Context, maxXpLevel: Int): String {
        val profileLabels = context.resources.getStringArray(R.array.fpd_profile_labels)
        val levelBounds = context.resources.getIntArray(R.array.fpd_profile_level_bounds)

        var rank = profileLabels[0]
        for (i in levelBounds.indices) {
            if (levelBounds[i] <= currentXpLevel) {
                rank = profileLabels[i]
            } else {
                break
            }
        }

        return rank
    }
}
