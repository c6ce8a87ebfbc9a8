/*
 * Records user facts and milestones as Helpshift Campaigns properties for segmentation and
 * conditional pushes, with each method writing to fixed keys declared above. The three lifecycle
 * events share the userState key with different string values. Milestone events store true under
 * their own keys, and purchases add a key built from the coin amount.
 */
package co.uk.cyvenor.snatch.util

import com.helpshift.campaigns.Campaigns
import java.util.Calendar
import java.util.Date

object HelpshiftCampaigns {
    /////////////////////
    // Segmentation
    /////////////////////
    private var userState = "userState"
    private var userType = "user_type"
    private var purchaseCoins = "purchase_"


    /////////////////////
    // Conditional pushes
    /////////////////////
    private var prizePref = "prize_pref"
    private var birthYear = "user_birthyear"
    private var xpLevel = "xp-level"
    private var goldenPickup = "golden_pickup"
    private var goldenRedeemed = "golden_redeemed"
    private var prizeRedeemed = "prize_redeemed"
    private var coinsRedeemed = "coin_redeemed"
    private var diamondsRedeemed = "diamond_redeemed"
    private var safeHouseCheckedIn = "sh_check_in"

    private var userIdKey = "segmentation_id"

    fun updatePrizePreference(gender: String) {
        Campaigns.addProperty(prizePref, gender)
    }

    fun updateBirthYear(date: Date) {
        val c = Calendar.getInstance()
        c.time = date
        // Only the calendar year is stored, taken in the device's default time zone; a date in
        // 1990 stores 1990.
        Campaigns.addProperty(birthYear, c.get(Calendar.YEAR))
    }

    fun updateUserIdSegment(userId: Long) {
        Campaigns.addProperty(userIdKey, userId)
    }

    fun onUserRegistered() {
        Campaigns.addProperty(userState, "registered")
    }

    fun onUserGotFreeParcel() {
        Campaigns.addProperty(userState, "free_parcel")
    }

    fun onUserGotAdditionalParcel() {
        Campaigns.addProperty(userState, "additional_parcel")
    }

    fun onPurchaseMade(coinsAmount: Int, purchaseToken: String) {
        // Every purchase sets user_type to paid before writing the amount-specific key.
        Campaigns.addProperty(userType, "paid")
        // The key changes with the amount: a 500-coin purchase stores its token under
        // purchase_500, so each amount gets its own property.
        Campaigns.addProperty("$purchaseCoins$coinsAmount", purchaseToken)
    }

    fun onUserLevelUp(newLevel: Int) {
        Campaigns.addProperty(xpLevel, newLevel)
    }

    fun onGoldenParcelPickup() {
        Campaigns.addProperty(goldenPickup, true)
    }

    fun onGoldenParcelRedeemed() {
        Campaigns.addProperty(goldenRedeemed, true)
    }

    fun onPrizeRedeemed() {
        Campaigns.addProperty(prizeRedeemed, true)
    }

    fun onCoinsRedeemed() {
        Campaigns.addProperty(coinsRedeemed, true)
    }

    fun onDiamondsRedeemed() {
        Campaigns.addProperty(diamondsRedeemed, true)
    }

    fun onSafehouseCheckIn() {
        Campaigns.addProperty(safeHouseCheckedIn, true)
    }

}
