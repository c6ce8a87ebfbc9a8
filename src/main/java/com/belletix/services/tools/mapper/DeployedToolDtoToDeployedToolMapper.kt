/*
 * Copies a deployed-tool DTO into the app's DeployedTool model field by field, in this order: id,
 * tool, expires, deployed, lat, lng.
 */
package com.belletix.services.tools.mapper

import co.uk.cyvenor.snatch.model.api.DeployedTool
import com.belletix.services.tools.model.DeployedToolDto

object DeployedToolDtoToDeployedToolMapper {
    fun transformDeployedToolDtoToDeployedTool(deployedToolDto: DeployedToolDto) = DeployedTool(
        deployedToolDto.id,
        deployedToolDto.tool,
        deployedToolDto.expires,
        deployedToolDto.deployed,
        deployedToolDto.lat,
        deployedToolDto.lng
    )
}
