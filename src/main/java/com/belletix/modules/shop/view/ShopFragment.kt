/*
 * Shows the shop as a three-column grid and sends item taps, the close button and billing
 * callbacks to the presenter, which decides what happens next. Dagger fills the injected fields in
 * onAttach, and onViewCreated hands them to the presenter before asking it to refresh. The
 * presenter sends item lists back through updateView. It reports purchase outcomes through
 * complain, which shows an error, and through showPurchaseDialog.
 */
package com.belletix.modules.shop.view

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.viewholder.ShopHolder

import com.android.billingclient.api.Purchase
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.data.manager.billing.BillingManager
import com.belletix.data.manager.billing.BillingUpdatesListener
import com.belletix.data.model.shop.ShopItem
import com.belletix.modules.dialogs.basedialog.BaseAlertDialog
import com.belletix.modules.shop.ShopContracts
import com.belletix.modules.shop.presenter.ShopPresenter
import com.belletix.modules.shop.view.adapter.ShopAdapter
import com.belletix.services.shop.ShopService
import com.belletix.viper.common.Layout

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler

import kotterknife.bindView

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Named

@Layout(id = R.layout.fragment_shop)
class ShopFragment : ViperButterKnifeFragment<ShopContracts.ViewInterface,
        ShopContracts.PresenterViewInterface>(), ShopContracts.ViewInterface,
        ShopHolder.AdapterInterface, BillingUpdatesListener {
    /**
     * kotterknife binds these views lazily on first access, so they can only be read once the
     * fragment's view exists.
     */
    private val recyclerView: RecyclerView by bindView(R.id.shop_recycler_view)
    private val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.shop_swipe_refresh_layout)

    private var shopAdapter: ShopAdapter? = null

    @Inject lateinit var billingManager: BillingManager
    @Inject lateinit var shopService: ShopService
    @Inject lateinit @field:Named("JobScheduler") var jobScheduler: Scheduler
    @Inject lateinit @field:Named("UIScheduler") var uiScheduler: Scheduler
    @Inject lateinit var user: User

    override fun shopItemClick(shop: ShopItem?) {
        presenter.onShopItemClick(shop)
    }

    @OnClick(2131296683)
    fun onToolsListCloseButtonClick() {
        presenter.onCloseButtonClick()
    }

    override fun prepareList() {
        recyclerView.layoutManager = GridLayoutManager(activity,
                3)
        // The list starts empty, and updateView replaces its contents when the presenter supplies
        // items.
        shopAdapter = ShopAdapter(emptyList<ShopItem>(), this)
        recyclerView.adapter = shopAdapter
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun updateView(list: MutableList<ShopItem>) {
        // Does nothing while shopAdapter is still null, that is, before prepareList has run.
        shopAdapter?.update(list)
    }

    override fun onAttach(context: Context?) {
        // Injection comes before super.onAttach so the lateinit fields are set before
        // onViewCreated passes them on. Reading one before injection throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.passInjections(billingManager, shopService, jobScheduler, uiScheduler, user)

        presenter.refresh()

        // Turns off the swipe gesture, so the list is only loaded through presenter.refresh()
        // above.
        swipeRefreshLayout.isEnabled = false
        prepareList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop
    }

    override fun createPresenter(): ShopContracts.PresenterViewInterface {
        return ShopPresenter()
    }

    override fun complain() {
        Timber.e("**** Purchase Error: ${context?.getString(R.string.shop_try_again)}")
        (activity as MainActivity).showErrorDialog(context?.getString(R.string.shop_try_again))
    }

    override fun showPurchaseDialog(coins: Int, diamonds: Int) {
        // Skipped when the fragment has no activity, so no dialog is shown after detach.
        activity?.let {activity ->
            var dialogMessage: String

            // With coins 5 and diamonds 2, it uses the combined message. With coins 0 and diamonds
            // 2, it uses the diamonds-only message. Every other case uses the coins message, for
            // example coins 3 and diamonds 0, or coins -1 and diamonds 2.
            dialogMessage = when {
                coins > 0 && diamonds > 0 -> getString(R.string.dialog_purchase_message_coins_and_diamonds, coins, diamonds)
                coins == 0 && diamonds >  0 -> getString(R.string.dialog_purchase_message_diamonds, diamonds)
                else -> getString(R.string.dialog_purchase_message_coins, coins)
            }

            // Shown through the activity's fragment manager under BaseAlertDialog's shared tag,
            // with OK as the only button text given.
            BaseAlertDialog(getString(R.string.dialog_purchase_title),
                    dialogMessage,
                    getString(android.R.string.ok),
                    null,
                    null,
                    null).show(activity.supportFragmentManager, BaseAlertDialog.BASE_ALERT_DIALOG_FRAGMENT)
        }
    }

    /**
     * This and the next two BillingUpdatesListener callbacks go straight to the presenter, which
     * handles setup, consume results and purchase updates.
     */
    override fun onBillingClientSetupFinished() {
        presenter.onBillingClientSetupFinished()
    }

    override fun onConsumeFinished(token: String, result: Int) {
        presenter.onConsumeFinished(token, result)
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {
        presenter.onPurchasesUpdated(purchases)
    }
}
