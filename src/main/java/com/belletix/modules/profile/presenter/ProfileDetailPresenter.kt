/*
 * Runs the player profile screen: it loads one player's user record and experience data through
 * the interactor, turns them into view models for the view, and handles the invite, remove, accept
 * and reject friend actions. The player is the "snatcher_id" long from the bundle args, or the
 * injected current user when there are no args. passInjection must run before onStart, onStop or
 * any load, because the schedulers, analytics, sound manager and user are lateinit. Each friend
 * action subscribes to the interactor's result subject first and only then sends the request. The
 * two flags pick what the shared friend button does, and onStart saves the timestamp that onStop
 * turns into a viewing duration.
 */
package com.belletix.modules.profile.presenter

import android.content.Context
import android.os.Bundle
import android.view.View

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager
import co.uk.cyvenor.snatch.model.api.ResponseSnatcher
import co.uk.cyvenor.snatch.util.Utils

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.map.interactor.GameCurveManager
import com.belletix.modules.profile.ProfileDetailContracts
import com.belletix.modules.profile.ProfileDetailContracts.InteractorInterface
import com.belletix.modules.profile.ProfileDetailContracts.PresenterRoutingInterface
import com.belletix.modules.profile.ProfileDetailContracts.UserViewModel
import com.belletix.modules.profile.ProfileDetailContracts.ViewInterface
import com.belletix.modules.profile.ProfileDetailContracts.XPViewModel
import com.belletix.modules.profile.entity.Experience
import com.belletix.modules.profile.interactor.ProfileDetailInteractor
import com.belletix.modules.profile.router.ProfileDetailRouter
import com.belletix.services.friends.FriendRepository
import com.belletix.services.profiledetails.ProfileDetailsService
import com.belletix.services.profiledetails.mapper.ExperienceDtoToExperienceMapper
import com.belletix.statistic.Analytics
import com.belletix.statistic.AnalyticsEvents
import com.belletix.statistic.AnalyticsParameters
import com.belletix.statistic.AnalyticsValues
import com.belletix.utils.FragmentManagerUtils

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import timber.log.Timber

/**
 * The presenter reaches its view, interactor and routing through the base class; each of them
 * comes from the create methods below.
 */
class ProfileDetailPresenter(bundle: Bundle?)
      : BaseRxPresenter<ViewInterface, InteractorInterface, PresenterRoutingInterface>(bundle),
        ProfileDetailContracts.PresenterViewInterface,
        ProfileDetailContracts.PresenterInteractorInterface {


	/**
	 * True means the shared friend button sends an invitation, and false means it removes the
	 * friend. It is cleared by a loaded "active" friendship or a successful accept, and set again
	 * after a successful removal.
	 */
	private var inviteFriendButton = true
	/**
	 * Set by a loaded "requested" friendship or by a successful invitation.
	 */
	private var invitationAlreadySent = false

	/**
	 * These are filled only by passInjection, so reading any of them earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var jobScheduler: Scheduler
	private lateinit var uiScheduler: Scheduler
	private lateinit var analytics: Analytics
	private lateinit var sfxManager: SfxManager
	private lateinit var user: User

	override fun createInteractor(): InteractorInterface {
		return ProfileDetailInteractor()
	}

	override fun createRouting(): PresenterRoutingInterface {
		return ProfileDetailRouter()
	}

	override fun onStart() {
		analytics.saveCurrentTimestamp()

		// Avatar updates are listened for only on the user's own profile; on another player's
		// profile no subscription is made.
		if (isCurrentUserDetails())
			addSubscription(interactor.getAvatarChangedSubject()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe {
						onUserUpdatedAvatar()
					})
	}

	override fun onStop() {
		val params = HashMap<String, String>()

		// The duration is milliseconds since onStart saved the timestamp; for example, a stop 5000
		// ms after start logs "5000".
		params[AnalyticsParameters.DURATION] = (System.currentTimeMillis() - analytics.savedTimestamp).toString()

		if (args != null) {
			// With args present but no "snatcher_id" key, Bundle.getLong returns 0, which is then
			// logged as the item id.
			params[AnalyticsParameters.ITEM_ID] = args!!.getLong("snatcher_id").toString()
		} else {
			params[AnalyticsParameters.ITEM_ID] = user.userID.toString()
		}

		params[AnalyticsParameters.ITEM_CATEGORY] = AnalyticsValues.CATEGORY_PLAYER
		analytics.logEvent(AnalyticsEvents.VIEW_ITEM, params)
	}

	override fun passInjection(profileDetailsService: ProfileDetailsService,
	                           jobScheduler: Scheduler,
	                           uiScheduler: Scheduler,
	                           analytics: Analytics,
	                           sfxManager: SfxManager,
	                           user: User,
	                           fragmentManagerUtils: FragmentManagerUtils) {
		// The service goes to the interactor and the fragment utilities go to routing, so network
		// calls and navigation stay out of the presenter.
		interactor.passInjection(
				profileDetailsService
		)

		routing.passInjection(fragmentManagerUtils)

		this.jobScheduler = jobScheduler
		this.uiScheduler = uiScheduler
		this.analytics = analytics
		this.sfxManager = sfxManager
		this.user = user
	}


	private fun onUserUpdatedAvatar() {
		view?.updateAvatarView()
	}

	private fun isCurrentUserDetails(): Boolean {
		// Returns true when there are no args, or when the arg id equals the current user's id;
		// with user 42, an arg of 42 gives true and 43 gives false.
		if (args != null) {
			if (user.userID != args!!.getLong("snatcher_id")) {
				return false
			}
		}

		return true
	}

	override fun loadUserData() {
		// The user and XP requests run independently on the job scheduler and deliver on the UI
		// scheduler, so either panel can fill or fail without the other.
		val playerId: Long
		if (args != null) {
			playerId = args!!.getLong("snatcher_id")
		} else {
			playerId = user.userID
		}

		addSubscription(interactor.getUserData(playerId)
				.subscribeOn(jobScheduler)
				.observeOn(uiScheduler)
				.subscribe({ response ->
					if (response.isSuccessful && response.body()?.data != null) {
						// A response that is not successful or has no data is ignored here, and so
						// is a result that arrives after the context is detached.
						if (routing.relatedContext != null) {
							updateUserOnFragment(createUserViewModel(response.body()?.data))
						}
					}

				}, { throwable ->
					if (routing.relatedContext != null) {
						// On error the view gets the placeholder model with dashes, then a toast
						// with the error text.
						view?.updateUserViewModel(createUserViewModel(null))
						onFailedToGetData(throwable.localizedMessage)
					}

					Timber.e("getUserData call completed %s", throwable)

				}))

		addSubscription(interactor.getXPData(playerId)
				.subscribeOn(jobScheduler)
				.observeOn(uiScheduler)
				.subscribe({ response ->
					if (response.isSuccessful && response.body()?.data != null) {
						if (routing.relatedContext != null) {
							// The !! here relies on the null check of data just above; the mapper
							// turns the DTO into the Experience entity that createXPViewModel
							// reads.
							view?.updateXPViewModel(createXPViewModel(ExperienceDtoToExperienceMapper.transformExperienceDtoToExperience(response.body()!!.data)))
						}
					}
				}, { throwable ->
					if (routing.relatedContext != null) {
						view?.updateXPViewModel(createXPViewModel(null))
						onFailedToGetData(throwable.localizedMessage)
					}

					Timber.e("getXPData call completed %s", throwable)
				}))
	}

	private fun updateUserOnFragment(userViewModel: UserViewModel) {
		// Only "active" and "requested" change a flag; any other status leaves both flags as they
		// were.
		when (userViewModel.friendship) {
			"active" -> inviteFriendButton = false
			"requested" -> invitationAlreadySent = true
		}

		view?.updateUserViewModel(userViewModel)
	}

	/**
	 * UI CALLS
	 */
	override fun onEditAvatarClicked() {
		if (isCurrentUserDetails())
			routing.showAvatarEditor()
	}

	override fun onMyDetailsClicked() {
		routing.showMyDetails()
	}

	override fun onCloseScreenClicked() {
		sfxManager.playSfxXButton()
		routing.closeProfileDetail()
	}

	override fun onInviteRemoveFriendClicked() {
		// The button's meaning comes from inviteFriendButton, so a tap after a loaded "active"
		// friendship removes the friend.
		if (inviteFriendButton) {
			onInviteToFriendClicked()
		} else {
			onRemoveFromFriendClicked()
		}
	}

	private fun onInviteToFriendClicked() {
		// Without args there is no target id, so the tap does nothing.
		if (args != null) {
			view?.showLoadingAnimation()

			addSubscription(interactor.getFriendInviteSubject().take(1)
					.subscribeOn(jobScheduler)
					.observeOn(uiScheduler)
					.subscribe {
						// Each tap subscribes again to the same subject; take(1) ends the
						// listener after its reply.
						if (it != null && it.status) {
							invitationAlreadySent = true
							onFriendActionDone("requested")
						} else {
							if (routing.relatedContext != null) {
								onFailedToDoRequests(routing.relatedContext?.getString(R.string.snatcher_accept_invitation_error))
							}
						}
					})

			// Error handling stays apart from the result subject; take(1) also ends this listener
			// after its first error.
			addSubscription(interactor.getFriendInviteErrorSubject()
					.subscribeOn(Schedulers.io())
					.take(1)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({
						if (it is HttpException) {
							try {
								// An HttpException's error body is parsed for a server message,
								// and a parse that throws falls through to the generic invitation
								// error.
								val convertedError = Utils.extractResponseError(it.response().errorBody())

								// A body that parses to null gives the generic invitation error.
								if (convertedError != null) {
									onFailedToDoRequests(convertedError.error.message)
								} else if (routing.relatedContext != null) {
									onFailedToDoRequests(routing.relatedContext?.getString(R.string.snatcher_accept_invitation_error))
								}
							} catch (e: Exception) {
								if (routing.relatedContext != null) {
									onFailedToDoRequests(routing.relatedContext?.getString(R.string.snatcher_accept_invitation_error))
								}

								Timber.e(e.localizedMessage)
							}
						} else {
							if (routing.relatedContext != null) {
								onFailedToDoRequests(routing.relatedContext?.getString(R.string.snatcher_accept_invitation_error))
							}
						}
					}))


			// The request is sent only after both listeners are subscribed, so they are in place
			// when its result is emitted.
			interactor.sendFriendRequest(args!!.getLong("snatcher_id"))
		}
	}

	private fun onRemoveFromFriendClicked() {
		if (args != null) {
			view?.showLoadingAnimation()

			addSubscription(interactor.getFriendRemoveSubject().take(1)
					.subscribeOn(jobScheduler)
					.observeOn(uiScheduler)
					.subscribe {
						if (it != null && it.status) {
							// Restores the invite flag, so the button sends an invitation again
							// after a successful removal.
							inviteFriendButton = true
							// The view receives "blocked" as the new status after a removal.
							onFriendActionDone("blocked")
						} else {
							if (routing.relatedContext != null) {
								onFailedToDoRequests(routing.relatedContext?.getString(R.string.snatcher_accept_invitation_error))
							}
						}
					})

			interactor.removeFromFriends(args!!.getLong("snatcher_id"))
		}
	}

	override fun onAcceptFriendInvitationClicked() {
		if (args != null) {
			view?.showLoadingAnimation()

			addSubscription(interactor.getFriendAcceptSubject().take(1)
					.subscribeOn(jobScheduler)
					.observeOn(uiScheduler)
					.subscribe {
						if (it != null && it.status) {
							// After accepting, the shared button removes the friend instead of
							// inviting.
							inviteFriendButton = false
							onFriendActionDone("active")
						} else {
							if (routing.relatedContext != null) {
								onFailedToDoRequests(routing.relatedContext?.getString(R.string.snatcher_accept_invitation_error))
							}
						}
					})

			interactor.acceptFriendRequest(args!!.getLong("snatcher_id"))
		}
	}

	override fun onRejectFriendInvitationClicked() {
		if (args != null) {
			view?.showLoadingAnimation()

			addSubscription(interactor.getFriendRejectSubject()
					.subscribeOn(jobScheduler)
					.observeOn(uiScheduler)
					.subscribe {
						if (it != null && it.status) {
							// The view receives "refused" as the new status after a rejection.
							onFriendActionDone("refused")
						} else {
							if (routing.relatedContext != null) {
								onFailedToDoRequests(routing.relatedContext?.getString(R.string.snatcher_accept_invitation_error))
							}
						}
					})

			interactor.rejectFriendRequest(args!!.getLong("snatcher_id"))
		}
	}


	private fun onFriendActionDone(friendshipStatus: String) {
		// The loading spinner shown at the start of the action is always dismissed before the
		// buttons change.
		view?.dismissLoadingAnimation()
		view?.updateFriendStatusButtons(friendshipStatus)
	}

	private fun onFailedToDoRequests(message: String?) {
		view?.dismissLoadingAnimation()

		// A null message only dismisses the loading spinner and shows no toast.
		if (message != null) {
			routing.relatedContext?.let { ToastsManager.toast(message, it as Context) }
		}
	}

	private fun onFailedToGetData(reason: String): Unit {
		// The toast appears only while routing still holds a context.
		routing.relatedContext?.let { ToastsManager.toast(reason, it as Context) }
	}

	override fun createUserViewModel(snatcher: ResponseSnatcher?): UserViewModel {
		val userViewModel = UserViewModel()

		// Without an attached context the model is returned with its default values, neither
		// filled nor dashed.
		if (routing.isContextAttached()) {
			if (snatcher != null) {
				// A user id that matches the snatcher's id marks the profile as the viewer's own,
				// whether or not args were given.
				userViewModel.isCurrentUserProfile = (snatcher.id == user.userID)

				userViewModel.userId = snatcher.id
				userViewModel.username = snatcher.username
				// Counts are stored as strings, which lets the null case use "-".
				userViewModel.collected = snatcher.collected.toString()
				userViewModel.snatched = snatcher.snatched.toString()
				userViewModel.lost = snatcher.lost.toString()
				// This is the friendship string that updateUserOnFragment matches against "active"
				// and "requested".
				userViewModel.friendship = FriendRepository.checkIsFriendRecevied(snatcher.friendshipStatus)
			} else {
				userViewModel.userId = 0
				userViewModel.username = "-"
				userViewModel.collected = "-"
				userViewModel.snatched = "-"
				userViewModel.lost = "-"
			}
		}

		return userViewModel
	}

	override fun createXPViewModel(entity: Experience?): XPViewModel {
		val xpViewModel = XPViewModel()

		if (entity != null && routing.isContextAttached()) {
			xpViewModel.visibility = View.VISIBLE

			xpViewModel.level = entity.xpLevel
			xpViewModel.totalXp = entity.totalXp
			xpViewModel.previousXpThreshold = entity.previousThreshold
			xpViewModel.nextXpThreshold = entity.nextThreshold
			// Progress is the fraction of the current level already earned; total 150 with
			// thresholds 100 and 200 gives 50 / 100 = 0.5. Converting to Float keeps the fraction
			// instead of an integer quotient of 0.
			xpViewModel.progress = ((entity.totalXp - entity.previousThreshold).toFloat() / (entity.nextThreshold - entity.previousThreshold).toFloat())

			// The title depends on the player's level and on the highest level reported by
			// GameCurveManager.
			val levelTitle = GameCurveManager.levelTitle(entity.xpLevel, routing.relatedContext as Context, GameCurveManager.getMaxXPLevel())

			xpViewModel.levelDescription = routing.relatedContext!!.getString(R.string.level_description, entity.xpLevel, levelTitle)
			xpViewModel.xpDescription = routing.relatedContext!!.getString(R.string.xp_description, entity.totalXp, entity.nextThreshold)


			// The slot and distance limits come from the application-wide config manager, and
			// GameCurveManager scales them by level.
			val configManager = SnatchApplication.getInstance().configManager
			val maxParcelSlots = configManager.slotsParcels

			val xpSnatchCount = GameCurveManager.snatchLimit(entity.xpLevel, maxParcelSlots)
			// The string concatenation turns the count into display text.
			xpViewModel.snatchLimit = "" + xpSnatchCount

			val xpParcelCount = GameCurveManager.pickupParcelLimit(entity.xpLevel, maxParcelSlots)
			xpViewModel.pickupLimit = "" + xpParcelCount

			val pickupDistance = GameCurveManager.pickupDistance(entity.xpLevel, configManager.maxCollectDistance)
			xpViewModel.snatchDistance = routing.relatedContext!!.getString(R.string.closest_distance_m, pickupDistance)

		} else {
			// With no entity or no context the XP panel is hidden but keeps its layout space, with
			// zeros and dashes in its fields.
			xpViewModel.visibility = View.INVISIBLE
			xpViewModel.level = 0
			xpViewModel.totalXp = 0
			xpViewModel.previousXpThreshold = 0
			xpViewModel.nextXpThreshold = 0
			xpViewModel.levelDescription = null
			xpViewModel.xpDescription = ""

			xpViewModel.snatchDistance = "-"
			xpViewModel.snatchLimit = "-"
			xpViewModel.pickupLimit = "-"
		}

		return xpViewModel
	}
}
