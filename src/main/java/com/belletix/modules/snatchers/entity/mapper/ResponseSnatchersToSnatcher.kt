package com.belletix.modules.snatchers.entity.mapper

import co.uk.cyvenor.snatch.model.api.ResponseSnatchers

import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.services.friends.FriendRepository

/**
 * Converts a [ResponseSnatchers] to [Snatcher]
 */
object ResponseSnatchersToSnatcher {
    /**
     * Transform a [ResponseSnatchers] into a [Snatcher]
     *
     * @param responseSnatchers [ResponseSnatchers] to convert
     * @return Converted [Snatcher]
     */
    fun transformResponseSnatchersToSnatcher(responseSnatchers: ResponseSnatchers): Snatcher {
        // The friendship status is passed through FriendRepository.checkIsFriendRecevied rather
        // than copied, so the isFriend value matches the strings the holder switches on ("active",
        // "pending", "requested").
        return Snatcher(
                responseSnatchers.id,
                responseSnatchers.username,
                responseSnatchers.avatar,
                responseSnatchers.hasPassiveDefence,
                FriendRepository.checkIsFriendRecevied(responseSnatchers.friendshipStatus),
                responseSnatchers.isSnatchable)
    }
}
