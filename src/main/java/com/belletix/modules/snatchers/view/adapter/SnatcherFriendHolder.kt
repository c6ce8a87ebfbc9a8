/*
 * Binds one friend row in a list: the name and avatar open the profile, a strongbox icon shows
 * passive defence, and one button's label, enabled state and click action follow the snatcher's
 * friendship status string. setValues must run before any tap, because every click lambda reads
 * the lateinit snatcher. For a snatchable "active" friend, an RxJava interval toggles the button
 * label between the snatch text and the price on the main thread. clearViews, flipText and the
 * detach listener all share the one animationDispose handle to stop that timer.
 */
package com.belletix.modules.snatchers.view.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.util.satellite.AnimationSatellite
import co.uk.cyvenor.snatch.view.TouchFeedbackImageView

import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.utils.IrregularButton
import com.belletix.utils.avatar.UserAvatarHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotterknife.bindView

class SnatcherFriendHolder(itemView: View, private val adapterInterface: SnatcherFriendHolder.AdapterInterface) : RecyclerView.ViewHolder(itemView) {
    private val itemAvatarImageView: TouchFeedbackImageView by bindView(R.id.item_snatcher_friend_image_button)
    private val itemNameTextView: TextView by bindView(R.id.item_snatcher_friend_text_view)
    private val itemStrongBoxImageView: ImageView by bindView(R.id.item_snatcher_friends_strongbox_image_view)
    private val itemIrregularButton: IrregularButton by bindView(R.id.item_snatcher_friend_button)
    /**
     * Set only by setValues. The click lambdas read it when tapped, so after a rebind they act on
     * the new row without being attached again.
     */
    private lateinit var snatcher: Snatcher
    /**
     * Holds the running flip timer. It stays uninitialised until the first flipText call, which is
     * why every reader checks isInitialized first.
     */
    private lateinit var animationDispose: Disposable

    init {
        setClickListener()
        // The label's flip timer stops when the row leaves the window (scrolled away or the list
        // closed) and starts again when the row comes back.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A row attached before its first bind has no snatcher yet, so setButtonStatus
                // would throw here without this check.
                if (this@SnatcherFriendHolder::snatcher.isInitialized) setButtonStatus()
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (this@SnatcherFriendHolder::animationDispose.isInitialized) animationDispose.dispose()
            }
        })
    }

    fun setValues(snatcher: Snatcher, avatarItems: List<AvatarItem>) {
        this.snatcher = snatcher
        // clearViews
        clearViews()
        // Show SnatcherFriend details
        setSnatcherFriendDetails(avatarItems)
        // Change button to a different purpose depending on Snatcher friendship status
        setButtonStatus()
    }

    /**
     * Resets the state a recycled holder carries over from its previous row, so that a
     * non-actionable status shows a disabled, dark-text button instead of the old row's enabled
     * one.
     */
    private fun clearViews() {
        itemNameTextView.text = null
        if (this::animationDispose.isInitialized && !animationDispose.isDisposed) {
            animationDispose.dispose()
        }
        itemIrregularButton.isEnabled = false
        itemIrregularButton.setTextColor(ContextCompat.getColor(itemIrregularButton.context, R.color.text_color_dark))
    }

    private fun setSnatcherFriendDetails(avatarItems: List<AvatarItem>) {
        itemNameTextView.text = snatcher.username
        UserAvatarHelper.getInstance().showAvatar(
                this.itemAvatarImageView, snatcher, avatarItems, false)
        // Set in both branches because the holder is reused, and a row without defence must hide
        // an icon shown for the previous row.
        if (snatcher.hasPassiveDefence()) {
            itemStrongBoxImageView.visibility = View.VISIBLE
        } else {
            itemStrongBoxImageView.visibility = View.GONE
        }
    }

    /**
     * Only the three listed strings change the button. Any other value leaves it as clearViews
     * left it. An "active" friend who is not snatchable keeps the snatch label on a disabled
     * button.
     */
    private fun setButtonStatus() {
        when (snatcher.isFriend) {
            "active" -> {
                val context = itemIrregularButton.context
                itemIrregularButton.text = context.resources.getString(R.string.search_username_button_snatch)
                if (snatcher.isSnatchable) {
                    itemIrregularButton.isEnabled = true
                    itemIrregularButton.setOnClickListener { adapterInterface.onSnatchFromFriendClicked(snatcher) }
                    flipText()
                }
            }
            "pending" -> {
                val context = itemIrregularButton.context
                itemIrregularButton.text = context.resources.getString(R.string.search_username_button_accept)
                // Enabled again here because clearViews disabled it on every bind.
                itemIrregularButton.isEnabled = true
                itemIrregularButton.setOnClickListener { adapterInterface.onAcceptFriendRequestClicked(snatcher) }
            }
            "requested" -> {
                val context = itemIrregularButton.context
                // The button stays disabled from clearViews, so a sent request shows only a label.
                itemIrregularButton.text = context.resources.getString(R.string.search_username_button_sent)
            }
        }
    }

    private fun setClickListener() {
        // Set once in init. The lambdas still follow rebinding because they read the snatcher
        // field when tapped, not when created.
        itemAvatarImageView.setOnClickListener { adapterInterface.onSnatcherFriendProfileClicked(snatcher) }
        itemNameTextView.setOnClickListener { adapterInterface.onSnatcherFriendProfileClicked(snatcher) }
    }

    private fun flipText() {
        val configManager = SnatchApplication.getInstance().configManager
        val snatchingPrice = configManager.attackFriendCharge
        val context = itemIrregularButton.context
        val snatchText = context.resources.getString(R.string.search_username_button_snatch)
        // Any earlier flip timer is stopped before a new one starts, so a rebound holder never
        // runs two timers. A timer started for a previous row is also stopped by clearViews when
        // the row rebinds to another status.
        if (this::animationDispose.isInitialized && !animationDispose.isDisposed) {
            animationDispose.dispose()
        }
        // Ticks arrive at 5 s, 15 s, 25 s and so on. Each tick swaps the label, so the price shows
        // from 5 s to 15 s, the snatch text from 15 s to 25 s, and the two keep alternating.
        animationDispose = Observable
                .interval(INITIAL_DELAY_MS, PERIOD_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    @Throws(Exception::class)
                    override fun accept(aLong: Long) {
                        // do work on main thread
                        AnimationSatellite.pop(itemIrregularButton as View)
                        // The current label picks the next one, so the toggle needs no separate
                        // counter.
                        if (itemIrregularButton.text == snatchText) {
                            // The price is read once when the timer starts, so a later change to
                            // attackFriendCharge shows only after the next rebind or reattach.
                            itemIrregularButton.text = itemIrregularButton.context.resources.getString(R.string.snatching_price, snatchingPrice)
                        } else {
                            itemIrregularButton.text = snatchText
                        }
                    }
                })
    }

    /**
     * Interface which passes back the selected [Snatcher]
     */
    interface AdapterInterface {
        fun onSnatcherFriendProfileClicked(snatcher: Snatcher)

        fun onSnatchFromFriendClicked(snatcher: Snatcher)

        fun onAcceptFriendRequestClicked(snatcher: Snatcher)
    }

    companion object {
        private val INITIAL_DELAY_MS: Long = 5000
        private val PERIOD_DELAY_MS: Long = 10000
    }
}
