/*
 * Picks the drawable resource id to show for a tool identifier.
 */
package com.belletix.services.tools.mapper

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.model.api.Tool

object ToolIdentifierToToolDrawableMapper {
    @Suppress("LongMethod", "ComplexMethod")
    fun transformToolIdentifierToToolDrawable(toolIdentifier: Tool.Identifier?): Int {
        // Only eight identifiers get their own image. Every other identifier, and null, gets
        // tool_hideout, so a new identifier without a branch shows that image.
        return when(toolIdentifier) {
            Tool.Identifier.STRONGBOX -> R.drawable.tool_guard_dog
            Tool.Identifier.TORNADO -> R.drawable.tool_swarm
            Tool.Identifier.RADAR -> R.drawable.tool_snatchatron
            Tool.Identifier.BLACK_HOLE -> R.drawable.tool_trap
            Tool.Identifier.SMOKE_SCREEN -> R.drawable.tool_skedaddle
            Tool.Identifier.SNATCH_PROOF_VEST -> R.drawable.tool_dodge
            Tool.Identifier.BATTERY -> R.drawable.tool_emergency_battery
            Tool.Identifier.CLOAK -> R.drawable.tool_invisibility_glove

            else -> R.drawable.tool_hideout
        }
    }
}
