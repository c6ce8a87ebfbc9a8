/*
 * Maps one friend-search DTO to a Snatcher. It copies the id and username, and fills the third
 * constructor argument by passing the DTO's friendship value through
 * FriendRepository.checkIsFriendRecevied.
 */
package com.belletix.modules.searchusername.entity.mapper

import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.services.friends.FriendRepository
import com.belletix.services.friends.model.SearchSnatcherDto

object SearchSnatcherDtoToSnatcher {

    fun transformSearchSnatcherDtoToSearchSnatcher(snatcherDto: SearchSnatcherDto) : Snatcher {

        return Snatcher(
                snatcherDto.id,
                snatcherDto.username,
                FriendRepository.checkIsFriendRecevied(snatcherDto.friendship))
    }
}
