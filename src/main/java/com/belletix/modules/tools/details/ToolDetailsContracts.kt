/*
 * Declares the contracts for a tool details screen. The presenter receives view creation and
 * deploy and help clicks. The routing carries out navigation and reads game state from the host
 * activity. The view renders one ViewModel per update. The interactor contract adds nothing beyond
 * the base reactive interactor.
 */
package com.belletix.modules.tools.details

import android.support.v7.app.AppCompatActivity
import co.uk.cyvenor.snatch.controller.RemoteConfigManager
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import co.uk.cyvenor.snatch.model.api.Tool
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.ViperPresenter
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.statistic.Analytics
import com.belletix.utils.FragmentManagerUtils

interface ToolDetailsContracts {

    interface PresenterInterface: ViperPresenter<ViewInterface> {
        fun onViewCreated()
        fun onDeployToolClicked()
        fun onHelpClicked()
        /**
         * Dependencies arrive through this call rather than through a constructor.
         */
        fun passInjections(sfxManager: SfxManager, analytics: Analytics, user: User,
                           remoteConfigManager: RemoteConfigManager, fragmentManagerUtils: FragmentManagerUtils)
    }

    interface InteractorInterface: ViperRxInteractor {}

    interface RoutingInterface: ViperRxRouting<AppCompatActivity> {
        fun passInjection(fragmentManagerUtils: FragmentManagerUtils)
        fun cacheToolAnimation(tool: Tool)
        fun showDeployToolFragment(tool: Tool)
        fun showNotEnoughCoinsFragment()
        fun showHelpShiftToolSection(toolId: String)
        fun getMapParcels(): List<ResponseParcel>
        fun isAttackInProgress(): Boolean
        fun deployTool(tool: Tool)
        /**
         * Nullable, unlike getMapParcels, which falls back to an empty list; the router returns
         * null when it has no list to give.
         */
        fun getDeployedTools(): List<DeployedTool>?
        fun popBackStack()
    }

    interface ViewInterface: MvpView {
        fun updateView(viewModel: ViewModel)
    }

    /**
     * Fields ending in ResId hold Android resource ids for the view to resolve, and the rest are
     * ready-to-show values.
     */
    data class ViewModel(
        val name: String,
        val iconResId: Int,
        val info: String,
        val stats: List<Stat>,
        val numberOfCoins: Int,
        val numberOfDiamonds: Int,
        val buttonTextResId: Int,
        val deployButtonExtraText: String,
        val isDeployButtonEnabled: Boolean,
        val helpIconVisibility: Int)

    data class Stat(
        val nameResId: Int,
        val value: String)
}
