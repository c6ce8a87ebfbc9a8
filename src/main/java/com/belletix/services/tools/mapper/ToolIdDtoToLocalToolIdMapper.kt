/*
 * Turns the server's tool id string into a Tool.Identifier. Matching ignores case, and any input,
 * even null, yields some identifier.
 */
package com.belletix.services.tools.mapper

import co.uk.cyvenor.snatch.model.api.Tool

object ToolIdDtoToLocalToolIdMapper {

    fun transformToolIdDtoToLocalToolId(toolId: String?): Tool.Identifier {
        // Lowercasing lets "BLACK_HOLE" and "Black_Hole" both match "black_hole". Both "sniper"
        // and "slingshot" give SNIPER. A null or unlisted id falls to SNATCH_PROOF_VEST.
        return when (toolId?.toLowerCase()) {
            "super_black_hole" -> Tool.Identifier.SUPER_BLACK_HOLE
            "black_hole" -> Tool.Identifier.BLACK_HOLE
            "tornado" -> Tool.Identifier.TORNADO
            "safehouse" -> Tool.Identifier.SAFEHOUSE
            "snatch_proof_vest" -> Tool.Identifier.SNATCH_PROOF_VEST
            "sniper" -> Tool.Identifier.SNIPER
            "slingshot" -> Tool.Identifier.SNIPER
            "battery" -> Tool.Identifier.BATTERY
            "strongbox" -> Tool.Identifier.STRONGBOX
            "tent" -> Tool.Identifier.TENT
            "cloak" -> Tool.Identifier.CLOAK
            "radar" -> Tool.Identifier.RADAR
            "smoke_screen" -> Tool.Identifier.SMOKE_SCREEN
            "reflective_vest" -> Tool.Identifier.REFECTIVE_VEST
            else -> Tool.Identifier.SNATCH_PROOF_VEST
        }
    }
}
