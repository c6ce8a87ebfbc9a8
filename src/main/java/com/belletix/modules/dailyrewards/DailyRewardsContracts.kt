/*
 * Defines the four VIPER roles of the daily rewards screen. The view only renders a Reward, the
 * presenter receives view events, the interactor adds nothing to the base Rx interactor, and the
 * routing performs every navigation and dialog step on an AppCompatActivity.
 */
package com.belletix.modules.dailyrewards

import android.support.v7.app.AppCompatActivity

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.data.model.reward.Reward

interface DailyRewardsContracts {
    interface ViewInterface : MvpView {
        /**
         * Called by the presenter once it has read the reward from the fragment arguments.
         */
        fun displayReward(reward: Reward)
    }

    interface PresenterInterface : MvpPresenter<ViewInterface> {
        /**
         * The view must call this before any click handler, because it is what loads the reward
         * those handlers rely on.
         */
        fun onViewCreated()
        fun onOkClicked()
        fun onInfoClicked()
    }

    interface InteractorInterface : ViperRxInteractor

    interface RoutingInterface : ViperRxRouting<AppCompatActivity> {
        fun closeFragment()
        fun showTip()
        fun showRateAppDialog()
        fun showInfoDialog()
        /**
         * Lets the presenter decide whether to offer the rate dialog.
         */
        fun isPlayStoreInstalled(): Boolean
    }
}
