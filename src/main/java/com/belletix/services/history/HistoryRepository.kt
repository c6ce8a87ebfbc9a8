/*
 * Fetches the notification history on the IO scheduler and republishes the outcome through two hot
 * subjects, one for data and one for errors. PublishSubject does not replay, so observers must
 * subscribe before getHistoryNotifications is called or they miss that result.
 */
package com.belletix.services.history

import co.uk.cyvenor.snatch.api.BaseRetrofit
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData

import com.belletix.services.history.model.HistoryDto

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object HistoryRepository {
    val historySubject: PublishSubject<ResponseGenericArrayData<HistoryDto>> = PublishSubject.create()
    val errorHistorySubject: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * Built once, on first use of the object, and shared by every call.
     */
    private val historyServices: HistoryServices = run {
        val api = BaseRetrofit()
        api.rxRetrofit.create(HistoryServices::class.java)
    }

    fun getHistoryNotifications() {
        historyServices.getHistoryNotifications()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    historySubject.onNext(it)
                }, {
                    // Errors go to their own subject, so historySubject is never terminated and
                    // can carry later refreshes.
                    errorHistorySubject.onNext(it)
                })
    }
}
