/*
 * Turns settings switch changes into stored preferences and sends the account deletion request to
 * the user service. The presenter first hands over its dependencies through passInjection and then
 * forwards each switch event. The id of the switch view chooses which preference changes.
 */
package com.belletix.modules.settings.interactor

import android.widget.CompoundButton

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.controller.SettingsManager
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.settings.SettingsContracts
import com.belletix.services.user.UserService
import com.belletix.services.user.model.PrivacyAcceptedDto

import io.reactivex.Single

class SettingsInteractor : BaseRxInteractor(), SettingsContracts.InteractorInterface {

    /**
     * These are set only by passInjection, and because they are lateinit, reading either one
     * earlier throws.
     */
    private lateinit var sfxManager: SfxManager
    private lateinit var userService: UserService

    override fun passInjection(sfxManager: SfxManager, userService: UserService) {
        this.sfxManager = sfxManager
        this.userService = userService
    }

    override fun updateSettings(switchButton: CompoundButton, checked: Boolean) {
        // Without an application instance or its settings manager, the change is dropped and
        // nothing is saved.
        val settingsManager = SnatchApplication.getInstance()?.settingsManager ?: return

        // A switch whose id matches none of the four branches is ignored.
        when (switchButton.id) {
            R.id.sf_rb_sounds_effect -> {
                // The sound effect switch also updates the sound manager at once, with the flag
                // inverted: checked true gives setUserSfxDisabled(false) and stores ENABLED.
                settingsManager.setSoundEffectStatus(when (checked) {
                    true -> {
                        sfxManager.setUserSfxDisabled(false)
                        SettingsManager.SoundEffects.ENABLED
                    }
                    false -> {
                        sfxManager.setUserSfxDisabled(true)
                        SettingsManager.SoundEffects.DISABLED
                    }
                })
            }
            R.id.sf_rb_music -> {
                settingsManager.setMusicStatus(when (checked) {
                    true -> SettingsManager.MusicSetting.ENABLED
                    false -> SettingsManager.MusicSetting.DISABLED
                })
            }
            R.id.sf_rb_vibrate -> {
                settingsManager.setVibrateOnAttack(when (checked) {
                    true -> SettingsManager.VibrateOnAttack.ENABLED
                    false -> SettingsManager.VibrateOnAttack.DISABLED
                })
            }
            R.id.sf_rb_animation -> {
                settingsManager.setAnimationStatus(when (checked) {
                    true -> SettingsManager.AnimationSetting.ENABLED
                    false -> SettingsManager.AnimationSetting.DISABLED
                })
            }
        }
    }

    // Account deletion is requested by withdrawing the privacy consent
    override fun deleteUser(): Single<ResponseGenericSingleData<Void>> {
        // Returns the service's Single as it is, leaving threading and subscription to the caller.
        return userService.updatePrivacyAccepted(PrivacyAcceptedDto(privacyAccepted = false))
    }
}
