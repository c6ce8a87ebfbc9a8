/*
 * Drives the daily rewards screen. It reads the reward passed in the arguments, hands it to the
 * view, and on OK asks the routing for an optional rate dialog, a tip and a back-stack pop, in
 * that order.
 */
package com.belletix.modules.dailyrewards.presenter

import android.os.Bundle

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.data.model.reward.Reward
import com.belletix.modules.dailyrewards.DailyRewardsContracts
import com.belletix.modules.dailyrewards.interactor.DailyRewardsInteractor
import com.belletix.modules.dailyrewards.routing.DailyRewardsRouting
import com.belletix.modules.dailyrewards.view.DailyRewardsFragment

import org.parceler.Parcels

class DailyRewardsPresenter(args: Bundle)
    : BaseRxPresenter<DailyRewardsContracts.ViewInterface,
        DailyRewardsContracts.InteractorInterface,
        DailyRewardsContracts.RoutingInterface>(args),
        DailyRewardsContracts.PresenterInterface {

    /**
     * Set only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var reward: Reward

    override fun createInteractor(): DailyRewardsContracts.InteractorInterface = DailyRewardsInteractor()

    override fun createRouting(): DailyRewardsContracts.RoutingInterface = DailyRewardsRouting()

    override fun onViewCreated() {
        // Uses the same key that DailyRewardsFragment.create wrote the Parcels-wrapped reward
        // under.
        reward = Parcels.unwrap(args.getParcelable(DailyRewardsFragment.REWARD_KEY))
        view?.displayReward(reward)
    }

    override fun onOkClicked() {
        closeFragment()
    }

    private fun closeFragment() {
        // The rate dialog needs both conditions: for example 4 days with the Play Store present
        // shows it, while 3 days, or any count without the store, skips it. The store check runs
        // first and short-circuits.
        if (routing.isPlayStoreInstalled() && reward.days >= 4) {
            routing.showRateAppDialog()
        }
        // The tip and the pop run whether or not the rate dialog was shown.
        routing.showTip()
        routing.closeFragment()
    }

    override fun onInfoClicked() {
        routing.showInfoDialog()
    }

}
