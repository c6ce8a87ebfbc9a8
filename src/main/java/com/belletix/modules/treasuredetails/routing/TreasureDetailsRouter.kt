/*
 * Turns presenter navigation requests into Android actions on the attached activity. It either
 * starts the video player with the URL and seek position as extras, or pops the activity's support
 * fragment back stack. Both calls do nothing while relatedContext is null.
 */
package com.belletix.modules.treasuredetails.routing

import android.content.Intent
import android.support.v7.app.AppCompatActivity

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.treasuredetails.TreasureDetailsContracts
import com.belletix.modules.video.VideoPlayerActivity

class TreasureDetailsRouter : BaseRxRouting<AppCompatActivity>(), TreasureDetailsContracts.RoutingInterface {
    override fun showVideoActivity(videoUrl: String, currentPosition: Long) {
        relatedContext?.apply {
            val intent = Intent(this, VideoPlayerActivity::class.java).apply {
                putExtra(VideoPlayerActivity.SEEK_POS, currentPosition)
                putExtra(VideoPlayerActivity.VIDEO_URL, videoUrl)
            }
            startActivity(intent)
        }
    }

    override fun closeFragment() {
        relatedContext?.supportFragmentManager?.popBackStack()
    }

}
