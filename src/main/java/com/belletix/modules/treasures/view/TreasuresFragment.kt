/*
 * Shows one treasure per page in a ViewPager, in a VIPER setup: the presenter drives the screen
 * through the ViewInterface methods and gets user actions back. In onAttach the fields are
 * injected, and onViewCreated then hands them to the presenter, installs the pager adapter and
 * only then tells the presenter the view exists. Page fragments report taps and likes through
 * TreasureActionsListener. Likes returned from the details screen are matched by id against a
 * local copy of the shown list.
 */
package com.belletix.modules.treasures.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ProgressBar

import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.treasuredetails.view.TreasureDetailsFragment
import com.belletix.modules.treasures.TreasuresContracts
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.modules.treasures.presenter.TreasuresPresenter
import com.belletix.modules.treasures.view.helpers.TreasureActionsListener
import com.belletix.modules.treasures.view.helpers.pagerhelpers.TreasurePageFragment
import com.belletix.modules.treasures.view.helpers.pagerhelpers.TreasuresPagerAdapter
import com.belletix.statistic.Analytics

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

/**
 * All treasures, one page each, opened from the menu. Tapping a page opens its details, where it
 * can be liked; the result comes back through onActivityResult.
 */
class TreasuresFragment : ViperButterKnifeFragment<TreasuresContracts.ViewInterface, TreasuresContracts.PresenterInterface>(),
        TreasuresContracts.ViewInterface, TreasureActionsListener {

    @Inject
    @field:Named("JobScheduler")
    lateinit var jobScheduler: Scheduler

    @Inject
    @field:Named("UIScheduler")
    lateinit var uiScheduler: Scheduler

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var sfxManager: SfxManager

    /**
     * bindView resolves lazily from the fragment's view on first access, so it works only once the
     * layout is inflated.
     */
    private val treasuresViewPager: ViewPager by bindView(R.id.ft_vp_treasures)
    private val loadingProgressBar: ProgressBar by bindView(R.id.ft_pb_loading)

    /**
     * Set in onViewCreated; as a lateinit, any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: TreasuresPagerAdapter
    /**
     * Copy of the last list shown, used only to look a treasure up by id in onActivityResult.
     */
    private val treasures = ArrayList<Treasure>()

    override fun getLayoutId() = R.layout.fragment_treasures

    override fun createPresenter(): TreasuresContracts.PresenterInterface = TreasuresPresenter(false)

    override fun onAttach(context: Context?) {
        // Fills the @Inject fields that onViewCreated passes on to the presenter.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done before presenter.onViewCreated below, so the presenter already holds its schedulers
        // and services when it starts.
        presenter.passInjections(jobScheduler, uiScheduler, analytics, sfxManager)

        // Uses childFragmentManager, so the page fragments attach to this fragment and pass
        // through onAttachFragment.
        pagerAdapter = TreasuresPagerAdapter(childFragmentManager)
        treasuresViewPager.adapter = pagerAdapter

        presenter.onViewCreated()
    }

    /**
     * Pages are made by the adapter; each one reports its clicks here.
     */
    override fun onAttachFragment(childFragment: Fragment?) {
        // Only TreasurePageFragment children get this fragment as their listener; the as? cast
        // skips any other child.
        super.onAttachFragment(childFragment)
        (childFragment as? TreasurePageFragment)?.treasureActionsListener = this
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // The presenter stops before the fragment's own onStop, the reverse of onStart, where it
        // starts after.
        presenter.onStop()
        super.onStop()
    }

    @OnClick(R.id.treasures_close_image_button)
    fun onCloseClicked() {
        presenter.onCloseViewClicked()
    }

    /**
     * The details screen reports a like or dislike of one treasure.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an intent are dropped.
        if (resultCode != Activity.RESULT_OK || data == null) return

        // If the id extra is missing it falls back to -1, and then find matches nothing unless a
        // treasure's id is -1.
        val treasureId = data.getLongExtra(TreasureDetailsFragment.TREASURE_ID_KEY, -1)
        val isLiked = data.getBooleanExtra(TreasureDetailsFragment.TREASURE_LIKE_STATUS_KEY, false)
        // Example: id 7 with liked true calls onTreasureLiked for the shown treasure whose id is
        // 7; an unknown id does nothing.
        treasures.find { it.id == treasureId }?.let {
            if (isLiked) onTreasureLiked(it) else onTreasureUnLiked(it)
        }
    }

    //  View
    override fun showTreasures(treasures: List<Treasure>) {
        // Replaces the local copy before updating the adapter, so later lookups see the current
        // list.
        this.treasures.clear()
        this.treasures.addAll(treasures)
        pagerAdapter.setTreasures(treasures)
    }

    override fun showSwipeTutorial() {
        // Only sets the adapter's flag; the adapter decides how pages use it.
        pagerAdapter.showTutorial = true
    }

    override fun dismissSwipeTutorial() {
        pagerAdapter.showTutorial = false
    }

    override fun showLoading() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        loadingProgressBar.visibility = View.GONE
    }

    override fun showError() {
        ToastsManager.toast(R.string.error_generic_msg, context)
    }

    //  TreasureActionsListener
    override fun onTreasureClicked(treasure: Treasure) {
        // This fragment is passed along with the treasure; the details screen's result comes back
        // to onActivityResult above.
        presenter.onTreasureClicked(treasure, this)
    }

    override fun onTreasureLiked(treasure: Treasure) {
        // Also reached from onActivityResult, so likes from a page and from the details screen
        // take the same path to the presenter.
        presenter.onTreasureLiked(treasure)
    }

    override fun onTreasureUnLiked(treasure: Treasure) {
        presenter.onTreasureUnLiked(treasure)
    }
}
