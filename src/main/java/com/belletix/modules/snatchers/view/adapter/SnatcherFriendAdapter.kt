package com.belletix.modules.snatchers.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import co.uk.cyvenor.snatch.R

import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.Snatcher

/**
 * The avatar map may start as null, but every bind requires it. Call setSnatcherFriendList before
 * any rows are shown.
 */
class SnatcherFriendAdapter(private var snatcherFriendList: List<Snatcher>,
                            private var snatcherAvatarList: Map<Long, List<AvatarItem>>?,
                            private val adapterInterface: SnatcherFriendHolder.AdapterInterface)
    : RecyclerView.Adapter<SnatcherFriendHolder>() {
    private var onReachedEndOfListListener: OnReachedEndOfListListener? = null

    /**
     * Call this method to replace the whole list and avatar map.
     * notifyDataSetChanged will be called.
     *
     * @param snatcherList The new list to draw in RecyclerView
     * @param snatcherAvatarMap Avatar items per snatcher id
     */
    fun setSnatcherFriendList(snatcherList: List<Snatcher>,
                              snatcherAvatarMap: Map<Long, List<AvatarItem>>) {
        // The list and the map are swapped together so that a bind never sees ids from one and
        // avatars from the other.
        snatcherFriendList = snatcherList
        snatcherAvatarList = snatcherAvatarMap
        notifyDataSetChanged()
    }

    /**
     * @param onReachedEndOfListListener Interface to report to the parent of item position
     */
    fun setOnReachedEndOfListListener(onReachedEndOfListListener: OnReachedEndOfListListener) {
        this.onReachedEndOfListListener = onReachedEndOfListListener
    }

    /**
     * Update a [Snatcher]
     *
     * @param snatcher Updated [Snatcher]
     */
    fun updateSnatcher(snatcher: Snatcher) {
        // Matches on id, not position. If no row has this id the search gives -1 and nothing
        // changes.
        val positionToChange = (0 until snatcherFriendList.size).find { snatcher.id == snatcherFriendList[it].id }
                ?: -1

        if (positionToChange != -1) {
            updateSnatcher(positionToChange)
        }
    }

    /**
     * Update [Snatcher] at a particular position
     *
     * @param index Position to update a [Snatcher] at
     */
    private fun updateSnatcher(index: Int) {
        val size = itemCount
        // The index is at least 0 and at most itemCount. An index equal to size would still reach
        // the list lookup below.
        if (index >= 0 && size >= index) {
            // This marks the row as an accepted friend. The holder then shows the snatch button on
            // the next bind.
            snatcherFriendList[index].isFriend = "active"
            notifyItemChanged(index)
        }
    }

    override fun toString(): String {
        return ("SnatcherFriendAdapter{"
                + "snatcherFriendList=" + snatcherFriendList
                + "snatcherAvatarList=" + snatcherAvatarList
                + ", adapterInterface=" + adapterInterface
                + "}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnatcherFriendHolder {
        // inflate item layout and create holder
        val v = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_snatcher_friend, parent, false)

        return SnatcherFriendHolder(v, adapterInterface)
    }

    override fun onBindViewHolder(holder: SnatcherFriendHolder,
                                  position: Int) {
        val snatcherFriend = snatcherFriendList[position]
        // Both the map and the entry for this id must be present. A row whose id has no avatar
        // list throws here, so the list and the map have to be replaced together.
        val snatcherFriendAvatarItemList = snatcherAvatarList!!.get(snatcherFriendList[position].id)!!
        holder.setValues(snatcherFriend, snatcherFriendAvatarItemList)

        // Fires when the second-to-last row is bound, so the next page can load before the user
        // reaches the end. With a single row this never fires. Rebinding that row fires it again.
        if (position == itemCount - 2 && onReachedEndOfListListener != null) {
            onReachedEndOfListListener!!.onReachedEndOfList()
        }
    }

    override fun getItemCount(): Int {
        return snatcherFriendList.size
    }

    interface OnReachedEndOfListListener {
        fun onReachedEndOfList()
    }
}
