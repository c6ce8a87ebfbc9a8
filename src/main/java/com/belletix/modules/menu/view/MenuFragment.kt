/*
 * Shows a menu screen with counts of active and secured parcels, coins and diamonds, and forwards
 * every tap to a presenter. Dagger fills the injected fields in onAttach, and onViewCreated hands
 * them to the presenter before calling presenter.onViewCreated. The presenter then drives the
 * screen through the contract methods: it sets the counts, shows or hides the secured row, and
 * adds and shows tutorial tips. The presenter refreshes on each resume and is told on each pause,
 * while a scroll listener hides the current tip and is removed when the view is destroyed.
 */
package com.belletix.modules.menu.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.view.fontview.FontTextView

import com.helpshift.support.ApiConfig
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.data.viewmodel.parcel.ParcelViewModel
import com.belletix.modules.menu.MenuContracts
import com.belletix.modules.menu.presenter.MenuPresenter
import com.belletix.services.InventoryServices
import com.belletix.statistic.Analytics
import com.belletix.utils.FragmentManagerUtils
import com.belletix.utils.tutorial.Gravity
import com.belletix.utils.tutorial.Tip
import com.belletix.utils.tutorial.TutorialTipsManager
import com.belletix.viper.common.Layout

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

/**
 * onCreateView inflates this same layout id, so the two must be kept in step.
 */
@Layout(id = R.layout.fragment_menu)
class MenuFragment : ViperButterKnifeFragment<MenuContracts.ViewInterface, MenuContracts.PresenterViewInterface>(), MenuContracts.ViewInterface {

    /** Injections */
    @Inject
    lateinit var user: User
    @Inject
    lateinit var inventoryService: InventoryServices
    @Inject
    @field:Named("JobScheduler")
    lateinit var jobScheduler: Scheduler
    @Inject
    @field:Named("UIScheduler")
    lateinit var uiScheduler: Scheduler
    @Inject
    lateinit var helpshiftConfig: ApiConfig
    @Inject
    lateinit var sfxManager: SfxManager
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var parcelViewModel: ParcelViewModel
    @Inject
    lateinit var fragmentManagerUtils: FragmentManagerUtils

    /** Views */
    private val numOfActiveParcelsFontTextView by bindView<FontTextView>(R.id.fm_ftv_num_of_active_parcels)
    /**
     * bindView looks the view up lazily on first access, so these properties can only be read once
     * the fragment's view exists.
     */
    private val numOfSecuredParcelsFontTextView by bindView<FontTextView>(R.id.fm_ftv_num_of_secured_parcels)
    private val numOfDiamondsFontTextView by bindView<FontTextView>(R.id.fm_ftv_num_of_diamonds)
    private val numOfCoinsFontTextView by bindView<FontTextView>(R.id.fm_ftv_num_of_coins)
    private val activeParcelsDescriptionFontTextView by bindView<FontTextView>(R.id.fm_ftv_active_parcels_description)
    private val securedParcelsRelativeLayout by bindView<RelativeLayout>(R.id.fm_rl_secured_parcels)
    private val securedParcelsDescriptionTV by bindView<TextView>(R.id.fm_ftv_secured)
    private val activeParcelsDescriptionTV by bindView<TextView>(R.id.fm_ftv_active)
    private val scrollViewSV by bindView<ScrollView>(R.id.fm_sv_scrollview)

    /** Tooltips */
    private val tutorialTipsManager = TutorialTipsManager()
    /**
     * Kept so that onDestroyView can remove the exact listener instance that was added.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /** Lifecycle */
    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step or onViewCreated reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    /**
     * The order matters: passInjections must come before presenter.onViewCreated, because the
     * presenter gets its dependencies only through that call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pass Injections to Presenter (Dagger with MOViper)
        presenter.passInjections(
                user,
                inventoryService,
                jobScheduler,
                uiScheduler,
                helpshiftConfig,
                sfxManager,
                analytics,
                parcelViewModel,
                fragmentManagerUtils
        )

        // Inform Presenter that the ViewCreated
        presenter.onViewCreated()

        // Setup Views
        setupScrollView()
    }

    /**
     * A tree observer reports scroll changes anywhere in the view tree, not only in this
     * ScrollView, and each such change hides the current tip.
     */
    private fun setupScrollView() {
        val listener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                tutorialTipsManager.hideTip()
            }
        }
        scrollChangedListener = listener
        scrollViewSV.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    override fun onDestroyView() {
        // Unregistering here stops the listener, and with it this fragment, from being held by the
        // observer after the view is gone.
        scrollChangedListener?.let { scrollViewSV.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollChangedListener = null
        super.onDestroyView()
    }

    /**
     * Runs on every resume, including a return from another screen, so the counts are refreshed
     * each time the menu becomes visible.
     */
    override fun onResume() {
        super.onResume()

        // Call refresh in MenuFragment onResume
        presenter.refresh()
    }

    override fun onPause() {
        // The presenter is told first, while the fragment is still in its resumed state.
        presenter.onPause()
        super.onPause()
    }

    override fun createPresenter(): MenuContracts.PresenterViewInterface {
        val presenterViewInterface: MenuContracts.PresenterViewInterface = MenuPresenter()
        return presenterViewInterface
    }

    /** Secured Parcels */
    override fun showSecuredParcels() {
        // GONE also removes the row from layout, so a hidden row takes no space and receives no
        // taps.
        securedParcelsRelativeLayout.visibility = View.VISIBLE
    }

    override fun hideSecuredParcels() {
        securedParcelsRelativeLayout.visibility = View.GONE
    }

    /** Active Parcels */
    override fun setActiveParcelsClickable() {
        // These two methods change only the label's text and colour; the click binding on the
        // active-parcels row is not touched.
        activeParcelsDescriptionFontTextView.text = getString(R.string.fm_see_your_parcels)
        activeParcelsDescriptionFontTextView.setTextColor(resources.getColor(R.color.snatch_3_primary_tint))
    }

    override fun setActiveParcelsUnclickable() {
        activeParcelsDescriptionFontTextView.text = getString(R.string.fm_go_snatch_some_parcels)
        activeParcelsDescriptionFontTextView.setTextColor(resources.getColor(R.color.snatch_3_dark_primary_dark))
    }

    /** Interface */
    override fun setNumOfSecuredParcels(numOfSecuredParcels: Int) {
        // Each counter shows the plain decimal string, for example 12 becomes "12" and 0 becomes
        // "0", with no formatting or cap.
        numOfSecuredParcelsFontTextView.text = numOfSecuredParcels.toString()
    }

    override fun setNumOfActiveParcels(numOfActiveParcels: Int) {
        numOfActiveParcelsFontTextView.text = numOfActiveParcels.toString()
    }

    override fun setNumOfCoins(coins: Int) {
        numOfCoinsFontTextView.text = coins.toString()
    }

    override fun setNumOfDiamonds(diamonds: Int) {
        numOfDiamondsFontTextView.text = diamonds.toString()
    }

    /** Tutorial Tips */
    override fun hideTip() {
        tutorialTipsManager.hideTip()
    }

    override fun onTappedTip(tipResId: Int) {
        tutorialTipsManager.onTappedTip(tipResId)
    }

    override fun showNextTutorialTip() {
        tutorialTipsManager.showNextTip()
    }

    /**
     * This only adds a tip anchored below the active-parcels label; the tip is displayed through
     * the manager's showNextTip, which showNextTutorialTip calls.
     */
    override fun showActiveParcelsTutorialTip(tipResId: Int) {
        tutorialTipsManager.addTip(Tip(
                activeParcelsDescriptionTV,
                Gravity.Bottom,
                tipResId
        ))
    }

    /**
     * Same as the active-parcels tip, but anchored below the secured-parcels label, which sits
     * inside the row that hideSecuredParcels can hide.
     */
    override fun showSecuredParcelsTutorialTip(tipResId: Int) {
        tutorialTipsManager.addTip(Tip(
                securedParcelsDescriptionTV,
                Gravity.Bottom,
                tipResId
        ))
    }

    /** User Interaction */
    @OnClick(R.id.fm_iv_back)
    fun onCloseButtonClick() {
        // The click handlers hold no logic of their own; each passes the tap straight to the
        // matching presenter method.
        presenter.onCloseButtonClick()
    }

    @OnClick(R.id.fm_iv_help)
    fun onHelpClick() {
        presenter.onHelpClick()
    }

    @OnClick(R.id.fm_iv_history)
    fun onHistoryClick() {
        presenter.onHistoryClick()
    }

    @OnClick(R.id.fm_iv_settings)
    fun onSettingsClick() {
        presenter.onSettingsClick()
    }

    @OnClick(R.id.fm_rl_active_parcels)
    fun onActiveParcelsClick() {
        presenter.onActiveParcelsClick()
    }

    /**
     * This handler is bound to the same row that showSecuredParcels and hideSecuredParcels toggle.
     */
    @OnClick(R.id.fm_rl_secured_parcels)
    fun onSecuredParcelsClick() {
        presenter.onSecuredParcelsClick()
    }

    @OnClick(R.id.fm_rl_your_coins)
    fun onCoinsClick() {
        presenter.onCoinsClick()
    }

    @OnClick(R.id.fm_rl_leaderboards)
    fun onWinningsClick() {
        presenter.onWinningsClick()
    }

    @OnClick(R.id.fm_rl_prizes)
    fun onPrizesClick() {
        presenter.onPrizesClick()
    }

}
