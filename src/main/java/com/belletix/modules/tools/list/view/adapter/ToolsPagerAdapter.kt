/*
 * Serves a pager one tool-detail fragment for each entry of an internal list, and builds each
 * fragment only when the pager asks for that position.
 */
package com.belletix.modules.tools.list.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import co.uk.cyvenor.snatch.model.api.Tool

import com.belletix.modules.tools.details.view.ToolDetailsFragment

class ToolsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val tools = ArrayList<Tool>()

    override fun getItem(position: Int): Fragment {
        val tool = tools[position]
        return ToolDetailsFragment.createInstance(tool)
    }

    override fun getCount(): Int {
        return tools.size
    }

    /**
     * POSITION_NONE makes every page count as stale, so after setTools the pager rebuilds all
     * pages instead of keeping the old fragments.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun setTools(tools: List<Tool>) {
        this.tools.clear()
        this.tools.addAll(tools)
        notifyDataSetChanged()
    }
}
