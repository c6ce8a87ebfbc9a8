/*
 * Shows the tools as pages of a view pager and hands the user's actions to a VIPER presenter.
 * Dagger fills the injected fields in onAttach. onViewCreated then builds the pager adapter and
 * passes the injected services and schedulers to the presenter. From there the presenter drives
 * the screen through the view interface: it sets the list, jumps to a page, shows error alerts and
 * plays sounds. The companion factory stores a starting tool in the fragment's arguments, and
 * those arguments go to the presenter when it is created.
 */
package com.belletix.modules.tools.list.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.ResponseError
import co.uk.cyvenor.snatch.model.api.Tool
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.tools.list.ToolsListContracts
import com.belletix.modules.tools.list.presenter.ToolsListPresenter
import com.belletix.modules.tools.list.view.adapter.ToolsPageTransformer
import com.belletix.modules.tools.list.view.adapter.ToolsPagerAdapter
import com.belletix.services.tools.ToolsService
import com.belletix.statistic.Analytics
import com.belletix.view.viewpager.SnatchViewPager
import com.belletix.viper.common.Layout

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

@Layout(id = R.layout.fragment_tools_list)
open class ToolsListFragment : ViperButterKnifeFragment<ToolsListContracts.ViewInterface, ToolsListContracts.PresenterViewInterface>(), ToolsListContracts.ViewInterface {

    private lateinit var adapter: ToolsPagerAdapter
    @Inject
    lateinit var toolsService: ToolsService
    @Inject
    @Named("JobScheduler")
    lateinit var jobScheduler: Scheduler
    @Inject
    @Named("UIScheduler")
    lateinit var uiScheduler: Scheduler
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var user: User
    @Inject
    lateinit var sfxManager: SfxManager

    private val toolsVP: SnatchViewPager by bindView(R.id.ftl_svp_tools)

    /**
     * The presenter gets the arguments, which hold a Tool under TOOL_KEY when the fragment comes
     * from createInstanceThatScrollsToTool.
     */
    override fun createPresenter(): ToolsListContracts.PresenterViewInterface = ToolsListPresenter(false, getArgs())

    override fun onAttach(context: Context?) {
        // Injecting before super.onAttach means the @Inject fields are set before any later
        // callback, such as onViewCreated, reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is lateinit. The presenter can only call updateToolsList safely once this
        // has run; before that, the call would throw.
        prepareList()
        presenter?.passInjections(toolsService, jobScheduler, uiScheduler, analytics, user)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tools_list
    }

    private fun prepareList() {
        // The pager uses the child fragment manager, so its pages belong to this fragment and not
        // to the activity.
        adapter = ToolsPagerAdapter(childFragmentManager)
        toolsVP.setPageTransformer(true, ToolsPageTransformer())
        toolsVP.setAdapter(adapter)
    }

    override fun updateToolsList(listOfTools: List<Tool>) {
        adapter.setTools(listOfTools)
    }

    override fun scrollToIndex(indexOfTool: Int) {
        // Passing false makes the pager jump straight to the page with no scroll animation.
        toolsVP.setCurrentItem(indexOfTool, false)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showErrorMsg(responseError: ResponseError.Error) {
        // The message falls back in order: title, then address, then the no-connection string.
        // TextUtils.isEmpty treats null and "" alike, so an empty title with a non-empty address
        // shows the address.
        val message = if (!TextUtils.isEmpty(responseError.info.title)) {
            responseError.info.title
        } else if (!TextUtils.isEmpty(responseError.info.address)) {
            responseError.info.address
        } else {
            getString(R.string.error_no_connection_subtitle)
        }
        NetworkErrorsHandler.showErrorAlert(this, null, message)
    }

    override fun showErrorMsgDuringConnection() {
        NetworkErrorsHandler.showNetworkErrorAlert(this)
    }

    /**
     * ButterKnife binds this to the close button's click; what happens next is up to the
     * presenter.
     */
    @OnClick(R.id.fft_btn_tool_close)
    fun onToolsListCloseButtonClick() {
        presenter.onCloseButtonClick()
    }

    /**
     * Every tool-select callback, this one and the nine after it, plays the same gadget sound.
     * Only playSfxXButton plays a different sound.
     */
    override fun playSfxSelectSnatchVest() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectSmokeScreen() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectInvisibilityCloak() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectTent() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectEmergencyBattery() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectRadar() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectBlackHole() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectSmBlackHole() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectTornado() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxSelectStrongbox() {
        sfxManager.playSfxSelectGadget()
    }

    override fun playSfxXButton() {
        sfxManager.playSfxXButton()
    }

    companion object {
        const val TOOL_KEY = "tool_key"
        /**
         * putParcelable only compiles if Tool is Parcelable. The tool is stored under TOOL_KEY,
         * and the fragment's arguments carry it to the presenter.
         */
        fun createInstanceThatScrollsToTool(tool: Tool): ToolsListFragment {
            val bundle = Bundle()
            bundle.putParcelable(ToolsListFragment.TOOL_KEY, tool)
            val fragment = ToolsListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
