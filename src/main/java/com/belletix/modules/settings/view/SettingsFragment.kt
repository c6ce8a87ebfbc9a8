/*
 * Shows the settings screen and forwards each user action to a SettingsPresenter that it creates
 * itself, while the presenter pushes state back through the show and set methods. Dagger injects
 * sfxManager and userService in onAttach. onViewCreated hands them to the presenter before telling
 * it the view exists. Clicks and switch toggles are bound by ButterKnife annotations, link rows
 * pass fixed URLs, and kotterknife looks up views by id on first use.
 */
package com.belletix.modules.settings.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import butterknife.OnCheckedChanged
import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.dialogs.basedialog.BaseAlertDialog
import com.belletix.modules.settings.SettingsContracts
import com.belletix.modules.settings.presenter.SettingsPresenter
import com.belletix.services.user.UserService

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotterknife.bindView

class SettingsFragment : ViperButterKnifeFragment<SettingsContracts.ViewInterface, SettingsContracts.PresenterViewInterface>(),
        SettingsContracts.ViewInterface {

    /**
     * Filled by AndroidSupportInjection.inject in onAttach; as lateinit fields, they throw if read
     * before that.
     */
    @Inject lateinit var sfxManager: SfxManager
    @Inject lateinit var userService: UserService

    /**
     * Resolved from the fragment's view on first access, so these are usable only after the layout
     * is inflated.
     */
    private val versionTV: TextView by bindView(R.id.sf_tv_version)
    private val musicS: Switch by bindView(R.id.sf_rb_music)
    private val soundEffectS: Switch by bindView(R.id.sf_rb_sounds_effect)
    private val animationS: Switch by bindView(R.id.sf_rb_animation)
    private val vibrateS: Switch by bindView(R.id.sf_rb_vibrate)

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passed first so the presenter already holds the services when its onViewCreated runs.
        presenter.passInjection(sfxManager, userService)
        presenter.onViewCreated()
    }

    override fun createPresenter(): SettingsContracts.PresenterViewInterface {
        return SettingsPresenter()
    }

    override fun onAttach(context: Context?) {
        // Injection happens before super.onAttach, so the fields are set before any later
        // lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        // The presenter is told first, while the fragment has not yet torn itself down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showAppVersion(version: String) {
        versionTV.text = version
    }

    override fun setMusicSwitch(checked: Boolean) {
        // Changing isChecked here also fires the bound onCheckedChanged listener when the value
        // actually changes, so these setters can reach presenter.onSwitchClicked too.
        musicS.isChecked = checked
    }

    override fun setSoundEffectSwitch(checked: Boolean) {
        soundEffectS.isChecked = checked
    }

    override fun setAnimationSwitch(checked: Boolean) {
        animationS.isChecked = checked
    }

    override fun setVibrateSwitch(checked: Boolean) {
        vibrateS.isChecked = checked
    }

    override fun showDeleteAccountDialog() {
        // Confirming calls presenter.onConfirmDeleteAccountClicked; the cancel button has no
        // action.
        val dialog = BaseAlertDialog
                .newInstance(
                        getString(R.string.settings_delete_account_title),
                        getString(R.string.settings_delete_account_body),
                        getString(R.string.settings_delete_account),
                        getString(R.string.settings_delete_account_cancel),
                        { presenter.onConfirmDeleteAccountClicked() },
                        null
                )

        // The dialog is shown only while an activity is attached, and it is added with no tag.
        activity?.supportFragmentManager?.let {
            dialog.show(it,null)
        }
    }

    @OnClick(R.id.sf_rl_close)
    internal fun onCloseClicked() {
        presenter.onCloseClicked()
    }

    @OnClick(R.id.sf_tv_logout)
    internal fun onLogOutClicked() {
        presenter.onLogOutClicked()
    }

    @OnClick(R.id.sf_tv_tutorial)
    internal fun onResetTutorialClicked() {
        presenter.onResetTutorialTipsClicked()
    }

    /**
     * Each link row passes a fixed URL, and opening it is left to the presenter.
     */
    @OnClick(R.id.sf_rl_twitter)
    internal fun onTwitterLinkClicked() {
        presenter.onLinkClicked("https://twitter.com/exampleapp")
    }

    @OnClick(R.id.sf_rl_facebook)
    internal fun onFacebookLinkClicked() {
        presenter.onLinkClicked("https://www.facebook.com/ExampleApp")
    }

    @OnClick(R.id.sf_rl_tc)
    internal fun onTandCLinkClicked() {
        presenter.onLinkClicked("http://www.app.example/terms")
    }

    @OnClick(R.id.sf_rl_privacy)
    internal fun onPrivacyLinkClicked() {
        presenter.onLinkClicked("http://www.app.example/privacy")
    }

    @OnClick(R.id.sf_rl_delete_account)
    internal fun onDeleteAccountClicked() {
        presenter.onDeleteAccountClicked()
    }

    /**
     * One handler serves all four switches; the presenter tells them apart by the CompoundButton
     * passed in.
     */
    @OnCheckedChanged(R.id.sf_rb_music, R.id.sf_rb_sounds_effect, R.id.sf_rb_animation, R.id.sf_rb_vibrate)
    internal fun onCheckedChanged(switchButton: CompoundButton, checked: Boolean) {
        presenter.onSwitchClicked(switchButton, checked)
    }

}
