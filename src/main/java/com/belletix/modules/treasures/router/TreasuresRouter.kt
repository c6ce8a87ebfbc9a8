package com.belletix.modules.treasures.router

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.treasuredetails.view.TreasureDetailsFragment
import com.belletix.modules.treasures.TreasuresContracts
import com.belletix.modules.treasures.entity.Treasure

/**
 * Serves both hosts of the treasures list: the pager fragment inside MainActivity and the
 * stacked TreasuresActivity shown after sign-in.
 */
class TreasuresRouter : BaseRxRouting<AppCompatActivity>(), TreasuresContracts.RoutingInterface {

    companion object {
        /**
         * Request code seen in the parent fragment's onActivityResult; it must not clash with that
         * fragment's other request codes.
         */
        const val TREASURE_DETAILS_REQUEST = 1
    }

    override fun closeFragment() {
        relatedContext?.supportFragmentManager?.popBackStack()
    }

    /**
     * Opens the map screen as the only screen of a new task, so Back does not return here.
     */
    override fun startMainActivity() {
        relatedContext?.let {
            it.startActivity(MainActivity.getNewIntent(it, false))
            // Finished right after the start, so this screen leaves the back stack.
            it.finish()
        }
    }

    /**
     * A parent fragment is told the new like status through onActivityResult; without one the
     * details screen reports to the hosting TreasuresActivity.
     */
    override fun showTreasureDetailsFragment(treasure: Treasure, parent: Fragment?) {
        relatedContext?.let {
            val fragment = TreasureDetailsFragment.createInstance(treasure)
            // With no parent, no target is set and no fragment receives the result.
            parent?.let { p -> fragment.setTargetFragment(p, TREASURE_DETAILS_REQUEST) }

            // MainActivity has its own container; any other host puts details over the whole
            // window content.
            val container = if (it is MainActivity) R.id.am_fl_generic_fragment_container else android.R.id.content
            // Added, not replaced, so the list underneath keeps its state; the back-stack entry
            // lets Back remove only the details.
            it.supportFragmentManager
                    .beginTransaction()
                    .add(container, fragment)
                    .addToBackStack(TreasureDetailsFragment::class.java.simpleName)
                    .commit()
        }
    }
}
