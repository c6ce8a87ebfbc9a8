/*
 * Defines the four roles of the settings screen and the calls that pass between them. The view
 * only receives switch states, the version text and a request to show the delete-account dialog.
 * The presenter receives every user event. It sends switch changes and deletion to the interactor,
 * and navigation, logout and data clearing to the routing. Both presenter and interactor get the
 * sound and user services through passInjection rather than building them.
 */
package com.belletix.modules.settings

import android.widget.CompoundButton

import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.services.user.UserService

import io.reactivex.Single

interface SettingsContracts {
    interface ViewInterface : MvpView {
        fun setMusicSwitch(checked: Boolean)
        fun setAnimationSwitch(checked: Boolean)
        fun setSoundEffectSwitch(checked: Boolean)
        fun setVibrateSwitch(checked: Boolean)
        fun showAppVersion(version: String)
        fun showDeleteAccountDialog()
    }

    interface PresenterViewInterface: MvpPresenter<ViewInterface> {
        fun passInjection(sfxManager: SfxManager, userService: UserService)
        fun onViewCreated()
        fun onLinkClicked(webUrl: String)
        fun onDeleteAccountClicked()
        fun onConfirmDeleteAccountClicked()
        fun onSwitchClicked(switchButton: CompoundButton, checked: Boolean)
        fun onResetTutorialTipsClicked()
        fun onLogOutClicked()
        fun onCloseClicked()
        fun onResume()
        fun onDestroy()
    }

    interface InteractorInterface : ViperRxInteractor {
        fun passInjection(sfxManager: SfxManager, userService: UserService)
        fun updateSettings(switchButton: CompoundButton, checked: Boolean)
        /**
         * Returns a deferred Single, so nothing is sent until a caller subscribes to it.
         */
        fun deleteUser(): Single<ResponseGenericSingleData<Void>>
    }

    interface PresenterRoutingInterface : ViperRxRouting<MainActivity> {
        fun openWeb(webUrl: String)
        fun showLogOutDialog()
        fun logOut()
        fun deleteAllUserData()
        fun resetTutorialTips()
        fun closeSettingsFragment()
        fun discardCustomTabs()
    }
}
