/*
 * Shows stacked notifications in a vertical list and relays between the presenter and that list.
 * onAttach injects the fields, and onViewCreated hands them to the presenter and then configures
 * the list, so that order must hold. The presenter adds, updates and removes items through the
 * view interface, and each of those calls goes straight to the adapter. Item taps come back
 * through the view-holder callback to the presenter.
 */
package com.belletix.modules.stackednotifications.view

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager
import com.belletix.modules.stackednotifications.StackedNotificationsContracts
import com.belletix.modules.stackednotifications.entity.StackedNotificationViewModel
import com.belletix.modules.stackednotifications.presenter.StackedNotificationsPresenter
import com.belletix.modules.stackednotifications.view.helper.MyItemAnimator
import com.belletix.modules.stackednotifications.view.helper.StackedNotificationRecyclerView
import com.belletix.modules.stackednotifications.view.helper.StackedNotificationViewHolder
import com.belletix.modules.stackednotifications.view.helper.StackedNotificationsAdapter
import com.belletix.services.InventoryServices
import com.belletix.utils.FragmentManagerUtils
import com.belletix.viper.common.Layout

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

@Layout(id = R.layout.fragment_stacked_notifications)
class StackedNotificationFragment : ViperButterKnifeFragment<StackedNotificationsContracts.ViewInterface, StackedNotificationsContracts.PresenterViewInterface>(),
        StackedNotificationsContracts.ViewInterface, StackedNotificationViewHolder.StackedNotificationViewHolderCallbacks {

    @Inject lateinit var fragmentManagerUtils : FragmentManagerUtils
    @Inject lateinit var sfxManager : SfxManager
    @Inject lateinit var inventoryServices: InventoryServices
    @Inject lateinit var stackedNotificationManager: StackedNotificationsManager
    @field:Named("UIScheduler") @Inject lateinit var uiScheduler: Scheduler
    @field:Named("JobScheduler") @Inject lateinit var jobScheduler: Scheduler

    private val adapter : StackedNotificationsAdapter = StackedNotificationsAdapter(this, ArrayList())
    /**
     * Resolved from the inflated view on first access, so it may only be read once the view
     * exists, as initAdapter does when called from onViewCreated.
     */
    private val recyclerView : StackedNotificationRecyclerView by bindView (R.id.stacked_notifications_recyclerview)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_stacked_notifications, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.passInjections(stackedNotificationManager, jobScheduler, uiScheduler, inventoryServices, fragmentManagerUtils)
        initAdapter()
    }

    override fun onAttach(context: Context?) {
        // Injection runs before anything else here, so every lateinit field is set by the time
        // onViewCreated reads it; reading one while unset throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun createPresenter(): StackedNotificationsContracts.PresenterViewInterface {
        return StackedNotificationsPresenter()
    }

    private fun initAdapter() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = MyItemAnimator()
        recyclerView.adapter = adapter

        // The height left for notifications is the whole display height minus the space above this
        // view and the button area below it. For example, a 1920 px display with bottom margin 48,
        // button 144, map offset 200 and top padding 32 gives 1920 - (192 + 232) = 1496 px.
        val buttonBottomMargin = context.resources.getDimensionPixelSize(R.dimen.main_mapui_button_margin_bottom)
        val topOfNearbySnatchersIcon =
                buttonBottomMargin +
                        context.resources.getDimensionPixelSize(R.dimen.main_mapui_button_size)
        val topOfThisView =
                context.resources.getDimensionPixelSize(R.dimen.main_mapui_map_offset_from_top) +
                        context.resources.getDimensionPixelSize(R.dimen.main_mapui_fragment_top_padding)

        // Notifications may only fill the screen space between this view's top and the nearby snatchers icon
        adapter.setMaxHeightOfNotifications(
                Resources.getSystem().displayMetrics.heightPixels
                        - (topOfNearbySnatchersIcon + topOfThisView))
    }

    /**
     * Public entry for callers holding the fragment; it is not part of the view interface and only
     * delegates to the adapter.
     */
    fun hideAllStackedNotifications() {
        adapter.hideAllStackedNotifications()
    }

    override fun onNotificationClicked(notification: StackedNotificationViewModel) {
        presenter.onNotificationClick(notification)
    }

    override fun addNotification(notification: StackedNotificationViewModel) {
        adapter.addNotification(notification)
        // Returns the list to its first position after every add, wherever it was scrolled to
        // before.
        recyclerView.layoutManager.scrollToPosition(0)
    }

    override fun updateNotification(notification: StackedNotificationViewModel) {
        adapter.updateNotification(notification)
    }

    override fun removeNotification(notification: StackedNotificationViewModel) {
        adapter.removeNotification(notification)
    }
}
