/*
 * Feeds a fixed list of Stat objects to a RecyclerView. It inflates item_tool_stat for each new
 * holder and leaves row filling to StatViewHolder.bindData, chosen by adapter position.
 */
package com.belletix.modules.tools.details.view.helpers

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import co.uk.cyvenor.snatch.R

import com.belletix.modules.tools.details.ToolDetailsContracts

class StatsAdapter(private val stats: List<ToolDetailsContracts.Stat>) : RecyclerView.Adapter<StatViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatViewHolder {
        // Passing parent with attachToRoot false keeps the row's layout params while leaving
        // RecyclerView to attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tool_stat, parent, false)
        return StatViewHolder(view)
    }

    override fun getItemCount(): Int = stats.size

    override fun onBindViewHolder(holder: StatViewHolder, position: Int) {
        holder.bindData(stats[position])
    }
}
