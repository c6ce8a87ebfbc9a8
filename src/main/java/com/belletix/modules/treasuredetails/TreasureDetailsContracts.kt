/*
 * Declares the contracts that a treasure-details screen's view, presenter, interactor and routing
 * must meet, plus the view model that the presenter hands to the view. The presenter receives
 * lifecycle and click callbacks and asks the interactor to record likes. It asks routing to
 * navigate, and pushes display data and a video player back to the view.
 */
package com.belletix.modules.treasuredetails

import android.support.v7.app.AppCompatActivity

import com.google.android.exoplayer2.SimpleExoPlayer
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.ViperPresenter
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.modules.treasures.entity.Treasure

interface TreasureDetailsContracts {

    interface ViewInterface : MvpView {
        fun showTreasure(viewModel: ViewModel)
        fun showVideoView(player: SimpleExoPlayer)
        /**
         * The presenter calls this after a like or dislike, with the treasure's id and its new
         * liked state.
         */
        fun requestChangeInParent(treasureId: Long, isLiked: Boolean)
    }

    interface PresenterInterface : ViperPresenter<ViewInterface> {
        fun onResume()
        fun onPause()
        fun onViewCreated()
        fun onVideoClicked()
        fun onLikedTreasure()
        fun onDislikedTreasure()
        fun onCloseViewClicked()
        fun onSavedInstanceState()
    }

    interface InteractorInterface : ViperRxInteractor {
        fun likeTreasure(treasure: Treasure)
        fun dislikeTreasure(treasure: Treasure)
    }

    interface RoutingInterface : ViperRxRouting<AppCompatActivity> {
        fun closeFragment()
        fun showVideoActivity(videoUrl: String, currentPosition: Long)
    }

    /**
     * isLiked is copied straight from the treasure, and the presenter treats null there as neither
     * liked nor disliked.
     */
    data class ViewModel(
            val name: String,
            val summary: String,
            val description: String?,
            val imageUrl: String?,
            val isLiked: Boolean?
    )
}
