/*
 * Defines the contracts that link the profile-detail screen's view, presenter, interactor and
 * router, plus the mutable view models the presenter fills for the view. The presenter takes its
 * collaborators through passInjection and asks the interactor for user and XP data as Single
 * network responses. It turns the results into view models with createUserViewModel and
 * createXPViewModel and pushes them to the view. Friend actions return nothing: their outcomes
 * arrive later on PublishSubjects. A PublishSubject replays nothing, so a subscriber attached
 * after an emission misses it.
 */
package com.belletix.modules.profile

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseSnatcher
import co.uk.cyvenor.snatch.model.api.ResponseStatus

import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.ViperPresenter
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.modules.profile.entity.Experience
import com.belletix.services.profiledetails.ProfileDetailsService
import com.belletix.services.profiledetails.model.ExperienceDto
import com.belletix.statistic.Analytics
import com.belletix.utils.FragmentManagerUtils

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import retrofit2.Response

interface ProfileDetailContracts {

    interface PresenterViewInterface : ViperPresenter<ViewInterface> {
        fun onStart()
        fun onStop()
        /**
         * Collaborators arrive through this call rather than a constructor, so it has to be made
         * before any method that uses them.
         */
        fun passInjection(profileDetailsService: ProfileDetailsService,
                          jobScheduler: Scheduler,
                          uiScheduler: Scheduler,
                          analytics: Analytics,
                          sfxManager: SfxManager,
                          user: User,
                          fragmentManagerUtils: FragmentManagerUtils)
        fun loadUserData()
        fun onCloseScreenClicked()
        fun onEditAvatarClicked()
        fun onMyDetailsClicked()
        fun onAcceptFriendInvitationClicked()
        fun onRejectFriendInvitationClicked()
        fun onInviteRemoveFriendClicked()
    }

    interface ViewInterface: MvpView {
        fun updateAvatarView()
        fun showLoadingAnimation()
        fun dismissLoadingAnimation()
        /**
         * The status is a plain String, the same type as UserViewModel.friendship.
         */
        fun updateFriendStatusButtons(friendStatus: String)
        fun updateUserViewModel(viewModel: UserViewModel)
        fun updateXPViewModel(viewModel: XPViewModel)
    }

    interface InteractorInterface : ViperRxInteractor {
        fun passInjection(profileDetailsService: ProfileDetailsService)
        /**
         * The Retrofit Response is wrapped rather than unwrapped, so an HTTP error code comes
         * through as a successful emission and callers must check it. Only transport failures
         * reach onError.
         */
        fun getUserData(snatcherId: Long): Single<Response<ResponseGenericSingleData<ResponseSnatcher>>>
        fun getXPData(snatcherId: Long): Single<Response<ResponseGenericSingleData<ExperienceDto>>>
        /**
         * Emits Any, so subscribers learn only that an avatar change happened, not what changed.
         */
        fun getAvatarChangedSubject(): PublishSubject<Any>
        fun getFriendInviteSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>>
        fun getFriendAcceptSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>>
        fun getFriendRejectSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>>
        fun getFriendRemoveSubject(): PublishSubject<ResponseGenericSingleData<ResponseStatus>>
        /**
         * Throwables travel here as ordinary items rather than through onError, so a failure does
         * not terminate the subject.
         */
        fun getFriendInviteErrorSubject(): PublishSubject<Throwable>
        /**
         * These calls return Unit, and their results are delivered only through the subjects
         * above.
         */
        fun sendFriendRequest(snatcherId: Long)
        fun acceptFriendRequest(snatcherId: Long)
        fun rejectFriendRequest(snatcherId: Long)
        fun removeFromFriends(snatcherId: Long)
    }

    interface PresenterInteractorInterface : ViperPresenterForInteractor<InteractorInterface> {
        /**
         * Both parameters are nullable, so an implementation must still build a view model when no
         * data is given.
         */
        fun createUserViewModel(snatcher: ResponseSnatcher?): UserViewModel
        fun createXPViewModel(entity: Experience?): XPViewModel
    }

    interface PresenterRoutingInterface : ViperRxRouting<AppCompatActivity> {
        /**
         * The router needs only the fragment helper, unlike the presenter's much wider injection.
         */
        fun passInjection(fragmentManagerUtils: FragmentManagerUtils)
        fun closeProfileDetail()
        fun showMyDetails()
        fun showAvatarEditor()
        fun updateCollectionRadius()
    }

    /**
     * The defaults are userId 0, every text field null and isCurrentUserProfile false, so the view
     * has to cope with unset values. The snatched, collected and lost counts are held as display
     * strings.
     */
    class UserViewModel {
        var userId: Long = 0L
        var title: String? = null
        var username: String? = null
        var snatched: String? = null
        var collected: String? = null
        var lost: String? = null
        var isCurrentUserProfile: Boolean = false
        var friendship: String? = null
    }

    /**
     * The limits and the snatch distance are kept as preformatted strings, while the XP figures
     * and level stay numeric.
     */
    class XPViewModel {
        var totalXp: Int = 0
        var level: Int = 0
        var nextXpThreshold: Int = 0
        var previousXpThreshold: Int = 0
        var progress: Float = 0f
        var xpDescription: String? = null
        var levelDescription: String? = null
        var snatchLimit: String? = null
        var pickupLimit: String? = null
        var snatchDistance: String? = null
        var visibility: Int = 0
    }
}
