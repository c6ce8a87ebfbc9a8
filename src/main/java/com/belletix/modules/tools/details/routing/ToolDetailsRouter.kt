/*
 * Routes the tool details screen by delegating to its host activity. Fragment transitions go
 * through the injected FragmentManagerUtils. Game state is read from MainActivity when the context
 * is one; otherwise calls do nothing or return empty defaults.
 */
package com.belletix.modules.tools.details.routing

import android.support.v7.app.AppCompatActivity
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.fragment.DeployToolFragment
import co.uk.cyvenor.snatch.fragment.NoCoinsFragment
import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import co.uk.cyvenor.snatch.model.api.Tool
import com.helpshift.support.Support
import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.tools.details.ToolDetailsContracts
import com.belletix.utils.FragmentManagerUtils

class ToolDetailsRouter: BaseRxRouting<AppCompatActivity>(), ToolDetailsContracts.RoutingInterface {

    /**
     * Set in passInjection; both fragment-showing methods throw if called before it.
     */
    private lateinit var fragmentManagerUtils: FragmentManagerUtils

    override fun passInjection(fragmentManagerUtils: FragmentManagerUtils) {
        this.fragmentManagerUtils = fragmentManagerUtils
    }

    override fun cacheToolAnimation(tool: Tool) {
        (relatedContext as? MainActivity)?.cacheToolAnimation(tool)
    }

    override fun showDeployToolFragment(tool: Tool) {
        fragmentManagerUtils.openFragmentWithFade(DeployToolFragment.getNewFragment(tool))
    }

    override fun showNotEnoughCoinsFragment() {
        fragmentManagerUtils
                .openCloseFragmentWithFade(NoCoinsFragment.getNewFragment(NoCoinsFragment.Currency.COINS))
    }

    override fun popBackStack() {
        relatedContext?.supportFragmentManager?.popBackStack()
    }

    override fun getMapParcels(): List<ResponseParcel> {
        // Falls back to a new empty list when the context is missing or is not a MainActivity.
        return (relatedContext as? MainActivity)?.mMapParcels ?: ArrayList()
    }

    override fun isAttackInProgress(): Boolean {
        // True only when every link in the chain exists and the incoming attack value is non-null;
        // any missing link yields false.
        return (relatedContext as? MainActivity)?.attacksViewModel?.getIncomingAttack()?.value != null
    }

    override fun deployTool(tool: Tool) {
        (relatedContext as? MainActivity)?.deployTool(tool)
    }

    override fun showHelpShiftToolSection(toolId: String) {
        relatedContext?.let {
            Support.showSingleFAQ(it, toolId)
        }
    }

    override fun getDeployedTools(): List<DeployedTool>? {
        // Null when there is no MainActivity or it holds no list.
        return (relatedContext as? MainActivity)?.deployedToolsList
    }
}
