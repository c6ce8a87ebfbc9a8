/*
 * Runs the treasure-details screen around one treasure unpacked from the constructor arguments.
 * onViewCreated sends the view a model of the treasure and, given a non-empty video url and a
 * context, builds an ExoPlayer and hands it to the view. onPause and onResume stop and restart
 * that player. Like and dislike update the treasure and call the interactor only when the state
 * changes, then close the screen and notify the view.
 */
package com.belletix.modules.treasuredetails.presenter

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.treasuredetails.TreasureDetailsContracts
import com.belletix.modules.treasuredetails.interactor.TreasureDetailsInteractor
import com.belletix.modules.treasuredetails.routing.TreasureDetailsRouter
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.unity.R
import com.belletix.utils.video.VideoPlayerImp
import org.parceler.Parcels

class TreasureDetailsPresenter(args: Bundle?) : BaseRxPresenter<TreasureDetailsContracts.ViewInterface, TreasureDetailsContracts.InteractorInterface, TreasureDetailsContracts.RoutingInterface>(args),
        TreasureDetailsContracts.PresenterInterface
{

    private var videoPlayer: VideoPlayerImp? = null
    // Needs a non-null args bundle holding the treasure wrapped by Parceler under the key
    // "treasure"; the !! throws if args is null.
    private val treasure: Treasure = Parcels.unwrap<Treasure>(args!!.getParcelable("treasure"))
    // Set by onSavedInstanceState and cleared again in onResume.
    private var instanceStateIsSaved: Boolean = false


    override fun createInteractor(): TreasureDetailsContracts.InteractorInterface = TreasureDetailsInteractor()

    override fun createRouting(): TreasureDetailsContracts.RoutingInterface = TreasureDetailsRouter()

    override fun onResume() {
        instanceStateIsSaved = false
        if (videoPlayer != null) {
            videoPlayer!!.play()
        }
    }

    override fun onPause() {
        if (videoPlayer != null) {
            videoPlayer!!.stop()
        }
    }

    // Closes only if state has not been saved since the last onResume; clicks made in that window
    // are dropped, not queued.
    override fun onCloseViewClicked() {
        if (!instanceStateIsSaved) {
            routing.closeFragment()
        }
    }

    override fun onVideoClicked() {
        val url = treasure.product.videoUrl
        // This is null when no player was built, so a click on a treasure without video does
        // nothing; otherwise the video activity starts from the inline player's position.
        val currentPosition = videoPlayer?.videoPlayerImp?.currentPosition
        if (url != null && currentPosition != null) {
            routing.showVideoActivity(url, currentPosition)
        }
    }

    override fun onLikedTreasure() {
        // Comparing against true means a null state counts as not liked: null or false sends a
        // like request, while true skips the request.
        if (treasure.isLiked != true) {
            treasure.isLiked = true
            interactor.likeTreasure(treasure)
        }
        // Closing and notifying happen on every click, even when nothing was sent to the
        // interactor.
        routing.closeFragment()
        view?.requestChangeInParent(treasure.id, true)
    }

    override fun onDislikedTreasure() {
        if (treasure.isLiked != false) {
            treasure.isLiked = false
            interactor.dislikeTreasure(treasure)
        }
        routing.closeFragment()
        view?.requestChangeInParent(treasure.id, false)
    }

    override fun onViewCreated() {
        view?.showTreasure(createViewModel(treasure))
        initVideo()
    }

    override fun onSavedInstanceState() {
        instanceStateIsSaved = true
    }

    private fun createViewModel(treasure: Treasure): TreasureDetailsContracts.ViewModel {
        return TreasureDetailsContracts.ViewModel(
                name = treasure.product.name,
                summary = treasure.product.summary,
                description = treasure.product.description,
                imageUrl = treasure.product.images.wide,
                isLiked = treasure.isLiked
        )
    }

    private fun initVideo() {
        val videoUrl = treasure.product.videoUrl

        if (videoUrl != null) {
            val context = routing.getRelatedContext()

            // Needs a non-empty url and a context from routing; without either, no player is built
            // and videoPlayer keeps its previous value.
            if (context != null && !TextUtils.isEmpty(videoUrl)) {

                // Releases any player from an earlier onViewCreated before it is replaced.
                videoPlayer?.videoPlayerImp?.release()
                val videoPlayerImp = ExoPlayerFactory.newSimpleInstance(
                        DefaultRenderersFactory(context),
                        DefaultTrackSelector(),
                        DefaultLoadControl()
                )
                videoPlayer = VideoPlayerImp(videoPlayerImp)

                videoPlayer?.let { videoPlayer ->
                    val userAgent = Util.getUserAgent(
                            context,
                            context.getString(R.string.app_name)
                    )
                    val mediaDataSourceFactory = DefaultDataSourceFactory(
                            context,
                            userAgent
                    )

                    val mediaSource = ExtractorMediaSource(
                            Uri.parse(videoUrl),
                            mediaDataSourceFactory,
                            DefaultExtractorsFactory(),
                            null,
                            null
                    )
                    videoPlayer.prepare(mediaSource)
                    // Positions playback at the start; nothing here starts playback, which
                    // onResume requests through play.
                    videoPlayer.videoPlayerImp.seekTo(0)
                    view?.showVideoView(videoPlayer.videoPlayerImp)
                }
            }
        }
    }

}
