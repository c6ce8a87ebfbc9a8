/*
 * Maps a nullable SnatcherDto to the app's Snatcher entity.
 */
package com.belletix.services.common.mapper

import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.services.common.model.SnatcherDto

object SnatcherDtoToSnatcherMapper {
    fun transformSnatcherDtoToSnatcher(snatcherDto: SnatcherDto?): Snatcher?{
        // Null input gives null; only id, username, avatar and passive defence are copied, so
        // collected, snatched and lost are dropped.
        return if(snatcherDto == null) null
        else Snatcher(
                snatcherDto.id,
                snatcherDto.username,
                snatcherDto.avatar,
                snatcherDto.passiveDefence)
    }
}
