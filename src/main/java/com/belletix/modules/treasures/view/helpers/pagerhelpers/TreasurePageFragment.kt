/*
 * Shows one treasure as a pager page. createInstance wraps the treasure with Parceler and stores
 * it, along with a tutorial flag, in the fragment arguments. onViewCreated binds the views,
 * unwraps the treasure into the lateinit field and hands it to the TreasureView. Clicks on that
 * view go to treasureActionsListener, so onTreasureClicked depends on onViewCreated having set
 * treasure first.
 */
package com.belletix.modules.treasures.view.helpers.pagerhelpers

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import co.uk.cyvenor.snatch.R

import com.belletix.modules.treasures.entity.Treasure
import com.belletix.modules.treasures.view.helpers.TreasureActionsListener
import com.belletix.modules.treasures.view.helpers.TreasureView

import kotterknife.bindView

import org.parceler.Parcels

class TreasurePageFragment : Fragment() {

    companion object {
        private const val SHOW_TUTORIAL_KEY = "show_tutorial"
        const val TREASURE_KEY = "treasure"

        fun createInstance(treasure: Treasure, showTutorial: Boolean): TreasurePageFragment {
            val extras = Bundle().apply {
                putParcelable(TREASURE_KEY, Parcels.wrap(treasure))
                // onViewCreated reads the tutorial flag back and shows the swipe tutorial.
                putBoolean(SHOW_TUTORIAL_KEY, showTutorial)
            }

            return TreasurePageFragment().apply {
                arguments = extras
            }
        }
    }

    /**
     * Set only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var treasure: Treasure
    /**
     * Not kept in the arguments, so a fragment the system recreates has null here until the host
     * assigns it again, and clicks do nothing meanwhile.
     */
    var treasureActionsListener: TreasureActionsListener? = null


    private val treasureView: TreasureView by bindView(R.id.it_tv_treasure)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.item_treasure_view_swipe_to_like, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // Reads back what createInstance stored under TREASURE_KEY; a fragment built without
        // createInstance has no such entry.
        treasure = Parcels.unwrap(arguments?.getParcelable<Parcelable>(TREASURE_KEY))

        treasureView.treasure = treasure
        // Comparing with true treats missing arguments as false.
        if (arguments?.getBoolean(SHOW_TUTORIAL_KEY) == true) treasureView.showTutorial()
    }

    @OnClick(R.id.it_tv_treasure)
    fun onTreasureClicked() {
        treasureActionsListener?.onTreasureClicked(treasure)
    }

}
