/*
 * Binds one Stat to a list row, looking up the name and value text views once per holder and
 * refilling them on each bind.
 */
package com.belletix.modules.tools.details.view.helpers

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import co.uk.cyvenor.snatch.R

import com.belletix.modules.tools.details.ToolDetailsContracts

class StatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameTV: TextView = itemView.findViewById(R.id.its_tv_name)
    private val valueTV: TextView = itemView.findViewById(R.id.its_tv_value)

    fun bindData(stat: ToolDetailsContracts.Stat) {
        // The name is given as a string resource id, while the value is shown as given.
        nameTV.setText(stat.nameResId)
        valueTV.text = stat.value
    }
}
