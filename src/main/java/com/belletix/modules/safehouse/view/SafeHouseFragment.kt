/*
 * Shows one safehouse screen: a fragment that forwards its lifecycle events and button taps to a
 * SafehousePresenter and draws whatever view models the presenter pushes back. Dependencies are
 * field-injected in onAttach, then handed to the presenter in onViewCreated, so they reach it
 * before its onStart runs. The presenter drives the screen through updateSafeHouseViewModel,
 * updateStatusViewModel, updateDealsList and the waiting and error calls. The only state the
 * fragment keeps itself is the progress dialog currently shown, if any.
 */
package com.belletix.modules.safehouse.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.transition.TransitionInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.fragment.ProgressDialogFragment
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler

import com.azoft.carousellayoutmanager.CenterScrollListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager
import com.belletix.modules.safehouse.SafehouseContracts
import com.belletix.modules.safehouse.SafehouseContracts.PresenterViewInterface
import com.belletix.modules.safehouse.SafehouseContracts.ViewInterface
import com.belletix.modules.safehouse.SafehouseContracts.ViewModel
import com.belletix.modules.safehouse.presenter.SafehousePresenter
import com.belletix.modules.winnings.entity.Winning
import com.belletix.services.SafehouseService
import com.belletix.services.user.UserService
import com.belletix.statistic.Analytics

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

import org.parceler.Parcels

class SafeHouseFragment : ViperButterKnifeFragment<ViewInterface, PresenterViewInterface>(), ViewInterface {

    @Inject @field:Named("UIScheduler") lateinit var uiScheduler: Scheduler
    @Inject @field:Named("JobScheduler") lateinit var jobScheduler: Scheduler

    @Inject lateinit var safehouseService: SafehouseService
    @Inject lateinit var userService: UserService
    @Inject lateinit var stackedNotificationsManager: StackedNotificationsManager
    @Inject lateinit var analytics: Analytics

    /**
     * Holds the dialog from the latest showWaiting; null whenever no dialog is held, so
     * hideWaiting can be called any number of times.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null

    private val titleTV: TextView by bindView(R.id.safehouse_title_text_view)
    private val safeImageIV: ImageView by bindView(R.id.safehouse_background_image_view)
    private val checkInBT: Button by bindView(R.id.fs_check_in_bt)

    private val dealsHeaderTV: TextView by bindView(R.id.fs_deals_header_tv)
    private val dealsRV: RecyclerView by bindView(R.id.fs_deals_rv)

    private val callHolderLL: LinearLayout by bindView(R.id.fs_phone_holder_ll)
    private val callTV: TextView by bindView(R.id.fs_phone_tv)

    private val websiteHolderLL: LinearLayout by bindView(R.id.fs_ll_website_holder)
    private val websiteTV: TextView by bindView(R.id.fs_website_tv)

    private val addressTV: TextView by bindView(R.id.fs_address_tv)
    private val hoursHolderLL: LinearLayout by bindView(R.id.fs_hours_holder_ll)
    private val openNowTV: TextView by bindView(R.id.fs_hours_tv)

    override fun createPresenter(): PresenterViewInterface = SafehousePresenter(args, context)

    override fun getLayoutId(): Int = R.layout.fragment_single_safehouse

    override fun getFragment(): Fragment = this

    override fun onStart() {
        super.onStart()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            exitTransition = TransitionInflater.from(activity).inflateTransition(android.R.transition.slide_bottom)
        }
        presenter.onStart()
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the lateinit fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // Dismisses a dialog still open so it does not outlive the view it was shown for.
        hideWaiting()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onStart in the fragment lifecycle, so the presenter already has its services
        // and schedulers when presenter.onStart is called.
        presenter.passInjections(safehouseService, userService, stackedNotificationsManager, jobScheduler, uiScheduler, analytics)
        initDealsRV()
    }

    private fun initDealsRV() {
        // Deals scroll sideways; the snap helper stops scrolling with one item settled, and
        // CenterScrollListener re-centres after a scroll.
        dealsRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        LinearSnapHelper().attachToRecyclerView(dealsRV)
        dealsRV.addOnScrollListener(CenterScrollListener())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code with RESULT_OK and extras is handled; any other result is
        // ignored. A missing "winning_id" extra reaches the presenter as 0.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK && data != null) {
            val winning = Parcels.unwrap<Winning>(data.getParcelableExtra("winning"))
            presenter.onOfferRedeemed(data.getLongExtra("winning_id", 0), winning)
        }
    }

    override fun updateSafeHouseViewModel(viewModel: SafehouseContracts.ViewModel) {
        // The placeholder is shown at once and also used by Glide if the load fails, so the image
        // view is never left empty.
        safeImageIV.setImageResource(R.drawable.safehouse_placeholder)
        Glide.with(activity)
                .asBitmap()
                .load(viewModel.imageUrl)
                .apply(RequestOptions().error(R.drawable.safehouse_placeholder).centerCrop())
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(safeImageIV)
        // Height becomes width × 1.0 / 1.618, applied after layout, when the measured width is
        // known.
        setHeightFromAspectRatio(safeImageIV, 1.618, 1.0)
        titleTV.text = viewModel.name
        addressTV.text = viewModel.address
        showGooglePlacesData(viewModel)
        // Written after showGooglePlacesData, so a non-null openNowText replaces any OpeningHours
        // value just placed in the same view.
        viewModel.openNowText?.let {
            openNowTV.text = it
            openNowTV.visibility = View.VISIBLE
        }
    }

    /**
     * Every holder is hidden first, so a holder only shows if the current list has an item of its
     * type; if the list is null, all three stay hidden. If two items share a type, the later value
     * is the one shown.
     */
    private fun showGooglePlacesData(safehouse: ViewModel) {
        callHolderLL.visibility = View.GONE
        websiteHolderLL.visibility = View.GONE
        hoursHolderLL.visibility = View.GONE

        safehouse.googlePlacesDataList?.let {
            for (item in it) {
                when (item.type) {
                    SafehouseContracts.GooglePlacesDataType.Phone -> {
                        callTV.text = item.value
                        callHolderLL.visibility = View.VISIBLE
                    }
                    SafehouseContracts.GooglePlacesDataType.Website -> {
                        websiteTV.text = item.value
                        websiteHolderLL.visibility = View.VISIBLE
                    }
                    SafehouseContracts.GooglePlacesDataType.OpeningHours -> {
                        openNowTV.text = item.value
                        hoursHolderLL.visibility = View.VISIBLE
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * The listener removes itself on its first layout pass, so each call resizes the view once.
     * Example: measured width 1080 with 1.618 to 1.0 gives 1080 × 0.618… = 667.49, stored as 667.
     */
    private fun setHeightFromAspectRatio(v: View, aspectWidth: Double, aspectHeight: Double) {
        val vto = v.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = v.measuredWidth
                val params = v.layoutParams
                params.height = (width * (aspectHeight / aspectWidth)).toInt()
                v.layoutParams = params
            }
        })
    }

    /**
     * Alpha is put back to fully opaque each time, whatever state the button was in before.
     */
    override fun updateStatusViewModel(viewModel: SafehouseContracts.StatusViewModel) {
        checkInBT.text = viewModel.buttonText
        checkInBT.isEnabled = viewModel.buttonEnabled
        checkInBT.alpha = 1f
    }

    /**
     * A null adapter leaves the list as it was; otherwise the list and its header show only when
     * the adapter has at least one item.
     */
    override fun updateDealsList(adapter: SafehouseProductsAdapter?) {
        adapter?.let {
            dealsRV.adapter = it
            dealsRV.visibility = if (it.itemCount > 0) View.VISIBLE else View.GONE
            dealsHeaderTV.visibility = if (it.itemCount > 0) View.VISIBLE else View.GONE
        }
    }

    override fun showError(title: String?, message: String?) {
        NetworkErrorsHandler.showErrorAlert(this, title, message)
    }

    override fun showWaiting() {
        // The button stays disabled until a later status update or disableCheckInButton sets it
        // again; hideWaiting does not turn it back on.
        checkInBT.isEnabled = false
        // Dismisses any earlier dialog first, so at most one dialog is held by this field at a
        // time.
        hideWaiting()
        // With no attached activity no dialog is created and the field stays null.
        activity?.let {
            progressDialogFragment = ProgressDialogFragment.createAndShow(it.supportFragmentManager, null)
        }
    }

    override fun hideWaiting() {
        progressDialogFragment?.dismiss()
        progressDialogFragment = null
    }

    /**
     * Sets a fixed offline label and disables the button, overriding the text set by
     * updateStatusViewModel.
     */
    override fun disableCheckInButton() {
        checkInBT.setText(R.string.offline)
        checkInBT.isEnabled = false
    }

    /**
     * Each click handler here only forwards to the matching presenter action and keeps no state of
     * its own.
     */
    @OnClick(2131296676)
    fun onCloseClicked() {
        presenter.onCloseAction()
    }

    @OnClick(R.id.fs_check_in_bt)
    fun onCheckInClicked() {
        presenter.onCheckInAction()
    }

    /**
     * Tapping the hours row asks the presenter to show the opening times; the row is only visible
     * when an OpeningHours item was present.
     */
    @OnClick(R.id.fs_hours_holder_ll)
    fun displayOpeningHours() {
        presenter.onTimesClicked()
    }

    @OnClick(R.id.fs_ll_website_holder)
    fun openWebsite() {
        presenter.openWebsite()
    }

    @OnClick(R.id.fs_phone_holder_ll)
    fun call() {
        presenter.callSafeHouse()
    }

    /**
     * Directions are left to the presenter; the fragment passes no view data with the call.
     */
    @OnClick(2131296673)
    fun showDirections() {
        presenter.showDirectionsOnMap()
    }
}
