/*
 * Fetches parcel counts and reveal results from InventoryServices for the menu presenter. It wraps
 * the reveal response so that callers receive only its winnings list.
 */
package com.belletix.modules.menu.interactor

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.data.model.parcels.ParcelsCount
import com.belletix.modules.menu.MenuContracts
import com.belletix.modules.winnings.entity.Winning
import com.belletix.services.InventoryServices

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MenuInteractor() : BaseRxInteractor(), MenuContracts.InteractorInterface {

    /**
     * Set by passInjections; any fetch before that throws UninitializedPropertyAccessException.
     */
    private lateinit var inventoryServices: InventoryServices

    override fun passInjections(inventoryServices: InventoryServices) {
        this.inventoryServices = inventoryServices
    }

    override fun getParcelsCount(): Single<ResponseGenericSingleData<ParcelsCount>> {
        return inventoryServices.parcelsCount

    }

    override fun reveal(): Single<ArrayList<Winning>> {

        // Reveal runs and is observed on the io scheduler. Disposing the returned Single does not
        // cancel this inner subscription.
        return Single.create<ArrayList<Winning>> { emitter ->
            inventoryServices
                    ?.reveal()
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(Schedulers.io())
                    ?.subscribe(
                            { res ->
                                res.data?.let {
                                    // A response with null data emits nothing, which leaves the
                                    // Single pending.
                                    if (!emitter.isDisposed) {
                                        emitter.onSuccess(res.data)
                                    }

                                }

                            },
                            { error ->
                                if (!emitter.isDisposed) {
                                    // The check stops an error from reaching RxJava's global error
                                    // handler after the caller has disposed.
                                    emitter.onError(error)
                                }

                            })


        }
    }

}
