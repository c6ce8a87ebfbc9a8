/*
 * Implements the search screen's interactor as a thin layer over FriendRepository. Each action
 * method passes its argument to the repository and returns nothing. The outcome is published on a
 * PublishSubject, which the matching getter returns from the repository. A PublishSubject does not
 * replay earlier items, so a caller must subscribe to the getter's subject before starting the
 * action, or it misses the result.
 */
package com.belletix.modules.searchusername.interactor

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseStatus

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.searchusername.SearchUsernameContracts
import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher
import com.belletix.services.friends.FriendRepository
import com.belletix.services.friends.model.MatchesSearchSnatcherDto

import io.reactivex.subjects.PublishSubject

class SearchUsernameInteractor: BaseRxInteractor(), SearchUsernameContracts.InteractorInterface {

    override fun sendFriendRequest(snatcherId: Long) {
        FriendRepository.sendFriendRequest(snatcherId)
    }

    override fun getFriendInviteSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>> =
            FriendRepository.inviteFriendSubject

    /**
     * Invite failures arrive here as Throwable, apart from the invite result subject. The accept,
     * remove, search and avatar calls expose no error subject in this class.
     */
    override fun getFriendInviteErrorSubject(): PublishSubject<Throwable> =
            FriendRepository.errorInviteFriendSubject

    override fun acceptFriendRequest(snatcherId: Long) {
        FriendRepository.acceptFriendRequest(snatcherId)
    }

    override fun getFriendAcceptSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>> =
            FriendRepository.acceptFriendSubject

    override fun removeFromFriends(snatcherId: Long) {
        FriendRepository.removeFromFriends(snatcherId)
    }

    override fun getFriendRemoveSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>> =
            FriendRepository.removeFriendSubject

    /**
     * Matches arrive as one ResponseGenericSingleData wrapping a MatchesSearchSnatcherDto on
     * getSearchUsernameSubject, not as Snatcher objects.
     */
    override fun searchUserByName(name: String) {
        FriendRepository.getSearchUsername(name)
    }

    override fun getSearchUsernameSubject(): PublishSubject<ResponseGenericSingleData<MatchesSearchSnatcherDto>> =
            FriendRepository.searchUsernameSubject

    /**
     * Avatars for the whole id list come back together as one ResponseGenericArrayData on
     * getFriendsAvatarSubject.
     */
    override fun friendsAvatars(snatcherIdList: List<Long>) {
        FriendRepository.getFriendAvatars(snatcherIdList)
    }

    override fun getFriendsAvatarSubject(): PublishSubject<ResponseGenericArrayData<AvatarItemsForSnatcher>> =
            FriendRepository.friendAvatarSubject

}
