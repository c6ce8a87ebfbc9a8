/*
 * Wraps the friend endpoints of a Retrofit service in fire-and-forget calls whose results go onto
 * shared hot streams. Each public method starts one request on the io scheduler. It forwards the
 * response to a matching success subject and any failure to a paired error subject, so screens
 * observe the subjects rather than the calls. Because these are PublishSubjects, an observer must
 * subscribe before triggering a request or it misses the result.
 */
package com.belletix.services.friends

import android.annotation.SuppressLint

import co.uk.cyvenor.snatch.api.BaseRetrofit
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseSnatchers
import co.uk.cyvenor.snatch.model.api.ResponseStatus

import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher
import com.belletix.services.friends.model.FriendRequestCountDto
import com.belletix.services.friends.model.MatchesSearchSnatcherDto

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The Disposable from each subscribe is not kept, so a started request runs to completion whatever
 * the caller does; this annotation silences the lint check about the ignored result.
 */
@SuppressLint("CheckResult")
object FriendRepository {

    /**
     * Errors are pushed with onNext rather than onError, so no subject ever terminates and later
     * requests can still emit through the same pair.
     */
    val requestCountFriendSubject: PublishSubject<ResponseGenericSingleData<FriendRequestCountDto>> =
        PublishSubject.create()
    val errorRequestCountSubject: PublishSubject<Throwable> = PublishSubject.create()
    val paginatedFriendSubject: PublishSubject<ResponseGenericArrayData<ResponseSnatchers>> =
        PublishSubject.create()
    val errorPaginatedFriendSubject: PublishSubject<Throwable> = PublishSubject.create()
    val inviteFriendSubject: PublishSubject<ResponseGenericSingleData<ResponseStatus>> =
        PublishSubject.create()
    val errorInviteFriendSubject: PublishSubject<Throwable> = PublishSubject.create()
    val removeFriendSubject: PublishSubject<ResponseGenericSingleData<ResponseStatus>> =
        PublishSubject.create()
    val errorRemoveFriendSubject: PublishSubject<Throwable> = PublishSubject.create()
    val acceptFriendSubject: PublishSubject<ResponseGenericSingleData<ResponseStatus>> =
        PublishSubject.create()
    val errorAcceptFriendSubject: PublishSubject<Throwable> = PublishSubject.create()
    val rejectFriendSubject: PublishSubject<ResponseGenericSingleData<ResponseStatus>> =
        PublishSubject.create()
    val errorRejectFriendSubject: PublishSubject<Throwable> = PublishSubject.create()

    val searchUsernameSubject: PublishSubject<ResponseGenericSingleData<MatchesSearchSnatcherDto>> =
        PublishSubject.create()
    val errorSearchUsernameSubject: PublishSubject<Throwable> = PublishSubject.create()

    val friendAvatarSubject: PublishSubject<ResponseGenericArrayData<AvatarItemsForSnatcher>> =
        PublishSubject.create()
    val errorFriendAvatarSubject: PublishSubject<Throwable> = PublishSubject.create()

    /**
     * Built once, when the object is first accessed, so every method shares one Retrofit proxy.
     */
    private val friendServices: FriendServices =
        BaseRetrofit().rxRetrofit.create(FriendServices::class.java)


    /**
     * Nothing here switches back to the main thread, so subscribers that update views must add
     * their own observeOn.
     */
    fun getFriendRequestCount() {
        friendServices.getFriendRequestsCount().subscribeOn(Schedulers.io())
            .subscribe(
                { requestCountFriendSubject.onNext(it) },
                { errorRequestCountSubject.onNext(it) })
    }

    /**
     * Each page arrives as a separate emission and the subject keeps no earlier pages, so
     * combining them is up to the observer.
     */
    fun getPaginatedFriends(page: Int) {
        friendServices.getPaginatedFriends(page = page).subscribeOn(Schedulers.io())
            .subscribe(
                { paginatedFriendSubject.onNext(it) },
                { errorPaginatedFriendSubject.onNext(it) })
    }

    /**
     * Always sends the fixed value "friends" with the name; overlapping searches each emit in
     * whatever order their responses arrive.
     */
    fun getSearchUsername(name: String) {
        friendServices.getSearchUsernames(name, "friends").subscribeOn(Schedulers.io())
            .subscribe(
                { searchUsernameSubject.onNext(it) },
                { errorSearchUsernameSubject.onNext(it) })
    }

    /**
     * The whole id list goes in one request.
     */
    fun getFriendAvatars(id: List<Long>) {
        friendServices.getFriendAvatar(snatcherIds = id).subscribeOn(Schedulers.io())
            .subscribe(
                { friendAvatarSubject.onNext(it) },
                { errorFriendAvatarSubject.onNext(it) })
    }

    /**
     * This method and the three after it share one shape: each takes the other user's id and
     * reports a ResponseStatus on its own subject pair.
     */
    fun sendFriendRequest(id: Long) {
        friendServices.inviteToFriendRequest(id = id).subscribeOn(Schedulers.io())
            .subscribe(
                { inviteFriendSubject.onNext(it) },
                { errorInviteFriendSubject.onNext(it) })
    }

    fun removeFromFriends(id: Long) {
        friendServices.removeFromFriends(id = id).subscribeOn(Schedulers.io())
            .subscribe(
                { removeFriendSubject.onNext(it) },
                { errorRemoveFriendSubject.onNext(it) })
    }

    fun acceptFriendRequest(id: Long) {
        friendServices.acceptFriendRequest(id = id).subscribeOn(Schedulers.io())
            .subscribe(
                { acceptFriendSubject.onNext(it) },
                { errorAcceptFriendSubject.onNext(it) })
    }

    fun rejectFriendRequest(id: Long) {
        friendServices.rejectFriendRequest(id = id).subscribeOn(Schedulers.io())
            .subscribe(
                { rejectFriendSubject.onNext(it) },
                { errorRejectFriendSubject.onNext(it) })
    }

    /**
     * Returns the given status unchanged, or "not_recevied" when it is null, so callers always get
     * a non-null string.
     */
    fun checkIsFriendRecevied(friendshipStatus: String?): String =
        friendshipStatus ?: "not_recevied"

}
