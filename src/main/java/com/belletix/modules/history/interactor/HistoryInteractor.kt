/*
 * Delegates to HistoryRepository: it forwards the fetch call and hands back the repository's two
 * subjects as they are, so every current subscriber sees the outcome of any fetch.
 */
package com.belletix.modules.history.interactor

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.history.HistoryContracts
import com.belletix.services.history.HistoryRepository
import com.belletix.services.history.model.HistoryDto
import io.reactivex.subjects.PublishSubject

class HistoryInteractor: BaseRxInteractor(), HistoryContracts.InteractorInterface {
    /**
     * Results appear only on the subjects, and a PublishSubject replays nothing, so callers
     * subscribe first.
     */
    override fun historyNotifications() {
        HistoryRepository.getHistoryNotifications();
    }

    override fun getHistoryNotificationsSubject(): PublishSubject<ResponseGenericArrayData<HistoryDto>> {
        return HistoryRepository.historySubject;
    }

    override fun getHistoryErrorSubject(): PublishSubject<Throwable> {
        return HistoryRepository.errorHistorySubject
    }
}
