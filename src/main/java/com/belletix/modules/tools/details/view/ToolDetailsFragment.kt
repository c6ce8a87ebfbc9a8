package com.belletix.modules.tools.details.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.RemoteConfigManager
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.Tool
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.tools.details.ToolDetailsContracts
import com.belletix.modules.tools.details.presenter.ToolDetailsPresenter
import com.belletix.modules.tools.details.view.helpers.StatsAdapter
import com.belletix.statistic.Analytics
import com.belletix.utils.FragmentManagerUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotterknife.bindView
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView

/**
 * Shows one tool's details and forwards taps to the presenter, which decides the content through
 * updateView.
 */
class ToolDetailsFragment : ViperButterKnifeFragment<ToolDetailsContracts.ViewInterface,
        ToolDetailsContracts.PresenterInterface>(), ToolDetailsContracts.ViewInterface {

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var fragmentManagerUtils: FragmentManagerUtils
    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager
    @Inject
    lateinit var sfxManager: SfxManager
    @Inject
    lateinit var user: User


    /**
     * Each view is looked up lazily on first access, so these fields must not be read before the
     * fragment's view exists.
     */
    private val nameTV: TextView by bindView(R.id.ftd_tv_name)
    private val infoTV: TextView by bindView(R.id.ftd_tv_info)
    private val helpIV: ImageView by bindView(R.id.ftd_iv_help)
    private val toolImageIV: ImageView by bindView(R.id.ftd_iv_tool_image)
    private val statsRV: RecyclerView by bindView(R.id.ftd_rv_stats)
    private val coinsLL: LinearLayout by bindView(R.id.ftd_ll_coins_holder)
    private val coinsTV: TextView by bindView(R.id.ftd_tv_coins_required)
    private val diamondsLL: LinearLayout by bindView(R.id.ftd_ll_diamonds_holder)
    private val diamondsTV: TextView by bindView(R.id.ftd_tv_diamonds_required)
    private val deployBT: Button by bindView(R.id.ftd_bt_deploy_tool)

    companion object {
        const val TOOL_KEY = "tool"

        // The tool travels as a Parcelable in the fragment arguments under TOOL_KEY, so it is
        // restored with the arguments if the system recreates the fragment.
        fun createInstance(tool: Tool): ToolDetailsFragment {
            val args = Bundle()
            args.putParcelable(TOOL_KEY, tool)

            val fragment = ToolDetailsFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tool_detail
    }

    /**
     * The order matters: the lateinit fields would throw if read before inject runs, and the
     * presenter needs its dependencies before onViewCreated asks it to render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helpIV.setColorFilter(ContextCompat.getColor(view.context, R.color.snatch_3_primary_tint))
        statsRV.layoutManager = LinearLayoutManager(view.context)

        // Injected dependencies are handed over to the presenter, which is created before injection
        AndroidSupportInjection.inject(this)
        presenter.passInjections(sfxManager, analytics, user, remoteConfigManager, fragmentManagerUtils)
        presenter.onViewCreated()
    }

    /**
     * Each call replaces every bound value, including a new StatsAdapter, so the presenter must
     * send a complete view model every time.
     */
    override fun updateView(viewModel: ToolDetailsContracts.ViewModel) {
        nameTV.text = viewModel.name
        infoTV.text = viewModel.info
        toolImageIV.setImageResource(viewModel.iconResId)

        helpIV.visibility = viewModel.helpIconVisibility

        statsRV.adapter = StatsAdapter(viewModel.stats)

        // A count of zero or less hides the whole holder, and the number text is still set, so the
        // holder shows the current value when it reappears.
        coinsLL.visibility = if (viewModel.numberOfCoins > 0) View.VISIBLE else View.GONE
        coinsTV.text = viewModel.numberOfCoins.toString()

        diamondsLL.visibility = if (viewModel.numberOfDiamonds > 0) View.VISIBLE else View.GONE
        diamondsTV.text = viewModel.numberOfDiamonds.toString()

        deployBT.isEnabled = viewModel.isDeployButtonEnabled
        // The resource is used as a format string, with the extra text filling its placeholder; a
        // resource without a placeholder simply ignores the extra argument.
        deployBT.text = getString(viewModel.buttonTextResId, viewModel.deployButtonExtraText)
    }

    /**
     * The presenter is built from this fragment's arguments, which carry the tool stored by
     * createInstance.
     */
    override fun createPresenter(): ToolDetailsContracts.PresenterInterface {
        return ToolDetailsPresenter(args)
    }

    /**
     * Both click handlers carry no logic of their own and only pass the tap on to the presenter.
     */
    @OnClick(R.id.ftd_iv_help)
    fun onHelpClicked() = presenter.onHelpClicked()

    @OnClick(R.id.ftd_bt_deploy_tool)
    fun onDeployToolClicked() = presenter.onDeployToolClicked()
}
