/*
 * Loads and redeems offers on the IO scheduler and pushes results or errors into separate hot
 * subjects that do not replay, so listeners must subscribe before a call. Offer lists are filtered
 * against the synchronised clock before publishing, keeping only offers already launched and not
 * yet expired.
 */
package com.belletix.services.offers

import co.uk.cyvenor.snatch.api.BaseRetrofit
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.util.TimeManager

import com.belletix.modules.winnings.entity.Offer
import com.belletix.modules.winnings.entity.Winning

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object OffersServices {

    val offersSubject: PublishSubject<List<Offer>> = PublishSubject.create()
    val offersErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

    val redeemSubject: PublishSubject<ResponseGenericSingleData<Winning>> = PublishSubject.create()
    val redeemErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

    private val offersAPI: OffersAPI = run {
        val api = BaseRetrofit()
        api.rxRetrofit.create(OffersAPI::class.java)
    }

    fun refreshOffers() {
        offersAPI.getOffers()
                .subscribeOn(Schedulers.io())
                .map { removeExpiredAndFutureOffers(it.data) }
                .subscribe({
                    offersSubject.onNext(it)
                }, {
                    offersErrorSubject.onNext(it)
                })
    }

    /** Remove the offer in 2 cases
     * 1. if the launch date is later than current time
     * 2. if expire time is before now
     */
    internal fun removeExpiredAndFutureOffers(offers: MutableList<Offer>): List<Offer> {
        // Removing through the iterator edits the list in place without a concurrent modification
        // error, and the same list instance is returned.
        val offersIterator = offers.listIterator()
        while (offersIterator.hasNext()) {
            val item = offersIterator.next()
            // Both bounds are inclusive: with now at 1000, launch 1200 is removed, expiry 900 is
            // removed, and launch 500 with expiry 1000 is kept. The clock is read twice, so the
            // two checks may see different instants.
            if (TimeManager.getCurrentSynchronizedTime() < item.launchDate.time
                    || TimeManager.getCurrentSynchronizedTime() > item.expireDate.time)
                offersIterator.remove()
        }
        return offers
    }

    fun redeemOffer(id: Long) {
        // The Long id becomes the path segment, so 42 calls v1/secondary-offers/42/redeem.
        offersAPI.redeemOffer(id.toString())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    redeemSubject.onNext(it)
                }, {
                    redeemErrorSubject.onNext(it)
                })
    }
}
