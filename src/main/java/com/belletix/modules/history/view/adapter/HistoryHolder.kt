/*
 * Fills one history row with a relative time, title, body and icon; the time is measured against
 * the synchronized clock from TimeManager.
 */
package com.belletix.modules.history.view.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.util.TimeManager
import co.uk.cyvenor.snatch.view.fontview.FontTextView
import com.belletix.modules.history.entity.History
import kotterknife.bindView

class HistoryHolder(val view: View) : RecyclerView.ViewHolder(view) {

    private val itemIconIv: ImageView by bindView(R.id.ih_iv_icon)
    private val itemTimeFtv: FontTextView by bindView(R.id.ih_ftv_time)
    private val itemTitleFtv: FontTextView by bindView(R.id.ih_ftv_title)
    private val itemBodyFtv: FontTextView by bindView(R.id.ih_ftv_Body)

    fun setValues(history: History) {
        itemTimeFtv.text = getElapsedTime(history.time)
        itemTitleFtv.text = history.title
        itemBodyFtv.text = history.body
        // history.icon is used as a drawable resource id and resolved with the row's own context.
        itemIconIv.setImageDrawable(ContextCompat.getDrawable(itemIconIv.context, history.icon))
    }

    private fun getElapsedTime(millisSinceDone: Long): String {
        // The stored time is treated as a millisecond timestamp, and integer division truncates at
        // each step: a difference of 9,000,000 ms becomes 150 minutes, then 2 hours, giving "2h
        // ago"; four weeks or more gives "Ages ago".
        var timeDiff = TimeManager.getCurrentSynchronizedTime() - millisSinceDone

        timeDiff /= 60000
        if (timeDiff < 60) return timeDiff.toString() + "m ago"

        timeDiff /= 60
        if (timeDiff < 24) return timeDiff.toString() + "h ago"

        timeDiff /= 24
        if (timeDiff < 7) return timeDiff.toString() + "d ago"

        timeDiff /= 7
        if (timeDiff < 4) return timeDiff.toString() + "w ago"

        return "Ages ago"
    }
}
