/*
 * Delegates everything to TreasuresServices. Both subjects are fetched from it on every access, so
 * all interactors share the same streams, and like and dislike results go straight to
 * likeDislikeTreasures. The interactor keeps no state of its own, so creating a new one loses
 * nothing.
 */
package com.belletix.modules.treasures.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.treasures.TreasuresContracts
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.services.treasure.TreasuresServices

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TreasuresInteractor : BaseRxInteractor(), TreasuresContracts.InteractorInterface {

    override val treasuresSubject: BehaviorSubject<List<Treasure>>
        get() = TreasuresServices.treasuresSubject

    override val treasuresErrorSubject: PublishSubject<Throwable>
        get() = TreasuresServices.treasuresErrorSubject

    override fun likeAndDislikeTreasures(likedTreasureIds: List<Long>, dislikedTreasureIds: List<Long>) {
        TreasuresServices.likeDislikeTreasures(likedTreasureIds, dislikedTreasureIds)
    }
}
