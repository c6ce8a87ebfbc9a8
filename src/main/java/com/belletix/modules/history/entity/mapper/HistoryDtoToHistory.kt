package com.belletix.modules.history.entity.mapper

import co.uk.cyvenor.snatch.R
import com.belletix.modules.history.entity.History
import com.belletix.services.history.model.HistoryDto

internal object HistoryDtoToHistory {
    fun transformHistoryDtoToHistoryList(historyDto: List<HistoryDto>): List<History> {
        return historyDto.map { transformHistoryDtoToHistory(it) }
    }

    /**
     * A null data or message gives the string "null" as the body, not an empty string.
     */
    private fun transformHistoryDtoToHistory(historyDto: HistoryDto): History {
        return History(
            title = getTitle(historyDto.type),
            body = historyDto.data?.message.toString(),
            icon = getIconId(historyDto.type),
            time = historyDto.created * 1000
        )
    }

    /**
     * Types 21 to 23 are events against the user's parcels, 31 to 36 the user's own steals, 41, 52
     * and 61 other events; any other type gets an empty title.
     */
    private fun getTitle(type: Int): String {
        return when(type) {
            21 -> "Watch out" // Someone snatched your parcel
            22 -> "Not this time" // Failed to steal parcel
            23 -> "Woof Woof" // Thwarted a steal by your guard dogs

            31 -> "Nice one" // Stolen parcel
            32 -> "Oh no" // Unsuccessful steal
            33 -> "Secured" // Couldn't steal as owner secured parcel
            35 -> "Snap" // Steal was frustrated by your snap tool
            36 -> "Bam" // Steal was thwarted, owner has been dealt with

            41 -> "See ya" // Sniffed
            52 -> "Money maker" // Sold data to a random user
            61 -> "Moving on up" // Levelled up

            else -> ""
        }
    }

    /**
     * Must cover the same types as getTitle; unknown types fall back to the parcel icon.
     */
    private fun getIconId(type: Int): Int {
        return when(type) {
            21 -> R.drawable.notification_icon_snatch // Someone snatched your parcel
            22 -> R.drawable.notification_icon_snatch // Failed to steal parcel
            23 -> R.drawable.tool_guard_dog // Thwarted a steal by your guard dogs

            31 -> R.drawable.notification_icon_parcel // Stolen parcel
            32 -> R.drawable.notification_icon_parcel // Unsuccessful steal
            33 -> R.drawable.notification_icon_parcel // Couldn't steal as owner secured parcel
            35 -> R.drawable.notification_icon_tool // Steal was frustrated by your snap tool
            36 -> R.drawable.notification_icon_parcel // Steal was thwarted, owner has been dealt with
            41 -> R.drawable.notification_icon_safehouse // Sniffed

            // Type 52 shares the levelled-up icon.
            52 -> R.drawable.notification_icon_levelled_up
            61 -> R.drawable.notification_icon_levelled_up

            else -> R.drawable.notification_icon_parcel
        }
    }
}
