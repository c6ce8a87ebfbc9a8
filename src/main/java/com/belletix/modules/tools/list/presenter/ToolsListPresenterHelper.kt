/*
 * Declares hooks for loading a tool list and refreshing the view.
 */
package com.belletix.modules.tools.list.presenter

import co.uk.cyvenor.snatch.model.api.Tool

interface ToolsListPresenterHelper {
    fun updateViewModelData(toolsList: List<Tool>)

    fun updateView()
}
