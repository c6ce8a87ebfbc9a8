/*
 * Holds the full list of stacked notifications but shows only the first maxVisibleNotifications of
 * them to the RecyclerView, with the newest inserted at position 0. setMaxHeightOfNotifications
 * works out the window size, the item sizes and the text size from the screen width and the
 * background drawable's proportions. Those values are passed into each view holder when it is
 * created, so that method must run before views are created. Holders report reveal and hide events
 * back through the reveal callbacks, and the adapter tracks at most one revealed holder, hiding
 * the previous one when another is revealed.
 */
package com.belletix.modules.stackednotifications.view.helper

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.VectorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.util.Utils

import com.belletix.modules.stackednotifications.entity.StackedNotificationViewModel

import timber.log.Timber

class StackedNotificationsAdapter(private val notificationCallbacks: StackedNotificationViewHolder.StackedNotificationViewHolderCallbacks,
                                  private var listOfNotifications: MutableList<StackedNotificationViewModel>) :
    RecyclerView.Adapter<StackedNotificationViewHolder>(), StackedNotificationViewHolder.StackedNotificationRevealCallbacks {

    /**
     * Cleared when its notification is hidden or removed, or when it is pushed out of the visible
     * window by an insert.
     */
    private var revealedNotificationHolder: StackedNotificationViewHolder? = null

    /**
     * Stays 0 until setMaxHeightOfNotifications runs, so getItemCount reports no items before
     * that.
     */
    private var maxVisibleNotifications = 0
    private var notificationWidth = 0
    private var dockedViewWidth = 0
    private var notificationHeight = 0
    private var notificationTextSize = 0.0f

    fun hideAllStackedNotifications() {
        revealedNotificationHolder?.hide()
    }

    fun updateNotification(notification: StackedNotificationViewModel) {
        if (listOfNotifications.isEmpty()) {
            addNotification(notification)
        } else {
            // Linear search by id; the result is -1 when no notification matches.
            val index = (0 until listOfNotifications.size).firstOrNull { i ->
                notification.id == listOfNotifications[i].id
            } ?: -1

            // An id that is not in a non-empty list is ignored rather than added.
            if (index in 0 until listOfNotifications.size) {
                listOfNotifications[index] = notification

                // Items past the visible window change only in the backing list; they are bound
                // when they later move into the window.
                if (index < maxVisibleNotifications) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun addNotification(notification: StackedNotificationViewModel) {
        // Newest first, so every existing item shifts down one position.
        listOfNotifications.add(0, notification)
        notifyItemInserted(0)

        onItemAdded()
    }

    private fun onItemAdded() {
        // Example: with a window of 3, the list grows from 3 to 4 items; the insert pushed the old
        // last item to position 3, so removing position 3 keeps the displayed count at 3.
        if (listOfNotifications.size > maxVisibleNotifications) {
            notifyItemRemoved(maxVisibleNotifications)

            // If we add an item and the last item was the currently revealed item we need to remove the revealed item
            if (revealedNotificationHolder?.notification?.id ==
                    listOfNotifications[maxVisibleNotifications].id) {
                revealedNotificationHolder = null
            }
        }
    }

    fun removeNotification(notification: StackedNotificationViewModel) {
        // The revealed reference is dropped before removal, so a later reveal will not try to hide
        // a holder for a notification that is gone.
        if (revealedNotificationHolder?.notification?.id == notification.id) {
            revealedNotificationHolder = null
        }

        val index = (0 until listOfNotifications.size).firstOrNull { i ->
            notification.id == listOfNotifications[i].id
        } ?: -1

        if (index != -1) {
            removeNotification(index)
        }
    }

    private fun removeNotification(index: Int) {
        //Validate index is a valid position in the full list, not only the visible part
        if (index in 0 until listOfNotifications.size) {
            listOfNotifications.removeAt(index)

            // Removals beyond the visible window need no RecyclerView notification because those
            // rows are not displayed.
            if (index < maxVisibleNotifications) {
                notifyItemRemoved(index)

                onItemRemoved()
            }
        }
    }

    private fun onItemRemoved() {

        //The removed view has left a space, we need to move a new view into the space
        if (listOfNotifications.size >= maxVisibleNotifications) {
            notifyItemInserted(maxVisibleNotifications - 1)
        }
    }

    fun setMaxHeightOfNotifications(maxHeight: Int) {
        // The padding dimension is doubled to cover both top and bottom.
        val notificationTopAndBottomMargin = SnatchApplication.getInstance().resources.getDimensionPixelSize(R.dimen.stacked_notifications_top_bottom_padding) * 2

        val widthToHeightRatio: Float
        val bgVectorDrawable = ContextCompat.getDrawable(SnatchApplication.getInstance(),
            R.drawable.stacked_notification_bg) as VectorDrawable

        // Height divided by width, so multiplying a width by it gives the matching height.
        widthToHeightRatio = bgVectorDrawable.intrinsicHeight.toFloat() / bgVectorDrawable.intrinsicWidth

        // 80 percent of the screen width, for example 1080 px gives 864 px.
        notificationWidth = (Resources.getSystem().displayMetrics.widthPixels * 80 / 100)
        notificationHeight = (notificationWidth * widthToHeightRatio).toInt()
        // Integer division: with a maxHeight of 1000, a notificationHeight of 200 and margins of
        // 40, the window holds 4 items.
        maxVisibleNotifications = maxHeight / (notificationHeight + notificationTopAndBottomMargin)
        // The docked view is square, as wide as the notification is tall.
        dockedViewWidth = notificationHeight
        calculateTextSize()

        Timber.i("maxVisibleNotifications = %s", maxVisibleNotifications)
        Timber.i("totalHeightOfNotifications = %s", maxHeight)
        Timber.i("notificationHeight = %s", notificationHeight)
        Timber.i("notificationWidth = %s", notificationWidth)
        Timber.i("notificationTextSize = %s", notificationTextSize)
    }

    /**
     * Raises the text size by 1 from 0 until the measured width of the sample string reaches the
     * target width. It stores the first size that meets or passes the target. If the target is 0
     * or less, the loop never runs and the previous size is kept.
     */
    private fun calculateTextSize() {
        val p = Paint()
        p.typeface = Typeface.createFromAsset(SnatchApplication.getInstance().assets, "fonts/heebo_regular.ttf")

        val maxCharactersOnTwoLines = SnatchApplication.getInstance().getString(R.string.stacked_notifications_prompt_more_parcels_free_parcel)

        var textSize = 0.0f
        var currentTextWidth = 0.0f
        // The text area of one line is the width minus the docked view and both side paddings, and
        // it is doubled to allow for two lines.
        var desiredTextWidth = (notificationWidth - dockedViewWidth - SnatchApplication.getInstance().resources.
            getDimensionPixelSize(R.dimen.stacked_notifications_text_side_padding) * 2) * 2

        desiredTextWidth -= Utils.convertDpToPixel(15f, SnatchApplication.getInstance()).toInt()

        while (currentTextWidth < desiredTextWidth) {
            p.textSize = textSize
            currentTextWidth = p.measureText(maxCharactersOnTwoLines)

            if (currentTextWidth < desiredTextWidth) {
                textSize += 1
            } else {
                notificationTextSize = textSize
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackedNotificationViewHolder {
        val view = LayoutInflater.from(parent.context).
            inflate(R.layout.stacked_notification_item, parent, false)

        // Sizes are copied into the holder at creation, so a later resize does not reach holders
        // that already exist.
        return StackedNotificationViewHolder(view, notificationCallbacks, this,
            notificationWidth, notificationHeight, dockedViewWidth, notificationTextSize)
    }

    override fun getItemCount(): Int {
        return Math.min(listOfNotifications.size, maxVisibleNotifications)
    }

    override fun onNotificationHidden(holder: StackedNotificationViewHolder) {
        if (revealedNotificationHolder?.notification?.id == holder.notification.id) {
            revealedNotificationHolder = null
        }
    }

    override fun onNotificationRevealed(holder: StackedNotificationViewHolder) {
        // Revealing the same notification again skips the hide call and only refreshes the stored
        // holder.
        if (revealedNotificationHolder?.notification?.id != holder.notification.id) {
            revealedNotificationHolder?.hide()
        }

        revealedNotificationHolder = holder
    }

    override fun onBindViewHolder(holder: StackedNotificationViewHolder, position: Int) {
        holder.bindData(listOfNotifications[position])
    }

    /**
     * Null when no holder is currently revealed.
     */
    override fun getCurrentRevealedNotification(): StackedNotificationViewModel? {
        return revealedNotificationHolder?.notification
    }
}
