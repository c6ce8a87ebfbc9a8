/*
 * Declares the contracts of a search-by-username screen, split into view, presenter, interactor
 * and routing roles. The presenter receives two text streams through setTextObservable. Each
 * interactor action returns nothing; its outcome comes back on a subject the interactor exposes.
 * Routing turns the result DTOs into Snatcher objects, collects their ids for an avatar request,
 * and builds the Long-keyed avatar map that the view's displaySearchUsers takes alongside the
 * list.
 */
package com.belletix.modules.searchusername

import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseStatus

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher
import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.services.friends.model.MatchesSearchSnatcherDto
import com.belletix.services.friends.model.SearchSnatcherDto

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject

interface SearchUsernameContracts {

    interface ViewInterface : MvpView {

        fun showUi()

        fun refreshRecyclerView()

        fun showLoadingAnimation()

        fun dismissLoadingAnimation()

        fun updateFriendList(updateFriendList: Boolean)

        fun hideText()

        fun getRecyclerViewVisibility(): Int

        /**
         * The avatar map has the same Map<Long, List<AvatarItem>> shape that routing's
         * getAvatarItemsAsMap returns, so that output can be passed straight through.
         */
        fun displaySearchUsers(searchSnatchersList: List<Snatcher>,
                               searchSnatchersAvatarList: Map<Long, List<AvatarItem>>)

        fun showErrorSearchingForUsers()
    }

    interface PresenterViewInterface : MvpPresenter<ViewInterface> {

        /**
         * Schedulers for background and UI work, and the sound manager, arrive through this call
         * rather than a constructor.
         */
        fun passInjections(
            jobScheduler: Scheduler,
            uiScheduler : Scheduler,
            sfxManager: SfxManager
        )

        /**
         * Search text and the no-text case come in as two separate String streams, so each can be
         * handled on its own.
         */
        fun setTextObservable(
            searchObserver: Observable<String>,
            noTextObserver: Observable<String>
        )

        fun onViewCreated()

        fun clearSearch()

        fun onChangeFriendshipStatusButtonClicked(position: Int, searchSnatcher: Snatcher)

        fun onTouchRecyclerView()

        fun onCloseClicked()
    }

    /**
     * Each action method here has a paired subject getter that carries its result. Only the invite
     * action also has a separate error subject.
     */
    interface InteractorInterface : ViperRxInteractor {

        fun sendFriendRequest(snatcherId: Long)

        fun getFriendInviteSubject() : PublishSubject<ResponseGenericSingleData<ResponseStatus>>

        fun getFriendInviteErrorSubject() : PublishSubject<Throwable>

        fun acceptFriendRequest(snatcherId: Long)

        fun getFriendAcceptSubject() : PublishSubject<ResponseGenericSingleData<ResponseStatus>>

        fun removeFromFriends(snatcherId: Long)

        fun getFriendRemoveSubject() : PublishSubject<ResponseGenericSingleData<ResponseStatus>>

        fun searchUserByName(name: String)

        fun getSearchUsernameSubject() : PublishSubject<ResponseGenericSingleData<MatchesSearchSnatcherDto>>

        fun friendsAvatars(snatcherIdList: List<Long>)

        fun getFriendsAvatarSubject() : PublishSubject<ResponseGenericArrayData<AvatarItemsForSnatcher>>

    }

    /**
     * Besides navigation and keyboard control, this role also holds the data conversions between
     * search DTOs, Snatcher lists, id lists and avatar maps.
     */
    interface PresenterRoutingInterface : ViperRxRouting<MainActivity> {

        /**
         * The returned List<Long> has the type that the interactor's friendsAvatars takes.
         */
        fun getListOfSnatcherIds(searchUsers: List<Snatcher>) : List<Long>

        fun convertDataToSnatcher(searchSnatcherDtoList: List<SearchSnatcherDto>) : List<Snatcher>

        fun getAvatarItemsAsMap(avatarItems : List<AvatarItemsForSnatcher>) : Map<Long, List<AvatarItem>>

        fun showSoftKeyboard()

        fun hideSoftKeyboard()

        fun closeSearchUsernameFragment()
    }
}
