/*
 * Feeds a replaceable list of History entries into a RecyclerView, one inflated item row per
 * entry, filled by HistoryHolder.
 */
package com.belletix.modules.history.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import co.uk.cyvenor.snatch.R
import com.belletix.modules.history.entity.History

data class HistoryAdapter(private var historyList: List<History>) : RecyclerView.Adapter<HistoryHolder>() {

    /**
     * The whole list is swapped and every row is rebound; no per-item difference is computed.
     */
    fun setHistoryList(historyList: List<History>) {
        this.historyList = historyList
        notifyDataSetChanged()
    }

    override fun toString(): String = "HistoryAdapter{historyList=$historyList}"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryHolder(itemView)
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val history = historyList[position]
        holder.setValues(history)
    }

    override fun getItemCount() = historyList.size
}
