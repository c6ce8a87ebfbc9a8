/*
 * Routes requests from the stacked-notifications presenter to screens. Most methods build a
 * fragment, give it a platform slide-right enter transition inflated from the related context, and
 * hand it to the injected FragmentManagerUtils through openCloseFragment. Two methods use the fade
 * variant instead, and the reveal screen is started as an activity for a result. passInjection
 * must run before any fragment-opening method, because they all go through the lateinit utils
 * field. Several methods cast the related context to MainActivity to read its tool list or
 * retrofit service, so they assume the router is attached to that activity.
 */
package com.belletix.modules.stackednotifications.router

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.transition.TransitionInflater

import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.fragment.DeployToolFragment
import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.Safehouse
import co.uk.cyvenor.snatch.model.api.Tool
import co.uk.cyvenor.snatch.util.satellite.SnatcherSatellite

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.data.model.reward.Reward
import com.belletix.modules.dailyrewards.view.DailyRewardsFragment
import com.belletix.modules.levelledup.view.LevelledUpFragment
import com.belletix.modules.referral.view.ReferralFragment
import com.belletix.modules.reveal.view.RevealActivity
import com.belletix.modules.safehouse.view.SafeHouseFragment
import com.belletix.modules.shop.view.ShopFragment
import com.belletix.modules.snatchers.view.NearbySnatchersFragment
import com.belletix.modules.snatchpurpose.view.SnatchPurposeFragment
import com.belletix.modules.stackednotifications.StackedNotificationsContracts
import com.belletix.modules.tools.list.view.ToolsListFragment
import com.belletix.modules.winnings.entity.Winning
import com.belletix.modules.winnings.view.WinningsFragment
import com.belletix.utils.FragmentManagerUtils

import java.util.ArrayList

import org.parceler.Parcels

class StackedNotificationsRouter : BaseRxRouting<AppCompatActivity>(),StackedNotificationsContracts.PresenterRoutingInterface{

    /**
     * Reading this before passInjection has run throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManagerUtils : FragmentManagerUtils

    override fun passInjection(fragmentManagerUtils: FragmentManagerUtils) {
        this.fragmentManagerUtils = fragmentManagerUtils
    }

    override fun open500Promotion() {
        val openFragment = ReferralFragment()
        // A fresh Transition is inflated for each fragment, so no transition object is shared
        // between screens.
        openFragment.enterTransition = TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
        fragmentManagerUtils.openCloseFragment(openFragment)
    }

    override fun openShop() {
        val openShop = ShopFragment()
        openShop.enterTransition = TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
        fragmentManagerUtils.openCloseFragment(openShop)
    }

    override fun openSnatchatron() {
        // Takes the last RADAR entry in MainActivity's toolList. If there is none, radarTool is
        // null and nothing opens. The cast throws ClassCastException when the context is another
        // activity.
        val radarTool : Tool? = (getRelatedContext() as MainActivity).toolList.findLast { it.id.equals(Tool.Identifier.RADAR) }
        radarTool?.let{
            // The tools list is built around the found tool, not the default list.
            val toolsListFragment = ToolsListFragment.createInstanceThatScrollsToTool(it)
            toolsListFragment.enterTransition = TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
            fragmentManagerUtils.openCloseFragment(toolsListFragment)
        }
    }

    override fun openSnatcherList() {
        val openNearbySnatchers = NearbySnatchersFragment()
        openNearbySnatchers.enterTransition = TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
        fragmentManagerUtils.openCloseFragment(openNearbySnatchers)
    }

    override fun openRevealScreen(list: ArrayList<Winning>) {
        // When there is no related context, no activity is started and the request is dropped
        // silently.
        getRelatedContext()?.let {
            // Request code 100 comes back to this activity's onActivityResult, so any result
            // handling has to check that same number.
            it.startActivityForResult(Intent(getRelatedContext(), RevealActivity::class.java).apply {
                // The list is wrapped with Parceler under RevealActivity.revealProductsKey, so
                // RevealActivity has to unwrap it with the same key.
                this.putExtra(RevealActivity.revealProductsKey, Parcels.wrap(list))
            }, 100)
        }
    }

    override fun openAddFriendsMessage() {

    }

    override fun openMyWinnings() {
        val openWinning = WinningsFragment()
        openWinning.enterTransition =
                TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
        fragmentManagerUtils.openCloseFragment(openWinning)
    }

    override fun openDailyRewards(reward: Reward?) {
        // A null reward opens nothing, plays no sound and makes no satellite call.
        if(reward != null) {
            val dailyRewards = DailyRewardsFragment.create(reward)
            dailyRewards.enterTransition =
                    TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
            fragmentManagerUtils.openCloseFragment(dailyRewards)

            // Runs only after the daily-rewards fragment has been handed over. It plays the
            // welcome-back effect, then passes MainActivity's retrofitService and the activity
            // itself to SnatcherSatellite.getMyUser.
            SnatchApplication.getInstance().sfxManager.playSfxWelcomeBack()
            SnatcherSatellite.getMyUser((getRelatedContext() as MainActivity).retrofitService, getRelatedContext() as MainActivity)
        }
    }

    override fun openLowBatteryDialog() {
        // Same lookup as openSnatchatron but for BATTERY. Kotlin == on these ids behaves like the
        // equals call used there.
        val batteryTool = (getRelatedContext() as MainActivity).toolList.findLast { it.id == Tool.Identifier.BATTERY }
        batteryTool?.let{
            val toolsListFragment = ToolsListFragment.createInstanceThatScrollsToTool(it)
            toolsListFragment.enterTransition = TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
            fragmentManagerUtils.openCloseFragment(toolsListFragment)
        }
    }

    override fun openLevelUpPopUp() {
        // No slide transition is set here. The fade comes only from openCloseFragmentWithFade.
        fragmentManagerUtils.openCloseFragmentWithFade(LevelledUpFragment())
    }

    override fun openMap(deployedTool: DeployedTool?) {
       // A null deployedTool means no map fragment is created.
       deployedTool?.let{
          val rewardsMapFragment = DeployToolFragment.getNewFragment(it)
           rewardsMapFragment.enterTransition = TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
           fragmentManagerUtils.openCloseFragment(rewardsMapFragment)
       }
    }

    override fun openOffers() {
        // Opens the same WinningsFragment as openMyWinnings, but only when the related context is
        // non-null.
        getRelatedContext()?.let{
            val offers = WinningsFragment()
            offers.enterTransition =
                    TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
            fragmentManagerUtils.openCloseFragment(offers)
        }
    }

    override fun openFriends() {
        val friends = NearbySnatchersFragment()

        val args = Bundle()
        // This flag is the only difference from openSnatcherList. It has an effect only if the
        // fragment looks up this exact key.
        args.putBoolean("open_friends_tab",true)

        friends.arguments = args
        friends.enterTransition = TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
        fragmentManagerUtils.openCloseFragment(friends)
    }

    override fun openSnatchPurposeFragment() {
        fragmentManagerUtils.openCloseFragmentWithFade(SnatchPurposeFragment())
    }

    override fun showSafehouse(safehouse: Safehouse?) {
        safehouse?.let{
            val safehouseFragment = SafeHouseFragment()
            val args = Bundle()
            // The safehouse is Parceler-wrapped under "clickedSafehouse", and SafeHouseFragment
            // must unwrap it with that key. A null safehouse opens nothing.
            args.putParcelable("clickedSafehouse", Parcels.wrap(it))
            safehouseFragment.arguments = args
            safehouseFragment.enterTransition =
                    TransitionInflater.from(getRelatedContext()).inflateTransition(android.R.transition.slide_right)
            fragmentManagerUtils.openCloseFragment(safehouseFragment)
        }
    }
}
