/*
 * Feeds a ViewPager one TreasurePageFragment per treasure, taken from a private copy of the list.
 * setTreasures replaces that copy and notifies the pager. POSITION_NONE makes the pager rebuild
 * every existing page, so replaced data appears.
 */
package com.belletix.modules.treasures.view.helpers.pagerhelpers

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.belletix.modules.treasures.entity.Treasure

import java.util.ArrayList

class TreasuresPagerAdapter(fm: FragmentManager?): FragmentStatePagerAdapter(fm) {

    private val treasures = ArrayList<Treasure>()

    var showTutorial: Boolean = false

    fun setTreasures(treasures: List<Treasure>){
        this.treasures.clear()
        this.treasures.addAll(treasures)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        // Only the first page gets the tutorial: with showTutorial true, position 0 passes true
        // and position 1 passes false.
        return TreasurePageFragment.createInstance(treasures[position], showTutorial && position == 0)
    }

    override fun getCount(): Int {
        return treasures.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
