/*
 * Renders one search-result row: the username, an avatar drawn by UserAvatarHelper, and a
 * friendship button. The button's label and enabled state come from the snatcher's isFriend()
 * value. The click listener is attached once at construction and reads positionInList and
 * searchSnatcher only when a click happens. Because of this, a recycled holder reports whichever
 * row it was last bound to, and setValues must have run before any click reaches the listener.
 */
package com.belletix.modules.searchusername.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.uk.cyvenor.snatch.R

import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.utils.IrregularButton
import com.belletix.utils.avatar.UserAvatarHelper

import kotterknife.bindView

class SearchUsernameHolder(private val view: View, private val adapterInterface: AdapterInterface): RecyclerView.ViewHolder(view)  {

    /**
     * kotterknife resolves these views lazily from the row view, on their first access.
     */
    private val itemAvatarImageView by bindView<ImageView>(R.id.item_search_username_image_avatar)
    private val itemNameTextView by bindView<TextView>(R.id.item_search_username_text_view)
    private val itemIrregularButton by bindView<IrregularButton>(R.id.item_search_username_button)

    /**
     * Overwritten on every bind and read by the click listener.
     */
    private var positionInList = 0
    /**
     * Reading this before setValues throws UninitializedPropertyAccessException.
     */
    private lateinit var searchSnatcher: Snatcher

    init {
        // Runs once per holder rather than once per bind, because the listener reads the current
        // fields at click time.
        setClickListener()
    }

    fun getView(): View {
        return view
    }

    /**
     * The snatcher is stored first because clearViews, setSearchUsernameDetails and
     * setButtonStatus all read searchSnatcher.
     */
    fun setValues(searchSnatcher: Snatcher, avatarItems: List<AvatarItem>?, position: Int) {
        this.positionInList = position

        this.searchSnatcher = searchSnatcher
        clearViews()
        setSearchUsernameDetails(avatarItems)
        setButtonStatus()
    }

    private fun clearViews() {
        itemNameTextView.text = null
    }

    private fun setSearchUsernameDetails(avatarItems: List<AvatarItem>?) {
        itemNameTextView.text = searchSnatcher!!.username

        UserAvatarHelper.getInstance().showAvatar(itemAvatarImageView, searchSnatcher, avatarItems, false)
    }

    // Button label and state follow the friendship status; unknown or missing status offers "add"
    private fun setButtonStatus() {
        // Strings are matched exactly. For example, "pending" shows the accept label and stays
        // clickable, while "requested" and "active" disable the button so no callback fires.
        when (searchSnatcher!!.isFriend()) {
                "requested" -> {
                    itemIrregularButton.text =
                            itemIrregularButton.context.resources.getString(R.string.search_username_button_sent)

                    itemIrregularButton.isEnabled = false
            }

            "pending" -> {
                itemIrregularButton.text =
                        itemIrregularButton.context.resources.getString(R.string.search_username_button_accept)

                itemIrregularButton.isEnabled = true
            }

            "active" -> {
                itemIrregularButton.text =
                        itemIrregularButton.context.resources.getString(R.string.search_username_button_friend)

                itemIrregularButton.isEnabled = false
            }

            else -> {
                itemIrregularButton.text =
                        itemIrregularButton.context.resources.getString(R.string.search_username_button_add)

                itemIrregularButton.isEnabled = true
            }
        }
    }

    private fun setClickListener() {
        itemIrregularButton.setOnClickListener {
            // Passes the row's last bound position and snatcher to the caller, which decides what
            // change to make.
            adapterInterface.onChangeFriendshipStatusButtonClicked(positionInList, searchSnatcher)
        }
    }

    /**
     * Implemented by the adapter's owner. A single implementation is shared by every holder the
     * adapter creates.
     */
    interface AdapterInterface {
        fun onChangeFriendshipStatusButtonClicked(position: Int, searchSnatcher: Snatcher)
    }
}
