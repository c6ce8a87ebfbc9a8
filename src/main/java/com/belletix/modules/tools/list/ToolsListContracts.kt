/*
 * Declares the VIPER-style contracts for the tools list screen. The interactor fetches tools as an
 * Rx Single wrapping a Retrofit response of ToolDto data. The presenter takes its services,
 * schedulers, analytics and user through passInjections and reacts to clicks and lifecycle calls.
 * The view exposes loading, error, list and scroll updates plus sound hooks, and routing can
 * supply the tool list and close the screen. ViewModel holds the list state between these parts.
 */
package com.belletix.modules.tools.list

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.ResponseError
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.Tool

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.services.tools.ToolsService
import com.belletix.services.tools.model.ToolDto
import com.belletix.statistic.Analytics

import io.reactivex.Scheduler
import io.reactivex.Single

import retrofit2.Response

interface ToolsListContracts {

    interface InteractorInterface: ViperRxInteractor {
        /**
         * Must be called before getToolsList, because ToolsListInteractor keeps the service in a
         * lateinit field.
         */
        fun passInjections(toolsService: ToolsService)
        fun getToolsList(): Single<Response<ResponseGenericArrayData<ToolDto>>>
    }

    interface PresenterInteractorInterface: ViperPresenterForInteractor<InteractorInterface>



    interface PresenterRoutingInterface: ViperRxRouting<AppCompatActivity> {
        fun getToolsList(): List<Tool>
        fun closeToolsList()
    }

    interface PresenterViewInterface: MvpPresenter<ViewInterface> {
        /**
         * jobScheduler and uiScheduler are separate so work and view updates can run on different
         * threads.
         */
        fun passInjections(toolsService: ToolsService,
                           jobScheduler: Scheduler,
                           uiScheduler: Scheduler,
                           analytics: Analytics,
                           user: User)
        fun onToolClick(tool: Tool)
        fun onCloseButtonClick()
        fun onResume()
        fun onStart()
        fun onStop()
    }



    interface ViewInterface: MvpView {
        fun showLoading()
        fun hideLoading()
        /**
         * There are two error paths: one carries an API ResponseError.Error, and the other takes
         * no arguments for connection failures.
         */
        fun showErrorMsg(responseError: ResponseError.Error)
        fun showErrorMsgDuringConnection()
        fun updateToolsList(listOfTools: List<Tool>)
        fun scrollToIndex(indexOfTool: Int)

        /**
         * There is one sound hook per tool selection, plus one for the close button.
         */
        fun playSfxSelectTent()
        fun playSfxSelectBlackHole()
        fun playSfxSelectInvisibilityCloak()
        fun playSfxSelectRadar()
        fun playSfxSelectSnatchVest()
        fun playSfxSelectTornado()
        fun playSfxSelectStrongbox()
        fun playSfxSelectSmokeScreen()
        fun playSfxSelectEmergencyBattery()
        fun playSfxSelectSmBlackHole()
        fun playSfxXButton()
    }

    /**
     * toolsAttack is a var, so the list can be swapped in place. It defaults to an empty list, and
     * showOnlyDefensiveData defaults to false.
     */
    data class ViewModel(
        var toolsAttack: List<Tool> = arrayListOf(),
        val showOnlyDefensiveData: Boolean = false
    )
}
