/*
 * Declares toast calls that each take a nullable Context and show a parcel, limit or device
 * message, passing levels, flags or counts that implementers can use to choose or fill in the
 * text.
 */
package co.uk.cyvenor.snatch.controller.alerts

import android.content.Context

interface RandomizedToastsManagerInterface {
    fun showParcelTooFarAwayMsg(context: Context?, currentXpLevel: Int, snachatronOn: Boolean)
    fun showParcelWithSpecialPickupRadiusTooFarAwayMsg(context: Context?, safePickupRadius: Long)
    fun showCollectionLimitReachedMsg(context: Context?, maxParcels: Int)
    fun showSnatchLimitReachedMsg(context: Context?, currentXpLevel: Int, xpParcelCount: Int)
    fun showDeviceNotSupported(context: Context?)
}
