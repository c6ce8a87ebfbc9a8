/*
 * Fragment that shows the levelled-up popup. It plays confetti, scales the content in and lists
 * the stat rows the presenter sends. Dagger injects the user and config into the fragment. The
 * fragment then hands them to the presenter, which drives displayUserLevel and displayStats back
 * into this view. The Ok button, bound through ButterKnife, forwards to the presenter. Views are
 * looked up lazily with kotterknife bindView, and a private RecyclerView adapter and holder render
 * the rows.
 */
package com.belletix.modules.levelledup.view

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.ConfigManager
import co.uk.cyvenor.snatch.controller.User

import com.github.jinatonic.confetti.ConfettiView
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.levelledup.LevelledUpContracts
import com.belletix.modules.levelledup.presenter.LevelledUpPresenter
import com.belletix.view.Confetti

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotterknife.bindView

class LevelledUpFragment : ViperButterKnifeFragment<LevelledUpContracts.ViewInterface, LevelledUpContracts.PresenterInterface>(), LevelledUpContracts.ViewInterface {

    private val currentLevelTV by bindView<TextView>(R.id.flu_tv_current_level)
    private val statsRV by bindView<RecyclerView>(R.id.flu_rv_stats)
    private val contentHolderRL by bindView<RelativeLayout>(R.id.flu_rl_content)
    private val particleSystemHolderFL by bindView<ConfettiView>(R.id.flu_cv_confetti)
    private val parentRL by bindView<RelativeLayout>(R.id.flu_rl_parent)

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var user: User

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_levelled_up, container, false)

        ButterKnife.bind(this, view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initStatsRV()
        startParticleSystem()

        // Injection must happen before passInjections, because user and configManager are
        // lateinit. The presenter's onViewCreated in turn relies on passInjections having run, so
        // these three steps must stay in this order.
        AndroidSupportInjection.inject(this)

        presenter.passInjections(user, configManager)
        presenter.onViewCreated()
    }

    private fun startParticleSystem() {
        Confetti.startParticleSystem(particleSystemHolderFL, parentRL)
    }

    override fun createPresenter(): LevelledUpContracts.PresenterInterface {
        return LevelledUpPresenter()
    }

    /**
     * Starts fully shrunk and half transparent, then grows over 700 ms. The overshoot interpolator
     * briefly scales past 1 before settling.
     */
    private fun animateContentIn() {
        contentHolderRL.scaleX = 0f
        contentHolderRL.scaleY = 0f
        contentHolderRL.alpha = 0.5f

        contentHolderRL.animate().setDuration(700).setInterpolator(OvershootInterpolator())
                .scaleX(1f).scaleY(1f).alpha(1f)
                .start()
    }

    override fun displayUserLevel(level: Int) {
        currentLevelTV.text = getString(R.string.levelled_up_current_level, level)
    }

    /**
     * Each call builds a new adapter that replaces any earlier one. The list is filled before the
     * adapter is attached, so no change notification is needed. An empty list still plays the
     * animation and shows no rows.
     */
    override fun displayStats(stats: List<LevelledUpContracts.StatData>) {
        animateContentIn()

        val adapter = StatsAdapter()
        adapter.stats.addAll(stats)
        statsRV.adapter = adapter
    }

    private fun initStatsRV() {
        statsRV.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The adapter is backed by a plain mutable list that callers fill directly. The row count
     * always equals that list's size.
     */
    private class StatsAdapter : RecyclerView.Adapter<StatVH>() {

        val stats = ArrayList<LevelledUpContracts.StatData>()

        override fun onBindViewHolder(holder: StatVH, position: Int) {
            val stat = stats[position]
            holder.bindData(stat)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_levelled_up_stat, parent, false)
            return StatVH(view)
        }

        override fun getItemCount(): Int {
            return stats.size
        }

    }

    private class StatVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val iconIV = itemView.findViewById<ImageView>(R.id.ilus_iv_icon)
        private val titleTV = itemView.findViewById<TextView>(R.id.ilus_tv_title)
        private val descriptionTV = itemView.findViewById<TextView>(R.id.ilus_tv_description)

        /**
         * The tint is set once per holder. The color filter stays on the ImageView, so icons
         * swapped later in bindData keep the same color.
         */
        init {
            iconIV.setColorFilter(ContextCompat.getColor(iconIV.context, R.color.snatch_3_background_dark))
        }

        fun bindData(data: LevelledUpContracts.StatData) {
            iconIV.setImageResource(data.iconResId)
            titleTV.text = data.title
            descriptionTV.text = data.description
        }

    }

    /**
     * Bound by ButterKnife.bind in onCreateView.
     */
    @OnClick(R.id.flu_b_ok)
    fun onOkClicked() {
        presenter.onOkClicked()
    }

}
