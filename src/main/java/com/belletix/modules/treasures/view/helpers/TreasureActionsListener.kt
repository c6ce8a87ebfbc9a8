/*
 * Host callbacks for clicking, liking and unliking a treasure; the all-treasures callback defaults
 * to doing nothing.
 */
package com.belletix.modules.treasures.view.helpers

import com.belletix.modules.treasures.entity.Treasure

interface TreasureActionsListener {
    fun onTreasureClicked(treasure: Treasure)

    fun onTreasureLiked(treasure: Treasure)

    fun onTreasureUnLiked(treasure: Treasure)

    fun onLikedOrDislikedAllTreasures() {}
}
