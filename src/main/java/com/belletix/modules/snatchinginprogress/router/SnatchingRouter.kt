/*
 * Carries out navigation for the in-progress snatch screen on MainActivity. Surrender and map
 * pulse refresh are handed straight to the activity and do nothing when no activity is attached.
 * The defend action swaps in a defensive tools list.
 */
package com.belletix.modules.snatchinginprogress.router

import android.os.Build
import android.support.v4.app.Fragment
import android.transition.TransitionInflater
import co.uk.cyvenor.snatch.R
import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.snatchinginprogress.SnatchingContracts
import com.belletix.modules.tools.defensivetools.view.DefensiveToolsListFragment
import com.belletix.modules.tools.list.view.ToolsListFragment
import co.uk.cyvenor.snatch.activity.MainActivity

class SnatchingRouter : BaseRxRouting<MainActivity>(), SnatchingContracts.PresenterRoutingInterface {

    override fun showSurrenderDialog() {
        relatedContext?.showSurrenderDialog()
    }

    override fun showDefensiveToolsFragment() {
        // Without an attached activity there is no fragment manager, so the tap is ignored.
        if (isContextAttached()) {
            val toolsFragment: Fragment = DefensiveToolsListFragment()

            // Transitions exist only from API 21, so older devices show the list without a
            // slide-in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolsFragment.enterTransition = TransitionInflater.from(relatedContext).inflateTransition(android.R.transition.slide_bottom)
            }

            val transaction = relatedContext?.supportFragmentManager?.beginTransaction()
            transaction?.replace(R.id.am_fl_generic_fragment_container, toolsFragment, ToolsListFragment::class.java.simpleName)
            // Adding to the back stack lets Back return to the snatch screen.
            transaction?.addToBackStack(ToolsListFragment::class.java.simpleName)
            transaction?.commit()
        }
    }

    override fun refreshMapPulseColor() {
        relatedContext?.refreshPulseColor()
    }
}
