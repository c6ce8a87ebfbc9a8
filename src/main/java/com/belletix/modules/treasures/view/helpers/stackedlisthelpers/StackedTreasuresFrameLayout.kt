package com.belletix.modules.treasures.view.helpers.stackedlisthelpers

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.util.Utils

import com.belletix.modules.treasures.entity.Treasure
import com.belletix.modules.treasures.view.helpers.TreasureActionsListener
import com.belletix.modules.treasures.view.helpers.TreasureView

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

/**
 * Card stack with at most two treasure views: the front card is the last child, the one behind it
 * is child 0.
 */
class StackedTreasuresFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val treasures = arrayListOf<Treasure>()
    private var nextTreasureIndex = 0
    var treasureActionsListener: TreasureActionsListener? = null
    var showTutorial = false

    fun setTreasures(treasures: List<Treasure>) {
        // Views are removed before the list changes so no card keeps a treasure from the old list.
        removeAllViews()
        this.treasures.clear()
        this.treasures.addAll(treasures)
        nextTreasureIndex = 0

        removeAllViews()
        // Two cards are prepared; each is added at index 0 so it sits behind what is already
        // shown.
        getNextTreasureView()?.let { addView(it, 0) }
        getNextTreasureView()?.let { addView(it, 0) }

        // An empty list reports completion at once.
        if(childCount == 0){
            onLikedOrDislikedAllTreasures()
        }
    }

    /**
     * Builds the card for nextTreasureIndex and advances the index, so each treasure is handed out
     * once.
     */
    private fun getNextTreasureView(): View? {
        // if the index exceeds the final treasure's index, return null
        if (nextTreasureIndex >= treasures.size) {
            Timber.i("getNextTreasureView() -> reached final treasure. returning null")
            return null
        }

        val view = LayoutInflater.from(context).inflate(R.layout.item_treasure_view_swipe_to_like, this, false)
        val treasureView = view.findViewById<TreasureView>(R.id.it_tv_treasure)

        //apply 16dp padding for child treasure views
        val padding = Utils.convertDpToPixel(16f, treasureView.context).toInt()
        treasureView.setPadding(
                padding,
                treasureView.paddingTop,
                padding,
                treasureView.paddingBottom)

        val treasure = treasures[nextTreasureIndex]
        treasureView.treasure = treasure
        treasureView.setOnTouchListener(createOnTouchListener(treasureView, treasure))

        // The tutorial only appears on the first treasure of the list.
        if (nextTreasureIndex == 0 && showTutorial) {
            treasureView.showTutorial()
        }

        Timber.i("view created for treasure at index $nextTreasureIndex")

        // increase the index
        nextTreasureIndex++

        return view
    }

    private fun createOnTouchListener(treasureView: TreasureView, treasure: Treasure) = object : View.OnTouchListener {

        /**
         * the amount of change in x and y to be added to event.rawX and event.rawY respectively during the move event
         * in order to get the new x and y of the view
         */
        private var deltaXTouch = 0f
        private var deltaYTouch = 0f

        private var actionDownTimeStamp = 0L

        /**
         * prevents certain touch actions (like on fling or when reached specified min distance)
         * again after the triggered once
         */
        private var canPerformTouchActions = true

        /**
         * when action up event is triggered, the time stamp is subtracted from the action down event timestamp.
         * this gives us the time (t) required to travel the distance (d)
         * We estimate the above speed to multiplies by two to simulate a fling event
         */
        private val minSpeedForFling = (Utils.convertDpToPixel(2000f, treasureView.context)) / 1000//pixels per millisecond

        /**
         * define the max offset for the y axis in order to avoid making the view move too much in the y axis
         */
        private val maxYOffset = Utils.convertDpToPixel(25f, treasureView.context)

        /**
         * max rotation for the treasure view
         */
        private val maxRotation = 15f
        private val maxRotationSpeed = 0.25f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.action) {
                // The view-to-finger offset is kept so moves follow the finger without a jump;
                // false once a card is leaving ignores new gestures.
                MotionEvent.ACTION_DOWN -> {
                    deltaYTouch = v.y - event.rawY
                    deltaXTouch = v.x - event.rawX

                    actionDownTimeStamp = System.currentTimeMillis()
                    canPerformTouchActions
                }
                MotionEvent.ACTION_UP -> {
                    handleActionUpEvent(event)
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    returnViewToOriginalPosition(treasureView)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    onDragView(event)
                    true
                }
                else -> false
            }
        }

        private fun handleActionUpEvent(event: MotionEvent) {
            // get the new offset
            val xOffset = event.rawX + deltaXTouch

            // Under 15dp of horizontal travel within 350ms counts as a tap, not a swipe.
            if (abs(xOffset) < Utils.convertDpToPixel(15f, treasureView.context) &&
                    System.currentTimeMillis() - actionDownTimeStamp <= 350) {
                returnViewToOriginalPosition(treasureView)
                treasureActionsListener?.onTreasureClicked(treasure)
            }
            else {
                val yOffset = clampYOffset(event.rawY + deltaYTouch)

                // to calculate the speed we calculate the distance covered by taking the square root of the sum of the squares
                // of x and y distance
                // d = (x^2 + y^2) ^ 0.5
                // then we multiply that by the amount (2) which represents the fling speed we are simulating
                val currentDistance = 2 * Math.sqrt((xOffset * xOffset + yOffset * yOffset).toDouble()).toFloat()
                // If release comes in the same millisecond the divisor is 0, the speed becomes
                // infinite and counts as a fling.
                val currentSpeed = currentDistance / (System.currentTimeMillis() - actionDownTimeStamp)
                if (currentSpeed >= minSpeedForFling) {
                    Timber.i("on fling")
                    canPerformTouchActions = false
                    animateViewOut(xOffset, treasureView, treasure, actionDownTimeStamp)
                }
                else if (abs(xOffset) >= treasureView.width.toFloat() / 3) {
                    Timber.i("min offset for action reached")
                    canPerformTouchActions = false
                    animateViewOut(xOffset, treasureView, treasure, actionDownTimeStamp)
                }
                else {
                    returnViewToOriginalPosition(treasureView)
                }
            }
        }

        private fun onDragView(event: MotionEvent) {
            // get the new offset
            val xOffset = event.rawX + deltaXTouch
            val yOffset = clampYOffset(event.rawY + deltaYTouch)

            // set the view to the new offset
            treasureView.x = xOffset
            treasureView.rotation = getRotation(xOffset, yOffset, event)

            showTouchFeedback(xOffset, treasureView)
        }

        private fun getRotation(xOffset: Float, yOffset: Float, event: MotionEvent): Float {
            // Rotation grows with the smaller of the vertical and horizontal drag ratios, up to 15
            // degrees.
            var rotation = -min(abs(yOffset) / maxYOffset, abs(xOffset) / treasureView.width) * maxRotation

            // Holding the card in its top half flips the tilt direction.
            if (event.y < treasureView.height / 2) rotation *= -1f

            if (xOffset < 0) rotation *= -1f

            //limit the rotation speed
            if (abs(treasureView.rotation - rotation) > maxRotationSpeed) {
                rotation = if (treasureView.rotation > rotation)
                    treasureView.rotation - maxRotationSpeed
                else
                    treasureView.rotation + maxRotationSpeed
            }

            return rotation
        }

        private fun clampYOffset(yOffset: Float): Float {
            return if (abs(yOffset) > maxYOffset)
                // Keeps the sign and limits the size to maxYOffset, e.g. -40dp becomes -25dp.
                maxYOffset * (yOffset / abs(yOffset))
            else
                yOffset
        }
    }

    private fun returnViewToOriginalPosition(treasureView: TreasureView) {
        treasureView.animate()
                .y(0f)
                .x(0f)
                .rotation(0f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        treasureView.resetState()
                    }

                    // Reset on cancel too, so an interrupted return still clears the drag
                    // feedback.
                    override fun onAnimationCancel(animation: Animator?) {
                        treasureView.resetState()
                    }

                    override fun onAnimationStart(animation: Animator?) {}
                })
                .setInterpolator(OvershootInterpolator())
                .start()
    }

    /**
     * animate the treasure view out after the user fling or drag the view with speed beyond minimum fling speed
     * or the view has been dragged a distance beyond the min distance
     */
    private fun animateViewOut(xOffsetCurrent: Float, treasureView: TreasureView, treasure: Treasure,
                               actionDownTimeStamp: Long) {
        // speed = distance / time
        val xCurrentSpeed = abs(xOffsetCurrent) / (System.currentTimeMillis() - actionDownTimeStamp)

        // remaining X distance
        val xDistanceToTravelRemaining = treasureView.width - abs(xOffsetCurrent)

        //the time to travel the remaining distance
        // if it takes more than a second, then just take a second
        val remainingTime = min(xDistanceToTravelRemaining / xCurrentSpeed, 1000f)
        Timber.i("animating view out, remaining time = $remainingTime")

        // The card always leaves toward the side of its current offset, one full width away.
        val animator = ValueAnimator.ofFloat(xOffsetCurrent, if (xOffsetCurrent >= 0) treasureView.width.toFloat() else -treasureView.width.toFloat())
        animator.duration = remainingTime.toLong()
        animator.addUpdateListener { animation ->
            val animatedXOffset = animation.animatedValue as Float
            treasureView.x = animatedXOffset

            showTouchFeedback(animatedXOffset, treasureView)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // The card's parent is removed because the inflated root view is the stack's
                // child, not the TreasureView.
                onTreasureLikedOrDisliked(treasureView.parent as View, treasure, xOffsetCurrent > 0)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })

        animator.start()
    }

    /**
     * show feedback for the drag and touch events.
     * This is done by increase or decreasing the alpha for the dragged view
     * and the next view, depending on the x offset
     */
    private fun showTouchFeedback(xOffset: Float, treasureView: TreasureView) {
        // Feedback reaches full strength at one third of the width.
        val feedbackPercentage = abs(xOffset / (treasureView.width.toFloat() / 3))
        treasureView.showDragFeedback(min(1f, feedbackPercentage), xOffset > 0)

        // show a feedback for the next view
        val nextView = getChildAt(0)
        // Only the card behind is touched; for the last card child 0 is the dragged card's parent
        // and is skipped.
        if (treasureView.parent != nextView && nextView != null) {
            // The card behind scales and fades from 0.8 up to 1 as the drag nears a full width.
            val alpha = min(max(abs(xOffset / treasureView.width), 0.8f), 1f)
            nextView.scaleX = alpha
            nextView.scaleY = alpha
            nextView.alpha = alpha
        }
    }

    private fun onTreasureLikedOrDisliked(view: View, treasure: Treasure, isLiked: Boolean) {
        if (isLiked)
            treasureActionsListener?.onTreasureLiked(treasure)
        else
            treasureActionsListener?.onTreasureUnLiked(treasure)

        removeView(view)
        //attach new treasure view to replace the removed view
        getNextTreasureView()?.let { addView(it, 0) }

        //if there are not more treasures
        if(childCount == 0){
            onLikedOrDislikedAllTreasures()
        }

        Timber.i("onTreasureLikedOrDisliked -> child count = $childCount")
    }

    private fun onLikedOrDislikedAllTreasures() {
        treasureActionsListener?.onLikedOrDislikedAllTreasures()
    }

    /**
     * Animates the front card out when a treasure's like status changes, only when that front card
     * shows the same instance.
     */
    fun onTreasureLikeStatusChanged(treasureId: Long, isLiked: Boolean) {
        Timber.i("on treasure like status changed")
        treasures.forEach {
            if (it.id == treasureId) {
                if(childCount > 0) {
                    val treasureView = getChildAt(childCount - 1).findViewById<TreasureView>(R.id.it_tv_treasure)
                    if (it === treasureView.treasure) {
                        // Delayed by 400ms before the card animates out.
                        Handler().postDelayed({
                            // Offset 1 or -1 sets only the exit direction and the liked result.
                            animateViewOut(if (isLiked) 1f else -1f, treasureView, it, 0)
                        }, 400)
                    }
                }

                // Stops at the first treasure with a matching id.
                return
            }
        }
    }
}
