/*
 * Carries out the daily rewards navigation against the related activity. Each step except the
 * back-stack pop only acts when that activity is a MainActivity; otherwise it does nothing, and
 * the Play Store check reports false.
 */
package com.belletix.modules.dailyrewards.routing

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.util.Utils

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.dailyrewards.DailyRewardsContracts

class DailyRewardsRouting : BaseRxRouting<AppCompatActivity>(), DailyRewardsContracts.RoutingInterface {

    /**
     * A safe cast, so a null context or another activity type makes this a no-op.
     */
    override fun showRateAppDialog() {
        (relatedContext as? MainActivity)?.showRateAppDialog()
    }

    override fun showTip() {
        (relatedContext as? MainActivity)?.tutorialTips?.showNextTip()
    }

    override fun closeFragment() {
        // Pops the top back-stack entry, which closes this fragment when it was the last one
        // added; does nothing if the context is null.
        relatedContext?.supportFragmentManager?.popBackStack()
    }

    override fun showInfoDialog() {
        (relatedContext as? MainActivity)?.let {
            it.showAlertDialog(it.getString(R.string.rewards_title),
                    it.getString(R.string.rewards_body))
        }
    }

    /**
     * The elvis operator turns both a null context and a non-MainActivity into false, so the
     * presenter never shows the rate dialog in those cases.
     */
    override fun isPlayStoreInstalled(): Boolean {
        return (relatedContext as? MainActivity)?.let {
            Utils.isPlayStoreInstalled(it)
        } ?: false
    }
}
