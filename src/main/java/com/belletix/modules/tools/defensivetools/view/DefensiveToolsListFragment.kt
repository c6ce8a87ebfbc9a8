/*
 * Tools list screen that reuses the shared list fragment and builds its presenter with the flag
 * set to true.
 */
package com.belletix.modules.tools.defensivetools.view

import com.belletix.modules.tools.list.ToolsListContracts
import com.belletix.modules.tools.list.presenter.ToolsListPresenter
import com.belletix.modules.tools.list.view.ToolsListFragment

class DefensiveToolsListFragment : ToolsListFragment() {

    override fun createPresenter(): ToolsListContracts.PresenterViewInterface = ToolsListPresenter(true)

}
