/*
 * Connects the tools-list module to its host activity: it reads the tool list from that activity
 * and closes the list by popping the back stack.
 */
package com.belletix.modules.tools.list.router

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.model.api.Tool

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.tools.list.ToolsListContracts

class ToolsListRouter : BaseRxRouting<AppCompatActivity>(), ToolsListContracts.PresenterRoutingInterface {
    /**
     * The related context must be a MainActivity; if it is null or another activity, the cast
     * throws.
     */
    override fun getToolsList(): List<Tool> = (getRelatedContext() as MainActivity).getToolList()

    /**
     * Does nothing when no context is attached, because every call on the way is null-safe.
     */
    override fun closeToolsList() {
        getRelatedContext()?.supportFragmentManager?.popBackStack()
    }
}
