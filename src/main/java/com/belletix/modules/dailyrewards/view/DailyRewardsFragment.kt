/*
 * Renders the daily reward screen. create packs the reward into the arguments under REWARD_KEY.
 * onCreateView inflates the layout and binds the views, and onViewCreated then asks the presenter
 * to load the reward, which calls back into displayReward. The OK and info clicks are forwarded to
 * the presenter, which delegates to the routing.
 */
package com.belletix.modules.dailyrewards.view

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.transition.Fade
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import co.uk.cyvenor.snatch.R

import com.github.jinatonic.confetti.ConfettiView
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.data.model.reward.Reward
import com.belletix.modules.dailyrewards.DailyRewardsContracts
import com.belletix.modules.dailyrewards.presenter.DailyRewardsPresenter
import com.belletix.view.Confetti

import org.parceler.Parcels

class DailyRewardsFragment : ViperButterKnifeFragment<DailyRewardsContracts.ViewInterface,
        DailyRewardsContracts.PresenterInterface>(), DailyRewardsContracts.ViewInterface {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and must not be touched before
     * it runs.
     */
    @BindView(R.id.fdr_rl_parent) lateinit var parentRL: RelativeLayout
    @BindView(R.id.fdr_cv_particle_system) lateinit var confettiCV: ConfettiView
    @BindView(R.id.fdr_iv_info) lateinit var infoIV: ImageView
    @BindView(R.id.fdr_tv_number_of_days) lateinit var numOfDaysTextView: TextView
    @BindView(R.id.fdr_tv_days) lateinit var daysTextView: TextView
    @BindView(R.id.fdr_tv_coins) lateinit var coinsTextView: TextView
    @BindView(R.id.fdr_tv_diamonds) lateinit var diamondsTextView: TextView
    @BindView(R.id.fdr_tv_parcels) lateinit var parcelsTextView: TextView


    companion object {

        /**
         * The presenter reads the reward back under this same key.
         */
        const val REWARD_KEY = "rewardKey"

        /**
         * The way to build this fragment with a reward; without these arguments the presenter's
         * lookup in onViewCreated finds nothing to unwrap.
         */
        fun create(reward: Reward): DailyRewardsFragment {
            val b = Bundle().apply {
                putParcelable(REWARD_KEY, Parcels.wrap(reward))
            }
            return DailyRewardsFragment().apply {
                // Both transitions fade, so the screen fades in when shown and fades out when
                // popped.
                enterTransition = Fade()
                exitTransition = Fade()
                arguments = b
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_daily_rewards, container, false)
        // Binds the annotated fields and the @OnClick handlers to this view.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come after binding, because the presenter calls displayReward, which writes to the
        // bound text views.
        presenter.onViewCreated()
        infoIV.setColorFilter(ContextCompat.getColor(view.context,
                R.color.snatch_3_primary_tint))
        Confetti.startParticleSystem(confettiCV, parentRL)
    }

    /**
     * The presenter reads the reward from args under REWARD_KEY.
     */
    override fun createPresenter(): DailyRewardsContracts.PresenterInterface = DailyRewardsPresenter(args)

    override fun displayReward(reward: Reward) {
        // Negative counts are shown as "0", e.g. -3 displays "0", while 5 displays "5".
        numOfDaysTextView.text = if (reward.days < 0) "0" else reward.days.toString()
        // Picks the plural form of the day label from reward.days, e.g. 1 selects the singular
        // quantity string.
        daysTextView.text = resources.getQuantityString(R.plurals.day, reward.days)

        // Each amount uses the same clamp: any negative value is shown as "0".
        coinsTextView.text = if (reward.coins < 0) "0" else reward.coins.toString()
        diamondsTextView.text = if (reward.diamonds < 0) "0" else reward.diamonds.toString()
        parcelsTextView.text = if (reward.parcels < 0) "0" else reward.parcels.toString()
    }


    /**
     * Wired by ButterKnife.bind; the presenter decides on the rate dialog, the tip and closing the
     * fragment.
     */
    @OnClick(R.id.fdr_tv_ok)
    internal fun onOkClicked() {
        presenter.onOkClicked()
    }

    /**
     * Shows the rewards information dialog through the routing.
     */
    @OnClick(R.id.fdr_iv_info)
    internal fun onInfoClicked() {
        presenter.onInfoClicked()
    }

}
