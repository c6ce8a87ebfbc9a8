/*
 * Copies the four reward counts from RewardDto into the app's Reward model one-to-one, with no
 * validation, conversion or defaulting.
 */
package com.belletix.services.rewards.mapper

import com.belletix.data.model.reward.Reward
import com.belletix.services.rewards.model.RewardDto

object RewardDtoToRewardMapper {

    fun transformRewardDtoToReward(rewardDto: RewardDto): Reward {

        return Reward(
            days = rewardDto.days,
            parcels = rewardDto.parcels,
            coins = rewardDto.coins,
            diamonds = rewardDto.diamonds
        )
    }
}
