/*
 * Builds an app Tool from a ToolDto by first resolving the server's string id to a local
 * identifier, then using that identifier to pick the tool's drawable.
 */
package com.belletix.services.tools.mapper

import co.uk.cyvenor.snatch.model.api.Tool
import com.belletix.services.tools.model.ToolDto

object ToolDtoToToolsMapper {
    fun transformToolDtoToTools(toolDto: ToolDto): Tool {
        // Resolved once and reused below, so the stored identifier and the chosen image always
        // match.
        val identifier = ToolIdDtoToLocalToolIdMapper.transformToolIdDtoToLocalToolId(toolDto.id)
        // Missing costs or attributes turn each numeric field into 0, but the deployable window
        // bounds stay null.
        return Tool(
            identifier,
            toolDto.name,
            ToolIdentifierToToolDrawableMapper.transformToolIdentifierToToolDrawable(identifier),
            toolDto.description,
            toolDto.summary,
            toolDto.costs?.coins ?: 0,
            toolDto.costs?.diamonds ?: 0,
            toolDto.defensive,
            toolDto.attributes?.chance ?: 0,
            toolDto.attributes?.duration ?: 0,
            toolDto.attributes?.usages ?: 0,
            toolDto.attributes?.radius ?: 0,
            toolDto.attributes?.quota ?: 0,
            toolDto.attributes?.deployableWindow?.from,
            toolDto.attributes?.deployableWindow?.to,
            toolDto.available
        )
    }
}
