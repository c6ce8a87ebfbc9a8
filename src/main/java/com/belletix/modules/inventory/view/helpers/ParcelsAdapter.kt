/*
 * Feeds a RecyclerView with parcel rows. setParcels replaces the whole list with the given items
 * and redraws every row. Each created holder gets the same ParcelsListInterface, and binding
 * passes the parcel at the row's position to ParcelHolder.bindData.
 */
package com.belletix.modules.inventory.view.helpers

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.model.api.ResponseParcel

class ParcelsAdapter(private val parcelsListInterface: ParcelHolder.ParcelsListInterface) : RecyclerView.Adapter<ParcelHolder>() {

    private val parcels: ArrayList<ResponseParcel> = ArrayList()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the rows until setParcels is called again.
     */
    fun setParcels(parcels: List<ResponseParcel>) {
        this.parcels.clear()
        this.parcels.addAll(parcels)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParcelHolder {
        val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_parcel, parent, false)

        return ParcelHolder(itemView, parcelsListInterface)
    }

    override fun getItemCount(): Int {
        return parcels.size
    }

    override fun onBindViewHolder(holder: ParcelHolder, position: Int) {
        holder.bindData(parcels[position])
    }

    override fun toString(): String {
        return "ParcelsAdapter{parcels =" + parcels + ", parcelsListInterface=" + parcelsListInterface + "}"
    }
}
