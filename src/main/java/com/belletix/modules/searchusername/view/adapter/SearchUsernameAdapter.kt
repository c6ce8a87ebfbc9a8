/*
 * Supplies a RecyclerView with rows of search results. Each row holder is inflated from
 * item_search_usernames and bound to a Snatcher together with that snatcher's avatar list, which
 * is looked up by id in a map. setSearchSnatcherList replaces the list and the map together and
 * then redraws every row. Equality and the hash are both built from the list, the map and the
 * callback.
 */
package com.belletix.modules.searchusername.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import co.uk.cyvenor.snatch.R

import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.Snatcher

/**
 * The avatar map may be null here, and in that case every row is bound with null avatars.
 */
data class SearchUsernameAdapter(private var searchSnatchersList: List<Snatcher>,
                                 private var searchSnatchersAvatarList: Map<Long, List<AvatarItem>>?,
                                 private val adapterInterface: SearchUsernameHolder.AdapterInterface)
    : RecyclerView.Adapter<SearchUsernameHolder>() {

    /**
     * Both collections are swapped before notifyDataSetChanged, so the RecyclerView re-reads the
     * count and rebinds every visible row with no per-item diff.
     */
    fun setSearchSnatcherList(searchSnatcherList: List<Snatcher>, snatcherAvatarMap: Map<Long, List<AvatarItem>>) {
        this.searchSnatchersList = searchSnatcherList
        this.searchSnatchersAvatarList = snatcherAvatarMap
        notifyDataSetChanged()
    }

    override fun toString(): String {
        return "SearchUsernameAdapter{" +
                "searchSnatchersList=" + searchSnatchersList +
                "searchSnatchersAvatarList=" + searchSnatchersAvatarList +
                ", adapterInterface=" + adapterInterface +
                '}'
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchUsernameHolder {
        return SearchUsernameHolder (
                LayoutInflater.from (parent.context).inflate(R.layout.item_search_usernames, parent, false),
                adapterInterface
        )
    }

    /**
     * A snatcher id that is absent from the map, or a null map, gives null avatars. The position
     * is passed so the holder's click callback can report it.
     */
    override fun onBindViewHolder(holder: SearchUsernameHolder, position: Int) {
        holder.setValues (
                searchSnatchersList[position],
                searchSnatchersAvatarList?.get(searchSnatchersList[position].id),
                position
        )
    }

    /**
     * Only the list decides the row count; any extra map keys are ignored.
     */
    override fun getItemCount(): Int {
        return this.searchSnatchersList.size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SearchUsernameAdapter) {
            return false
        }

        other.let {
            return this.searchSnatchersList == other.searchSnatchersList &&
                    this.searchSnatchersAvatarList == other.searchSnatchersAvatarList &&
                    this.adapterInterface == other.adapterInterface
        }
    }

    /**
     * Combines the fields with the multiplier 31. A null map adds 0, which keeps the hash
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = searchSnatchersList.hashCode()
        result = 31 * result + (searchSnatchersAvatarList?.hashCode() ?: 0)
        result = 31 * result + adapterInterface.hashCode()
        return result
    }
}
