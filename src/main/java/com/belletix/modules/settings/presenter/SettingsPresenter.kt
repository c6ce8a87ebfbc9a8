/*
 * Drives the settings screen by turning each user event into a sound cue plus a call on the
 * routing, view or interactor. onViewCreated fills the four switches from the stored settings and
 * shows the app version, and switch changes go straight to the interactor. Account deletion takes
 * two steps: a dialog first, then a background request whose success clears local user data and
 * logs out. passInjection must run before any handler that plays a sound, because the sound
 * manager is lateinit.
 */
package com.belletix.modules.settings.presenter

import android.widget.CompoundButton

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.controller.SettingsManager
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.settings.SettingsContracts
import com.belletix.modules.settings.interactor.SettingsInteractor
import com.belletix.modules.settings.router.SettingsRouter
import com.belletix.services.user.UserService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsPresenter : BaseRxPresenter<SettingsContracts.ViewInterface, SettingsContracts.InteractorInterface, SettingsContracts.PresenterRoutingInterface>(), SettingsContracts.PresenterViewInterface {

    private lateinit var sfxManager: SfxManager

    /**
     * Becomes true on the first link click, and from then on every onResume plays the close-button
     * sound.
     */
    private var webPageOpened = false

    // <editor-fold desc="MVIPER Override">

    override fun createInteractor(): SettingsContracts.InteractorInterface {
        return SettingsInteractor()
    }

    override fun createRouting(): SettingsContracts.PresenterRoutingInterface {
        return SettingsRouter()
    }

    override fun onResume() {
        if (webPageOpened)
            sfxManager.playSfxXButton()
    }

    override fun onDestroy() {
        routing.discardCustomTabs()
    }

    // </editor-fold desc="MVIPER Override">

    override fun passInjection(sfxManager: SfxManager, userService: UserService) {
        // Forwards to the interactor, which must already exist, and then keeps the sound manager
        // for this presenter's own handlers.
        interactor.passInjection(sfxManager, userService)
        this.sfxManager = sfxManager
    }

    override fun onViewCreated() {
        setupCurrentSettings()
        // The version is formatted into the version_name string, and if the routing has no
        // context, no version is shown.
        routing.relatedContext?.resources?.getString(R.string.version_name, "2.6.0.137")?.let {
            view?.showAppVersion(it)
        }
    }

    private fun setupCurrentSettings() {
        // Each switch is checked only when its stored value equals ENABLED, and with no settings
        // manager the switches keep whatever state the view gave them.
        SnatchApplication.getInstance()?.settingsManager?.let {
            view?.setMusicSwitch(it.getMusicStatus() == SettingsManager.MusicSetting.ENABLED)
            view?.setSoundEffectSwitch(it.getSoundEffectStatus() == SettingsManager.SoundEffects.ENABLED)
            view?.setAnimationSwitch(it.getAnimationStatus() == SettingsManager.AnimationSetting.ENABLED)
            view?.setVibrateSwitch(it.getVibrateOnAttack() == SettingsManager.VibrateOnAttack.ENABLED)
        }
    }

    override fun onCloseClicked() {
        sfxManager.playSfxXButton()
        routing.closeSettingsFragment()
    }

    override fun onLogOutClicked() {
        sfxManager.playSfxMainMenuSettingsSelectLogOut()
        routing.showLogOutDialog()
    }

    override fun onResetTutorialTipsClicked() {
        sfxManager.playSfxMainMenuSettingsAnyButton()
        routing.resetTutorialTips()
    }

    override fun onLinkClicked(webUrl: String) {
        webPageOpened = true
        sfxManager.playSfxMainMenuSettingsAnyButton()
        routing.openWeb(webUrl)
    }

    override fun onDeleteAccountClicked() {
        view?.showDeleteAccountDialog()
    }

    override fun onConfirmDeleteAccountClicked() {
        // The request runs on an io thread and its result is handled on the main thread, where the
        // routing and the toast can be used.
        addSubscription(interactor.deleteUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    res?.let { onAccountDeleted() }
                }, {
                    // A failure leaves all local data in place and only reports the error with a
                    // toast.
                    it?.printStackTrace()
                    ToastsManager.toast(R.string.asc_account_deletion_failed)
                }))
    }

    private fun onAccountDeleted() {
        // Local user data is cleared before logOut is called.
        routing.deleteAllUserData()
        routing.logOut()
    }

    override fun onSwitchClicked(switchButton: CompoundButton, checked: Boolean) {
        interactor.updateSettings(switchButton, checked)
    }

    companion object {
        const val LINK_TERMS = "http://www.studio.example/terms"
        const val LINK_PRIVACY = "http://www.studio.example/privacy"
        const val LINK_FACEBOOK = "https://www.facebook.com/ExampleStudio"
        const val LINK_TWITTER = "https://twitter.com/examplestudio"
    }
}
