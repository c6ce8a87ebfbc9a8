/*
 * Singleton that loads the treasure list for the user's country and collects like and dislike
 * requests. Its init block runs on first access to the object and calls refreshTreasures, which is
 * private and called nowhere else, so the list is requested once per process. A successful result
 * goes to treasuresSubject, which replays its latest list to late subscribers. Failures go to
 * treasuresErrorSubject, which does not replay, so errors sent before anyone subscribes are lost.
 * Like and dislike calls all funnel into one PUT whose outcome is only logged.
 */
package com.belletix.services.treasure

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.api.BaseRetrofit
import co.uk.cyvenor.snatch.util.Utils

import com.belletix.modules.treasures.entity.Treasure
import com.belletix.services.treasure.model.LikeDislikeTreasuresData
import com.belletix.services.treasure.model.LikeSingleTreasureData

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

object TreasuresServices {

    // we use behaviour subject while we want to keep the data, so, if no Observable subscribed,
    // in the meanwhile, the reference to it won't be lost!
    val treasuresSubject: BehaviorSubject<List<Treasure>> = BehaviorSubject.create()
    val treasuresErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

    private val treasuresApi: TreasuresApi

    init {
        // Assigned before refreshTreasures runs because the request chain it starts calls this
        // api.
        treasuresApi = BaseRetrofit().rxRetrofit.create(TreasuresApi::class.java)
        refreshTreasures()
    }

    private fun refreshTreasures() {
        Timber.i("Refreshing treasures")

        // the country code is resolved on the io scheduler before the treasures are fetched
        Single.create<String>{
                // subscribeOn(io) makes this lookup run on the io scheduler rather than on the
                // thread that first touched the object.
                emitter -> emitter.onSuccess(getCountryCode())
        }
            .subscribeOn(Schedulers.io())
            .flatMap { countryCode -> treasuresApi.getTreasures(countryCode) }
            .subscribe({
                // A non-2xx reply arrives here with a null body, so a null body or null data is
                // reported as an error.
                if (it != null && it.body() != null && it.body()?.data != null) {
                    val returnedTreasures = it.body()?.data!!
                    // The subject is given a new list holding the same Treasure references rather
                    // than the deserialised list itself.
                    val clonedTreasures = ArrayList<Treasure>()
                    clonedTreasures.addAll(returnedTreasures)
                    treasuresSubject.onNext(clonedTreasures)
                } else {
                    // This Throwable has no message or cause, so subscribers cannot tell which
                    // check failed.
                    treasuresErrorSubject.onNext(Throwable())
                }
        }, {
            it.printStackTrace()
            // Network and parsing failures end up here and are forwarded unchanged after printing.
            treasuresErrorSubject.onNext(it)
        })
    }

    /**
     * Sends a one-entry batch flagged true; dislikeTreasure below is the same with false.
     */
    fun likeTreasure(treasureId: Long) {
        val likeDislikeTreasuresArray = ArrayList<LikeSingleTreasureData>(1)
        likeDislikeTreasuresArray.add(LikeSingleTreasureData(treasureId, true))
        val likeDislikeTreasuresData = LikeDislikeTreasuresData(likeDislikeTreasuresArray)
        likeDislikeTreasures(likeDislikeTreasuresData)
    }


    fun dislikeTreasure(treasureId: Long) {
        val likeDislikeTreasuresArray = ArrayList<LikeSingleTreasureData>(1)
        likeDislikeTreasuresArray.add(LikeSingleTreasureData(treasureId, false))
        val likeDislikeTreasuresData = LikeDislikeTreasuresData(likeDislikeTreasuresArray)
        likeDislikeTreasures(likeDislikeTreasuresData)
    }


    fun likeDislikeTreasures(likedTreasureIds: List<Long>, dislikedTreasureIds: List<Long>) {
        if (likedTreasureIds.isEmpty() && dislikedTreasureIds.isEmpty()) {
            Timber.i("both liked treasure ids and disliked treasure ids lists are empty")
        } else {

            // Liked entries come first, then disliked ones; duplicates are not removed. For liked
            // [3,5] and disliked [7], the batch is (3,true),(5,true),(7,false).
            val likeDislikeTreasuresArray = ArrayList<LikeSingleTreasureData>(likedTreasureIds.size + dislikedTreasureIds.size)
            for (id in likedTreasureIds) {
                likeDislikeTreasuresArray.add(LikeSingleTreasureData(id, true))
            }

            for (id in dislikedTreasureIds) {
                likeDislikeTreasuresArray.add(LikeSingleTreasureData(id, false))
            }

            val likeDislikeTreasuresData = LikeDislikeTreasuresData(likeDislikeTreasuresArray)

            likeDislikeTreasures(likeDislikeTreasuresData)
        }
    }

    private fun likeDislikeTreasures(likeDislikeTreasuresData: LikeDislikeTreasuresData) {
        // Fire-and-forget: the result is only logged, and a false status counts as a failure, just
        // as an error does.
        treasuresApi.likeTreasures(likeDislikeTreasuresData).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
            if (it.status) {
                Timber.i("Treasure have been liked/disliked")
            } else {
                Timber.e("Could not like/dislike treasures")
            }
        }, {
            Timber.e(it, "Could not like/dislike treasures")
        })
    }

    // falls back to the default country code when no location is known
    internal fun getCountryCode(): String {
        val lat: Double = SnatchApplication.getInstance().getUser_2().latLng.latitude
        val lng: Double = SnatchApplication.getInstance().getUser_2().latLng.longitude

        // A coordinate of exactly 0.0 in either axis counts as no location. For example, lat 51.5
        // with lng 0.0 falls back to the default code from resources.
        var countryCode: String = if (lat != 0.0 && lng != 0.0) {
            Utils.getCountryCode(lat, lng, SnatchApplication.getInstance())
        } else {
            SnatchApplication.getInstance().getString(R.string.default_country_code)
        }

        return countryCode
    }
}
