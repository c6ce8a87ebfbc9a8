/*
 * Gives the profile-detail presenter its data and its friendship actions. The two lookups return
 * Retrofit Singles straight from the injected ProfileDetailsService. The friend actions are
 * fire-and-forget calls into FriendRepository, and their outcomes arrive on PublishSubjects that
 * the getters return from FriendRepository and AvatarChangedListener. Call passInjection before
 * getUserData or getXPData, because the service field is lateinit. A PublishSubject only emits to
 * current observers, so subscribe to the matching subject before triggering an action, or its
 * result is missed.
 */
package com.belletix.modules.profile.interactor

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseSnatcher
import co.uk.cyvenor.snatch.model.api.ResponseStatus

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.profile.ProfileDetailContracts
import com.belletix.services.friends.FriendRepository
import com.belletix.services.profiledetails.ProfileDetailsService
import com.belletix.services.profiledetails.model.ExperienceDto
import com.belletix.utils.avatar.AvatarChangedListener

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import retrofit2.Response

class ProfileDetailInteractor : BaseRxInteractor(), ProfileDetailContracts.InteractorInterface {
    /**
     * Set only by passInjection; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var profileDetailsService: ProfileDetailsService

    override fun passInjection(profileDetailsService: ProfileDetailsService) {
        this.profileDetailsService = profileDetailsService
    }

    override fun getUserData(snatcherId: Long): Single<Response<ResponseGenericSingleData<ResponseSnatcher>>> {
        return profileDetailsService.getSnatcher(snatcherId)
    }

    override fun getXPData(snatcherId: Long): Single<Response<ResponseGenericSingleData<ExperienceDto>>> {
        return profileDetailsService.getXP(snatcherId)
    }

    /**
     * Returns nothing; the outcome appears on getFriendInviteSubject, or on
     * getFriendInviteErrorSubject if it fails.
     */
    override fun sendFriendRequest(snatcherId: Long) {
        FriendRepository.sendFriendRequest(snatcherId)
    }

    override fun getFriendInviteSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>> {
        return FriendRepository.inviteFriendSubject
    }

    override fun getFriendInviteErrorSubject(): PublishSubject<Throwable> {
        return FriendRepository.errorInviteFriendSubject
    }

    /**
     * The result is not returned here but emitted on getFriendRemoveSubject.
     */
    override fun removeFromFriends(snatcherId: Long) {
        FriendRepository.removeFromFriends(snatcherId)
    }

    override fun getFriendRemoveSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>> {
        return FriendRepository.removeFriendSubject
    }

    /**
     * Outcome is reported through getFriendAcceptSubject.
     */
    override fun acceptFriendRequest(snatcherId: Long) {
        FriendRepository.acceptFriendRequest(snatcherId)
    }

    override fun getFriendAcceptSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>> {
        return FriendRepository.acceptFriendSubject
    }

    /**
     * Outcome is reported through getFriendRejectSubject.
     */
    override fun rejectFriendRequest(snatcherId: Long) {
        FriendRepository.rejectFriendRequest(snatcherId)
    }

    override fun getFriendRejectSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>> {
        return FriendRepository.rejectFriendSubject
    }

    /**
     * Items are typed Any, so subscribers can treat an emission only as a signal, not as typed
     * data.
     */
    override fun getAvatarChangedSubject(): PublishSubject<Any> {
        return AvatarChangedListener.avatarChangedSubject
    }
}
