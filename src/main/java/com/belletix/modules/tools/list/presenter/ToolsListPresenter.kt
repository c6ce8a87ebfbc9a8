/*
 * Presents the tools list screen. On resume it fills a private tool list, either from the router's
 * cached list or, when that list is empty, from the interactor's network call, and hands it to the
 * view. When isPlayerAttacked is true, both paths keep only the snatch-proof vest and the smoke
 * screen. onStart saves a timestamp that onStop uses to report viewing time to analytics.
 * passInjections must run before these lifecycle methods, because the schedulers and analytics are
 * lateinit and unset until then.
 */
package com.belletix.modules.tools.list.presenter

import android.os.Bundle
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.Tool
import co.uk.cyvenor.snatch.util.Utils
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.tools.list.ToolsListContracts
import com.belletix.modules.tools.list.interactor.ToolsListInteractor
import com.belletix.modules.tools.list.router.ToolsListRouter
import com.belletix.services.tools.ToolsService
import com.belletix.services.tools.mapper.ToolDtoToToolsMapper
import com.belletix.services.tools.mapper.ToolIdDtoToLocalToolIdMapper
import com.belletix.statistic.Analytics
import com.belletix.statistic.AnalyticsEvents
import com.belletix.statistic.AnalyticsParameters
import com.belletix.statistic.AnalyticsValues
import io.reactivex.Scheduler
import timber.log.Timber
import java.util.HashMap

class ToolsListPresenter(private var isPlayerAttacked: Boolean = false, args: Bundle? = null) :
    BaseRxPresenter<ToolsListContracts.ViewInterface, ToolsListContracts.InteractorInterface, ToolsListContracts.PresenterRoutingInterface>(args),
    ToolsListContracts.PresenterViewInterface,
    ToolsListContracts.PresenterInteractorInterface{

    /**
     * Rebuilt on every onResume, and this same instance is passed to the view in updateView.
     */
    private val tools = ArrayList<Tool>()

    lateinit var analytics: Analytics

    lateinit var jobScheduler: Scheduler
    lateinit var uiScheduler: Scheduler

    lateinit var user: User

    override fun onResume() {
        // Clearing first keeps repeated resumes from appending the same tools again.
        tools.clear()

        val toolsList = routing.getToolsList()

        if (toolsList.isEmpty()) {
            view?.showLoading()

            // The request is subscribed on jobScheduler, and both callbacks are observed on
            // uiScheduler, where they touch the view.
            interactor.getToolsList()
                .subscribeOn(jobScheduler)
                .observeOn(uiScheduler)
                .subscribe({ response ->
                    when {
                        (response?.isSuccessful != null && response.body() != null) -> {
                            // Each DTO id is mapped to a local identifier only for the attack
                            // filter. When under attack, a radar DTO, for example, is skipped and
                            // a smoke screen DTO is kept.
                            response.body()?.data?.forEach { toolDto ->
                                when {
                                    (!isPlayerAttacked
                                            || ToolIdDtoToLocalToolIdMapper.transformToolIdDtoToLocalToolId(toolDto.id) == Tool.Identifier.SNATCH_PROOF_VEST
                                            || ToolIdDtoToLocalToolIdMapper.transformToolIdDtoToLocalToolId(
                                        toolDto.id) == Tool.Identifier.SMOKE_SCREEN) -> {
                                        tools.add(ToolDtoToToolsMapper.transformToolDtoToTools(toolDto))
                                    } else -> {
                                    // Do nothing
                                }
                                }
                            }

                            // Reached even when the filter kept nothing, so the view then gets an
                            // empty list.
                            updateView()
                        }
                        else -> {
                            // If no error can be extracted from the error body, the generic
                            // connection message is shown instead.
                            val error = Utils.extractResponseError(response.errorBody())

                            when {
                                (error != null) -> view?.showErrorMsg(error.error)
                                else -> view?.showErrorMsgDuringConnection()
                            }
                        }
                    }

                    // Runs after both the success and the error-body branches; on success
                    // updateView has already hidden loading once.
                    view?.hideLoading()
                }, { error ->
                    view?.hideLoading()
                    // Stream errors, such as a failed connection, show the connection message and
                    // are logged with Timber.
                    view?.showErrorMsgDuringConnection()
                    Timber.e(error.message)
                })
        } else {
            // Same filter as the network path, but the cached tools already carry local ids, so no
            // mapper is needed.
            when {
                !isPlayerAttacked -> {
                    tools.addAll(toolsList)
                }
                else -> {
                    toolsList.forEach { tool ->
                        if (tool.id == Tool.Identifier.SNATCH_PROOF_VEST || tool.id == Tool.Identifier.SMOKE_SCREEN) {
                            tools.add(tool)
                        }
                    }
                }
            }
            updateView()
        }
    }

    override fun onStop() {
        val params = HashMap<String, String>()
        // Seconds since onStart saved the timestamp; for example, 2500 ms becomes "2.5".
        params[AnalyticsParameters.DURATION] = ((System.currentTimeMillis() - analytics.savedTimestamp).toFloat() / 1000).toString()
        params[AnalyticsParameters.ITEM_CATEGORY] = AnalyticsValues.CATEGORY_TOOL
        analytics.logEvent(AnalyticsEvents.VIEW_ITEM_LIST, params)
    }

    override fun onStart() {
        analytics.saveCurrentTimestamp()
    }

    private fun updateView() {
        view?.updateToolsList(tools)
        view?.hideLoading()

        // When the args carry a tool under "tool_key", the list scrolls to the position of the
        // tool with the same id.
        val tool: Tool? = args?.getParcelable("tool_key")
        if (tool != null) {
            view?.scrollToIndex(getIndexOfTool(tool))
        }
    }

    /**
     * Linear scan by id that returns 0 when there is no match or the list is empty, so an
     * unmatched tool scrolls to the top.
     */
    private fun getIndexOfTool(tool: Tool): Int {
        val size = tools.size
        for (index in 0..(size - 1)) {
            if (tools[index].id == tool.id)
                return index
        }
        return 0
    }

    override fun onToolClick(tool: Tool) {
        // Any id not listed here plays no sound.
        when(tool.id) {
            Tool.Identifier.SNATCH_PROOF_VEST -> view?.playSfxSelectSnatchVest()
            Tool.Identifier.SMOKE_SCREEN -> view?.playSfxSelectSmokeScreen()
            Tool.Identifier.CLOAK -> view?.playSfxSelectInvisibilityCloak()
            Tool.Identifier.TENT -> view?.playSfxSelectTent()
            Tool.Identifier.BATTERY -> view?.playSfxSelectEmergencyBattery()
            Tool.Identifier.RADAR -> view?.playSfxSelectRadar()
            Tool.Identifier.BLACK_HOLE -> view?.playSfxSelectBlackHole()
            Tool.Identifier.SUPER_BLACK_HOLE -> view?.playSfxSelectSmBlackHole()
            Tool.Identifier.TORNADO -> view?.playSfxSelectTornado()
            Tool.Identifier.STRONGBOX -> view?.playSfxSelectStrongbox()
        }
    }

    override fun onCloseButtonClick() {
        view?.playSfxXButton()
        // The sound is requested before the router closes the list.
        routing.closeToolsList()
    }

    /**
     * The service goes to the interactor, and the rest fill this presenter's lateinit fields.
     */
    override fun passInjections(toolsService: ToolsService, jobScheduler: Scheduler, uiScheduler: Scheduler, analytics: Analytics, user: User) {
        interactor.passInjections(toolsService)

        this.analytics = analytics
        this.jobScheduler = jobScheduler
        this.uiScheduler = uiScheduler
        this.user = user
    }

    override fun createInteractor(): ToolsListContracts.InteractorInterface {
        return ToolsListInteractor()
    }

    override fun createRouting(): ToolsListContracts.PresenterRoutingInterface {
        return ToolsListRouter()
    }
}
