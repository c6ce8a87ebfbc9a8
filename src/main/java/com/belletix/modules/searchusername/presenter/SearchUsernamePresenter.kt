/*
 * Runs a username search screen: text from the view starts a search, and the snatchers found are
 * sent for a second request that loads their avatars before both are shown. Taps on a row's
 * friendship button pick invite, accept or remove from the row's status string. For each request
 * the matching reply subject is subscribed with take(1) before the interactor is called, and a
 * successful reply updates the row with that id and refreshes the view. The result list, the
 * avatar map and a flag recording any friendship change are shared across these flows.
 * passInjections must run first, since the schedulers and sound manager it sets are lateinit.
 */
package com.belletix.modules.searchusername.presenter

import android.view.View
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager
import co.uk.cyvenor.snatch.util.Utils
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.searchusername.SearchUsernameContracts
import com.belletix.modules.searchusername.interactor.SearchUsernameInteractor
import com.belletix.modules.searchusername.router.SearchUsernameRouter
import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.Snatcher
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

/**
 * The constructor's list is cleared and refilled in place, never reassigned, so whoever passed it
 * in holds the same object and sees every change.
 */
class SearchUsernamePresenter(private var searchSnatchersList : MutableList<Snatcher>)
    : BaseRxPresenter<SearchUsernameContracts.ViewInterface,
        SearchUsernameContracts.InteractorInterface,
        SearchUsernameContracts.PresenterRoutingInterface>(),
        SearchUsernameContracts.PresenterViewInterface {

    /**
     * Avatar lists keyed by a Long id, filled from the avatar reply and always cleared together
     * with searchSnatchersList.
     */
    private var searchSnatchersAvatarList       = hashMapOf<Long, List<AvatarItem>>()

    /**
     * Reading any of these lateinit fields before passInjections throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jobScheduler           : Scheduler
    private lateinit var uiScheduler            : Scheduler
    private lateinit var sfxManager             : SfxManager

    // Set once a friendship changed here, so the friend list gets updated on close
    private var updateFriendListInNearbySnatchers = false

    override fun passInjections(jobScheduler:Scheduler, uiScheduler:Scheduler, sfxManager: SfxManager) {
        this.jobScheduler   = jobScheduler
        this.uiScheduler    = uiScheduler
        this.sfxManager     = sfxManager
    }

    override fun createInteractor(): SearchUsernameContracts.InteractorInterface            = SearchUsernameInteractor()
    override fun createRouting(): SearchUsernameContracts.PresenterRoutingInterface         = SearchUsernameRouter()

    /**
     * Each string from searchObserver starts a new search round, while a string from
     * noTextObserver only asks the view to hide text.
     */
    override fun setTextObservable(searchObserver:Observable<String>, noTextObserver:Observable<String>) {
        searchObserver.subscribe { getSearchUsernames(it) }
        noTextObserver.subscribe { this.getView()?.hideText() }
    }

    /**
     * Empties both collections before the refresh, so the view redraws with no rows.
     */
    override fun clearSearch() {
        this.searchSnatchersList.clear()
        this.searchSnatchersAvatarList.clear()
        this.getView()?.refreshRecyclerView()
    }

    /**
     * The reply listener is attached before searchUserByName is called, so the reply has a
     * subscriber waiting. take(1) means each call handles one reply.
     */
    private fun getSearchUsernames(name:String) {
        addSubscription(
                getInteractor().getSearchUsernameSubject().take(1)
                        .observeOn(uiScheduler)
                        .subscribe({
                            // A null reply or one with status false does nothing, so the view is
                            // not told. An empty result list goes to the failure path instead.
                            if (it != null && it.status) {
                                val snatcherList = it.data.searchSnatcherDtoList

                                if (snatcherList.isNotEmpty())
                                    // The converted snatchers are kept in the closure of
                                    // getFriendsAvatars until the avatar reply comes back.
                                    getFriendsAvatars(getRouting().convertDataToSnatcher(snatcherList))
                                else
                                    onFailedToGetSnatchers()
                            }
                        }, { it.printStackTrace() })
        )
        getInteractor().searchUserByName(name)
    }

    /**
     * Second step of a search, with the same attach-then-request order as getSearchUsernames. A
     * null avatar reply drops the round and leaves the old results on screen.
     */
    private fun getFriendsAvatars(snatcherList: List<Snatcher>) {
        addSubscription(
                getInteractor().getFriendsAvatarSubject().take(1)
                        .observeOn(uiScheduler)
                        .subscribe({
                            if (it != null) onReceivedSearchUsernames(snatcherList, getRouting().getAvatarItemsAsMap(it.data))
                        }, { it.printStackTrace() })
        )
        getInteractor().friendsAvatars(getRouting().getListOfSnatcherIds(snatcherList))
    }

    /**
     * Replaces earlier results rather than adding to them. clearSearch empties both collections
     * and refreshes the view before the new data is copied in.
     */
    private fun onReceivedSearchUsernames(searchSnatchers: List<Snatcher>, avatarItemsMap : Map<Long, List<AvatarItem>>) {
        clearSearch()
        searchSnatchersList.addAll(searchSnatchers)
        searchSnatchersAvatarList.putAll(avatarItemsMap)

        getView()?.let {
            it.dismissLoadingAnimation()

            // showUi is called only while the recycler view is not VISIBLE, so it runs once per
            // screen, not once per search.
            if (it.getRecyclerViewVisibility() != View.VISIBLE)
                it.showUi()

            it.displaySearchUsers(searchSnatchersList, searchSnatchersAvatarList)
        }
    }

    /**
     * The toast is skipped when routing has no context, but the loading animation is still
     * dismissed.
     */
    private fun onPerformFriendAction(message: String) {
        getView()?.dismissLoadingAnimation()

        getRouting().getRelatedContext()?.let { ToastsManager.toast(message, it) }
    }

    private fun onFailedToGetSnatchers() {
        searchSnatchersList.clear()
        searchSnatchersAvatarList.clear()
        getView()?.showErrorSearchingForUsers()
    }

    /**
     * The view's friend list is updated only if some friendship action succeeded while this screen
     * was open.
     */
    override fun onCloseClicked() {
        sfxManager.playSfxXButton()

        if (updateFriendListInNearbySnatchers)
            getView()?.updateFriendList(updateFriendListInNearbySnatchers)

        getRouting().closeSearchUsernameFragment()
    }

    /**
     * The loading animation is shown first, and each branch leads to a dismiss. For example,
     * "pending" goes to accept, "active" to remove, and "requested" only dismisses. Any other
     * value, including "refused" set after a removal, goes to invite.
     */
    override fun onChangeFriendshipStatusButtonClicked(position: Int, searchSnatcher: Snatcher) {
        getView()?.showLoadingAnimation()

        when (searchSnatcher.isFriend()) {
            "requested" -> getView()?.dismissLoadingAnimation()
            "pending"   -> onAcceptFriendClicked(position, searchSnatcher.id)
            "active"    -> onRemoveFriendClicked(position, searchSnatcher.id)
            else        -> onInviteToFriendClicked(position, searchSnatcher.id)
        }
    }

    /**
     * Two listeners are attached before sendFriendRequest: one for the normal reply and one for
     * the error subject. Each takes a single item.
     */
    private fun onInviteToFriendClicked(position: Int, snatcherId: Long) {
        // take(1) ends this subscription after the first reply. It has no error handler, so an
        // error raised on the stream is not handled here.
        addSubscription(
                getInteractor().getFriendInviteSubject().take(1)
                        .subscribeOn(jobScheduler)
                        .observeOn(uiScheduler)
                        .subscribe({
                            if (it != null && it.status) {
                                // The row for the tapped snatcher id is changed in place. A new
                                // search may have replaced the list, so the row is looked up by id.
                                searchSnatchersList.firstOrNull { s -> s.id == snatcherId }?.setFriend("requested")
                                refreshRecyclerView()

                                getRouting().getRelatedContext()?.let{
                                    onPerformFriendAction(it.getString(R.string.search_username_invitation_sent_toast))
                                }
                            } else {
                                getRouting().getRelatedContext()?.let {
                                    onFailedToPerformFriendAction(it.getString(R.string.snatcher_accept_invitation_error))
                                }
                            }
                        })
        )

        // Errors are listened to on a separate subject. This chain uses Schedulers.io and the
        // Android main thread directly, not the injected jobScheduler and uiScheduler.
        addSubscription(
                getInteractor().getFriendInviteErrorSubject()
                        .subscribeOn(Schedulers.io())
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Errors other than HttpException always give the generic invitation
                            // error toast.
                            if (it is HttpException) {
                                // The error body is read inside try. If reading fails, the
                                // failure is only logged and the loading animation stays shown.
                                try {
                                    val responseError = Utils.extractResponseError(it.response().errorBody())

                                    // A null parsed error gives the generic invitation error.
                                    if (responseError != null) {
                                        onFailedToPerformFriendAction(responseError.error.message)
                                    } else {
                                        getRouting().getRelatedContext()?.let {
                                            onFailedToPerformFriendAction(it.getString(R.string.snatcher_accept_invitation_error))
                                        }
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e.localizedMessage)
                                }
                            } else {
                                getRouting().getRelatedContext()?.let {
                                    onFailedToPerformFriendAction(it.getString(R.string.snatcher_accept_invitation_error))
                                }
                            }
                        })
        )
        // Sent only after both listeners exist, so either reply has a subscriber.
        getInteractor().sendFriendRequest(snatcherId)
    }

    /**
     * Same pattern as invite, but with no error-subject listener. On success the row with this id
     * becomes "active", so a later tap on it goes to remove.
     */
    private fun onAcceptFriendClicked(position: Int, snatcherId: Long) {
        // take(1) ends this subscription after the first reply, so each tap listens for one reply
        // only.
        addSubscription(
                getInteractor().getFriendAcceptSubject().take(1)
                        .subscribeOn(jobScheduler)
                        .observeOn(uiScheduler)
                        .subscribe({
                            if (it != null && it.status) {
                                searchSnatchersList.firstOrNull { s -> s.id == snatcherId }?.setFriend("active")
                                refreshRecyclerView()

                                getRouting().getRelatedContext()?.let{
                                    onPerformFriendAction(it.getString(R.string.search_username_friend_accept_toast))
                                }
                            } else {
                                getRouting().getRelatedContext()?.let {
                                    onFailedToPerformFriendAction(it.getString(R.string.snatcher_accept_invitation_error))
                                }
                            }
                        })
        )

        // Sent after the listener is attached, in the same order as the other actions.
        getInteractor().acceptFriendRequest(snatcherId)
    }

    /**
     * After "refused" is written, the when in onChangeFriendshipStatusButtonClicked falls to its
     * else branch, so the next tap on this row sends an invite.
     */
    private fun onRemoveFriendClicked(position: Int, snatcherId: Long) {
        // take(1) ends this subscription after the first reply, like the accept stream. It has no
        // error handler. The reply writes "refused" on the row with the tapped snatcher id.
        addSubscription(
                getInteractor().getFriendRemoveSubject().take(1)
                        .subscribeOn(jobScheduler)
                        .observeOn(uiScheduler)
                        .subscribe({
                            if (it != null && it.status) {
                                searchSnatchersList.firstOrNull { s -> s.id == snatcherId }?.setFriend("refused")
                                refreshRecyclerView()

                                getRouting().getRelatedContext()?.let{
                                    onPerformFriendAction(it.getString(R.string.search_username_friend_removed_toast))
                                }
                            } else {
                                getRouting().getRelatedContext()?.let {
                                    onFailedToPerformFriendAction(it.getString(R.string.snatcher_accept_invitation_error))
                                }
                            }
                        })
        )

        getInteractor().removeFromFriends(snatcherId)
    }

    /**
     * Called only after a successful friendship reply. It sets the flag that onCloseClicked reads,
     * and the flag is never reset while the presenter lives.
     */
    private fun refreshRecyclerView() {
        updateFriendListInNearbySnatchers = true

        getView()?.refreshRecyclerView()
        getView()?.dismissLoadingAnimation()
    }

    /**
     * A null message still dismisses the loading animation but shows no toast. A missing context
     * does the same.
     */
    private fun onFailedToPerformFriendAction(message: String?) {
        getView()?.dismissLoadingAnimation()

        message?.let { reason -> getRouting().getRelatedContext()?.let { ToastsManager.toast(reason, it) }}
    }

    /**
     * Touching the list hides the soft keyboard. Creating the view shows it, so typing can start
     * at once.
     */
    override fun onTouchRecyclerView()  = getRouting().hideSoftKeyboard()
    override fun onViewCreated()        = getRouting().showSoftKeyboard()
}
