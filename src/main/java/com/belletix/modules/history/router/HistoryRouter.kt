/*
 * Lets the history presenter close its screen by popping the host activity's fragment back stack;
 * without an attached activity nothing happens.
 */
package com.belletix.modules.history.router

import co.uk.cyvenor.snatch.activity.MainActivity
import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.history.HistoryContracts

class HistoryRouter : BaseRxRouting<MainActivity>(), HistoryContracts.PresenterRoutingInterface {

    //  Activity
    override fun closeHistoryFragment() {
        relatedContext?.supportFragmentManager?.popBackStack()
    }
}
