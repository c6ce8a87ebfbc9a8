/*
 * Shows one treasure's details and forwards user actions to a presenter. createInstance stores the
 * Treasure in the arguments, wrapped with Parceler under TREASURE_KEY. Lifecycle callbacks (view
 * creation, resume, pause, state saving) are relayed to the presenter, which pushes data back
 * through showTreasure and showVideoView. Like changes flow outward through requestChangeInParent,
 * either to a target fragment as an activity result or to a hosting TreasuresActivity.
 */
package com.belletix.modules.treasuredetails.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import co.uk.cyvenor.snatch.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.treasuredetails.TreasureDetailsContracts
import com.belletix.modules.treasuredetails.presenter.TreasureDetailsPresenter
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.modules.treasures.view.TreasuresActivity
import com.belletix.utils.IrregularDrawable

import kotterknife.bindView

import org.parceler.Parcels

class TreasureDetailsFragment : ViperButterKnifeFragment<TreasureDetailsContracts.ViewInterface, TreasureDetailsContracts.PresenterInterface>(), TreasureDetailsContracts.ViewInterface {

    private val imageHolderFrameLayout: FrameLayout by bindView(R.id.ftd_fl_image)
    private val imageView: ImageView by bindView(R.id.ftd_iv_image)
    private val nameTextView: TextView by bindView(R.id.ftd_tv_name)
    private val summaryTV: TextView by bindView(R.id.ftd_tv_summary)
    private val descriptionTextView: TextView by bindView(R.id.ftd_tv_description)
    private val simpleExoPlayerView: SimpleExoPlayerView by bindView(R.id.ftd_vv_video)
    private val videoOverlayV: View by bindView(R.id.ftd_v_video_overlay)
    private val likeIV: ImageView by bindView(R.id.ftd_iv_like_icon)
    private val likeIB: ImageButton by bindView(R.id.ftd_ib_thumbs_up)

    /**
     * Both start as gray because no context exists yet; initLikeColors replaces selectedTextColor
     * with the alert color once the view is created.
     */
    private var selectedTextColor = Color.GRAY
    private var unselectedTextColor = Color.GRAY

    companion object {
        const val TREASURE_KEY = "treasure"

        /**
         * Extras keys written by requestChangeInParent into the Intent passed to the target
         * fragment's onActivityResult.
         */
        const val TREASURE_ID_KEY = "treasure_id"
        const val TREASURE_LIKE_STATUS_KEY = "treasure_like_status"

        /**
         * Parcels.wrap turns the treasure into a Parcelable so it fits in the arguments Bundle.
         */
        fun createInstance(treasure: Treasure): TreasureDetailsFragment {
            val args = Bundle()
            args.putParcelable(TREASURE_KEY, Parcels.wrap(treasure))

            val fragment = TreasureDetailsFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_treasure_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the @OnClick handlers below; the view fields use kotterknife's lazy bindView
        // instead.
        ButterKnife.bind(this, view)

        initLikeColors()
        setupImageLayout()
        setupLikeDislikeButtons()

        // Called after the view setup above, so the presenter's first showTreasure or
        // showVideoView call reaches views that are already bound and styled.
        presenter.onViewCreated()
    }

    private fun setupLikeDislikeButtons() {
        val normalColor = ContextCompat.getColor(context, R.color.snatch_3_primary_tint)
        // The thumbs-up button gets a state-list background built from the tint color with a
        // left-skewed shape.
        likeIB.background = IrregularDrawable.createStateListDrawable(normalColor, IrregularDrawable.ShapeType.LEFT_SKEW)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter.onSavedInstanceState()
        super.onSaveInstanceState(outState)
    }

    private fun initLikeColors() {
        selectedTextColor = ContextCompat.getColor(context, R.color.snatch_3_primary_alert)
        unselectedTextColor = Color.GRAY
    }

    // Sizes the image holder to the golden ratio of its width, waiting for layout if not measured yet
    private fun setupImageLayout() {
        val params = imageHolderFrameLayout.layoutParams

        // Example: a measured width of 1000 px gives a height of 1000 / 1.618 = 618 px.
        if (imageHolderFrameLayout.measuredWidth > 0) {
            params.height = (imageHolderFrameLayout.measuredWidth / 1.618f).toInt()
            imageHolderFrameLayout.layoutParams = params
        } else {
            // Before the first layout pass measuredWidth is 0, so the resize waits for a global
            // layout with a nonzero width. The listener then removes itself so it resizes only
            // once.
            imageHolderFrameLayout.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (imageHolderFrameLayout.measuredWidth > 0) {
                        imageHolderFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        params.height = (imageHolderFrameLayout.measuredWidth / 1.618).toInt()
                        imageHolderFrameLayout.layoutParams = params
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun createPresenter(): TreasureDetailsContracts.PresenterInterface = TreasureDetailsPresenter(args)

    override fun showTreasure(viewModel: TreasureDetailsContracts.ViewModel) {
        nameTextView.text = viewModel.name
        summaryTV.text = viewModel.summary
        descriptionTextView.text = viewModel.description
        // The placeholder is set first so no previous image shows while Glide loads; the same
        // drawable is also the fallback on a load error.
        imageView.setImageResource(R.drawable.product_placeholder)
        Glide.with(context).asBitmap().load(viewModel.imageUrl)
                .apply(RequestOptions().error(R.drawable.product_placeholder).centerCrop())
                .into(imageView)

        // Only an explicit true shows the like icon; null and false both hide it.
        when {
            viewModel.isLiked == null -> {
                likeIV.visibility = View.GONE
            }
            viewModel.isLiked == true -> {
                likeIV.visibility = View.VISIBLE
            }
            else -> {
                likeIV.visibility = View.GONE
            }
        }
    }

    override fun showVideoView(player: SimpleExoPlayer) {
        simpleExoPlayerView.visibility = View.VISIBLE
        simpleExoPlayerView.player = player
        // With the built-in controller hidden, taps land on videoOverlayV, whose click handler
        // asks the presenter to open the video.
        simpleExoPlayerView.useController = false
        simpleExoPlayerView.requestFocus()
        videoOverlayV.visibility = View.VISIBLE
    }

    @OnClick(R.id.ftd_iv_close_icon) fun onCloseClicked() {
        // Uses the fragment's own manager, while the router's closeFragment pops the activity's
        // support fragment manager.
        fragmentManager?.popBackStack()
    }

    @OnClick(R.id.ftd_v_video_overlay) fun onVideoClicked() {
        presenter.onVideoClicked()
    }

    @OnClick(R.id.ftd_ib_thumbs_up) fun onLikeClicked() {
        presenter.onLikedTreasure()
    }

    @OnClick(R.id.ftd_ib_thumbs_down) fun onDislikeClicked() {
        presenter.onDislikedTreasure()
    }

    /**
     * Prefers a target fragment and calls its onActivityResult directly with RESULT_OK and the id
     * and status extras. Otherwise it reports to the host activity only if it is a
     * TreasuresActivity; under any other host the change is dropped.
     */
    override fun requestChangeInParent(treasureId: Long, isLiked: Boolean) {
        if (targetFragment != null) {
            val data = Intent().apply {
                putExtra(TREASURE_ID_KEY, treasureId)
                putExtra(TREASURE_LIKE_STATUS_KEY, isLiked)
            }
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        } else {
            val activity = activity as? TreasuresActivity
            activity?.onTreasureLikeStatusChanged(treasureId, isLiked)
        }
    }

}
