/*
 * Copies a network-layer ExperienceDto into the profile module's Experience entity field by field,
 * changing no values, so DTO defaults such as zero levels or a null levelledAt pass straight
 * through.
 */
package com.belletix.services.profiledetails.mapper

import com.belletix.modules.profile.entity.Experience
import com.belletix.services.profiledetails.model.ExperienceDto

object ExperienceDtoToExperienceMapper {

    fun transformExperienceDtoToExperience(experienceDto: ExperienceDto): Experience {

        return Experience(
            totalXp = experienceDto.totalXp,
            xpLevel = experienceDto.xpLevel,
            nextThreshold = experienceDto.nextThreshold,
            previousThreshold = experienceDto.previousThreshold,
            levelledAt = experienceDto.levelledAt
        )
    }
}
