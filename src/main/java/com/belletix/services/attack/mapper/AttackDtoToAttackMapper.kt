/*
 * Converts a network AttackDto into the app's Attack model, copying scalar fields directly and
 * handing attacker and defender to the snatcher mapper.
 */
package com.belletix.services.attack.mapper

import com.belletix.data.model.attack.Attack
import com.belletix.services.attack.model.AttackDto
import com.belletix.services.common.mapper.SnatcherDtoToSnatcherMapper

object AttackDtoToAttackMapper {
    fun transformAttackDtoToAttack(attackDto: AttackDto): com.belletix.data.model.attack.Attack{
        // A null attacker or defender becomes null in the Attack instead of failing.
        return Attack(
                attackDto.id,
                attackDto.started,
                attackDto.parcelId,
                SnatcherDtoToSnatcherMapper.transformSnatcherDtoToSnatcher(attackDto.attacker),
                SnatcherDtoToSnatcherMapper.transformSnatcherDtoToSnatcher(attackDto.defender))
    }
}
