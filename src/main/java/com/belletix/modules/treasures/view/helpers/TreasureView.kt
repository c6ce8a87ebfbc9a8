/*
 * A card view that shows one treasure's image, texts, liked badge and video icon, and gives visual
 * feedback while the card is dragged. Assigning treasure refreshes all four of these together.
 * During a drag, showDragFeedback fades in the overlay and thumbs-up and records the swipe
 * direction in isCurrentlySwipingLike. resetState fades both out and clears that direction, so the
 * next drag pops the icon again. The swipe tutorial stays null until showTutorial looks it up, and
 * the other methods skip it until that call has run.
 */
package com.belletix.modules.treasures.view.helpers

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import co.uk.cyvenor.snatch.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.belletix.modules.treasures.entity.Treasure

import kotterknife.bindView

class TreasureView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigning null leaves the placeholder image, sets all texts to null and hides both the liked
     * and film strip icons.
     */
    var treasure: Treasure? = null
        set(value) {
            field = value
            showImage()
            showTexts()
            updateLikedStatus()
            updateFilmStripIconVisibility()
        }

    private val treasureIV: ImageView by bindView(R.id.it_iv_treasure)
    private val nameTV: TextView by bindView(R.id.it_tv_name)
    private val summaryTV: TextView by bindView(R.id.it_tv_summary)
    private val descriptionTV: TextView by bindView(R.id.it_tv_description)
    private val filmStripIV: ImageView by bindView(R.id.it_iv_film_strip)
    private val overlayV: View by bindView(R.id.it_v_overlay)
    private val thumbsUpIV: ImageView by bindView(R.id.it_iv_thumbs_up)
    private val likeIV: ImageView by bindView(R.id.it_iv_like_icon)

    /**
     * Null until showTutorial runs; the ?. calls below do nothing before then.
     */
    private var swipeTutorialLL: LinearLayout? = null
    /**
     * Null means no drag direction has been seen yet since creation or the last resetState.
     */
    private var isCurrentlySwipingLike: Boolean? = null

    init {
        // Inflated with this view as parent to get layout params, then added explicitly because
        // attachToRoot is false.
        addView(LayoutInflater.from(context).inflate(R.layout.item_treasure_view, this, false))
        // Must run after inflation because it reads treasureIV's measured width and layout params.
        setupImageLayout()
    }

    fun showTutorial() {
        swipeTutorialLL = findViewById(R.id.it_ll_swipe_tutorial)
        swipeTutorialLL?.visibility = View.VISIBLE

        swipeTutorialLL?.apply {
            // Moves the tutorial icon 150 px down and back every 500 ms, forever; each call starts
            // another animator.
            val animator = ObjectAnimator.ofFloat(
                findViewById<View>(R.id.it_iv_swipe_tutorial),
                "translationY",
                150F)
            animator.duration = 500
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
            animator.start()
        }

    }

    fun showDragFeedback(fraction: Float, isLikeAction: Boolean) {
        // The icon is shown or hidden and popped only when a direction first appears or flips;
        // same-direction moves only update the alpha values.
        if (isCurrentlySwipingLike == null || isLikeAction != isCurrentlySwipingLike) {
            thumbsUpIV.visibility = if (isLikeAction) View.VISIBLE else View.GONE
            popThumbsUp()
        }
        isCurrentlySwipingLike = isLikeAction
        // Nonzero fractions are raised to at least 0.5 so the icon is clearly visible, e.g. 0.2
        // gives 0.5 and 0.8 gives 0.8; exactly 0 hides it.
        thumbsUpIV.alpha = if (fraction == 0F) fraction else Math.max(fraction, 0.5F)
        // The overlay gets half the drag fraction, e.g. 0.6 gives alpha 0.3.
        overlayV.alpha = fraction / 2
        swipeTutorialLL?.visibility = View.GONE
    }

    private fun popThumbsUp() {
        // Starting from zero lets the overshoot interpolator grow the icon past full size before
        // it settles at 1.
        thumbsUpIV.scaleX = 0F
        thumbsUpIV.scaleY = 0F
        thumbsUpIV.animate().scaleY(1F).scaleX(1F).setInterpolator(OvershootInterpolator()).setDuration(300).start()
    }

    fun resetState() {
        overlayV.animate().alpha(0F).setDuration(RESET_STATE_ANIM_DURATION).start()
        thumbsUpIV.animate().alpha(0F).setDuration(RESET_STATE_ANIM_DURATION).start()
        // If showTutorial has run, the tutorial is shown again and fades in over the same 300 ms.
        swipeTutorialLL?.alpha = 0F
        swipeTutorialLL?.visibility = View.VISIBLE

        swipeTutorialLL?.animate()?.alpha(1F)?.setDuration(RESET_STATE_ANIM_DURATION)?.start()

        // Clearing the direction makes the next showDragFeedback call pop the icon again.
        isCurrentlySwipingLike = null
    }

    private fun updateLikedStatus() {
        likeIV.visibility = if (treasure?.isLiked == true) View.VISIBLE else View.GONE
    }

    private fun showTexts() {
        nameTV.text = treasure?.product?.name
        summaryTV.text = treasure?.product?.summary
        descriptionTV.text = treasure?.product?.description
    }

    private fun updateFilmStripIconVisibility() {
        // A null or empty videoUrl hides the icon.
        filmStripIV.visibility = if (!TextUtils.isEmpty(treasure?.product?.videoUrl)) View.VISIBLE else View.GONE
    }

    private fun showImage() {
        // The placeholder is visible while Glide loads and is also the error image; a missing wide
        // image URL is passed as an empty string.
        treasureIV.setImageResource(R.drawable.product_placeholder)
        Glide.with(context)
            .asBitmap().
            load(treasure?.product?.images?.wide ?: "")
            .apply(
                RequestOptions()
                    .error(R.drawable.product_placeholder)
                    .centerCrop()
            )
            .into(treasureIV)
    }

    // Image height follows the golden ratio of its width, applied once the width is known
    private fun setupImageLayout() {
        val params = treasureIV.layoutParams
        // Before the first layout pass the width is 0, so the height is set from a later layout
        // pass that has a real width.
        if (treasureIV.measuredWidth <= 0) {
            val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (treasureIV.measuredWidth > 0) {
                        // Removed on the first useful pass so the height is set only once.
                        treasureIV.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // For example, a width of 1000 px gives a height of 618 px.
                        params.height = (treasureIV.measuredWidth / 1.618f).toInt()
                        treasureIV.layoutParams = params
                    }
                }
            }
            treasureIV.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        } else {
            params.height = (treasureIV.measuredWidth / 1.618f).toInt()
            treasureIV.layoutParams = params
        }
    }

    companion object {
        private const val RESET_STATE_ANIM_DURATION = 300L
    }
}
