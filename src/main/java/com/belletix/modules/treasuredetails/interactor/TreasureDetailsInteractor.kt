/*
 * Forwards like and dislike requests for a treasure to the treasure service, passing only its id.
 * It never reads or changes the treasure's liked flag, which the presenter sets before calling.
 */
package com.belletix.modules.treasuredetails.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.treasuredetails.TreasureDetailsContracts
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.services.treasure.TreasuresServices

class TreasureDetailsInteractor : BaseRxInteractor(), TreasureDetailsContracts.InteractorInterface {

    override fun likeTreasure(treasure: Treasure) {
        TreasuresServices.likeTreasure(treasure.id)
    }

    override fun dislikeTreasure(treasure: Treasure) {
        TreasuresServices.dislikeTreasure(treasure.id)
    }
}
