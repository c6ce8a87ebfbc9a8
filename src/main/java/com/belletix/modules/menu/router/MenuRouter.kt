/*
 * Routes menu actions to screens. Most actions open a new fragment with a fade through the
 * injected FragmentManagerUtils, the Helpshift actions show FAQs or a conversation, and the reveal
 * action starts an activity. passInjection must run before any fragment-based method. Actions that
 * need a host only act when relatedContext is non-null, and the tip check and notification removal
 * also require that host to be a MainActivity.
 */
package com.belletix.modules.menu.router

import android.content.Intent
import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.activity.MainActivity

import com.helpshift.support.ApiConfig
import com.helpshift.support.Support
import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.data.model.stackednotifications.StackedNotificationType
import com.belletix.modules.history.view.HistoryFragment
import com.belletix.modules.inventory.view.helpers.InventoryFragment
import com.belletix.modules.menu.MenuContracts
import com.belletix.modules.reveal.view.RevealActivity
import com.belletix.modules.settings.view.SettingsFragment
import com.belletix.modules.shop.view.ShopFragment
import com.belletix.modules.treasures.view.TreasuresFragment
import com.belletix.modules.winnings.entity.Winning
import com.belletix.modules.winnings.view.WinningsFragment
import com.belletix.utils.FragmentManagerUtils

import org.parceler.Parcels

class MenuRouter : BaseRxRouting<AppCompatActivity>(), MenuContracts.PresenterRoutingInterface {
    /**
     * Set only by passInjection; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManagerUtils: FragmentManagerUtils

    override fun passInjection(fragmentManagerUtils: FragmentManagerUtils) {
        this.fragmentManagerUtils = fragmentManagerUtils
    }

    override fun openHelpshiftFAQs(apiConfig: ApiConfig) {
        relatedContext?.let { Support.showFAQs(it, apiConfig) }
    }

    /**
     * Returns false when there is no context or it is not a MainActivity; otherwise the activity
     * decides.
     */
    override fun canShowTip(): Boolean {
        relatedContext?.let {
            if (it is MainActivity) {
                return it.canShowTip()
            }
        }

        return false
    }

    override fun openHelpshiftConversation(apiConfig: ApiConfig) {
        relatedContext?.let { Support.showConversation(it, apiConfig) }
    }

    /**
     * Closing the menu pops a single back-stack entry rather than clearing every fragment.
     */
    override fun closeMenu() = fragmentManagerUtils.popBackStack()

    override fun openSettings() = fragmentManagerUtils.openFragmentWithFade(SettingsFragment())

    override fun openHistory() = fragmentManagerUtils.openFragmentWithFade(HistoryFragment())

    override fun openInventory() = fragmentManagerUtils.openFragmentWithFade(InventoryFragment())

    override fun openRevealScreen(list: List<Winning>) {
        // Fragments are cleared before the null check, so they close even when no activity is
        // launched.
        fragmentManagerUtils.closeAllFragments()
        relatedContext?.let {
            val intent = Intent(relatedContext, RevealActivity::class.java)
            // Parceler wraps the list so it can travel as a Parcelable extra under
            // RevealActivity's key.
            intent.putExtra(RevealActivity.revealProductsKey, Parcels.wrap(list))
            it.startActivityForResult(intent, 100)
        }
    }

    override fun openShop() = fragmentManagerUtils.openFragmentWithFade(ShopFragment())

    override fun openWinngins() {
        fragmentManagerUtils.openFragmentWithFade(WinningsFragment())

        // Opening winnings also drops the pending leave-my-winnings stacked notification, but only
        // on a MainActivity.
        relatedContext?.let {
            if (it is MainActivity) {
                it.stackedNotificationsManager?.remove(StackedNotificationType.LeaveMyWinningsStuffToReedeem())
            }
        }
    }

    override fun openPrizes() = fragmentManagerUtils.openFragmentWithFade(TreasuresFragment())
}
