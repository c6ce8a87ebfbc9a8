/*
 * Keeps an ordered queue of tutorial tips and shows them one at a time. Completion is stored in
 * preferences, keyed by each tip's string resource id. addTip skips tips that are already
 * completed or already queued, and showNextTip drops completed tips from the head, then shows the
 * first pending one if its anchor is visible and enabled. onTappedTip pops the head when its id
 * matches, marks it completed and hides it; at most one TipView is held.
 */
package com.belletix.utils.tutorial

import android.view.View
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.util.StorageProvider
import timber.log.Timber

class TutorialTipsManager {

    private val tips = mutableListOf<Tip>()
    private var currentVisibleTipView: TipView? = null

    fun addTip(index: Int, tip: Tip) {
        val hasCompletedStep = hasCompletedStep(tip)
        // contains uses Tip.equals, so a tip with the same text resource but another anchor counts
        // as a duplicate.
        if (!hasCompletedStep && !tips.contains(tip)) {
            tips.add(index, tip)
        }
    }

    fun addTip(tip: Tip) {
        addTip(tips.size, tip)
    }

    private fun hasCompletedStep(tip: Tip): Boolean {
        return StorageProvider.getPreferencesBoolean(tip.stringResourceId.toString())
    }

    fun showNextTip() {
        if (tips.isNotEmpty()) {
            // The head may have been completed since it was queued; onTappedTip pops it, and the
            // recursion repeats until a pending tip or an empty queue.
            if (hasCompletedStep(tips.first())) {
                onTappedTip(tips.first().stringResourceId)
                showNextTip()
            } else {
                val tip = tips.first()
                    // Tried to show tip, but this tip is already visible
                if (currentVisibleTipView != null && currentVisibleTipView!!.tip == tip) {
                    Timber.i("Tried to show tip with text='${tip.text}', but this tip is already visible")
                } else {
                    hideTip()
                    // A hidden or disabled anchor leaves the tip queued but unshown; the earlier
                    // tip was already hidden just above.
                    if (tip.anchorView.visibility == View.VISIBLE && tip.anchorView.isEnabled) {
                        currentVisibleTipView = TipView(tip)
                        currentVisibleTipView?.show()
                    } else {
                        Timber.i("Not showing tip: %s", tip.text)
                    }
                }
            }
        }
    }

    fun hideTip() {
        currentVisibleTipView?.hide()
        currentVisibleTipView = null
    }

    fun onTappedTip(stringResourceId: Int) {
        if (tips.isNotEmpty()) {
            val tip = tips.first()
            // Taps on anything but the head tip are ignored.
            if (tip.stringResourceId == stringResourceId) {
                tips.removeAt(0)
                tip.setCompletedStep(true)
                hideTip()
            }
        }
    }

   companion object {
       private val debug = false
       private val tipsStringResourceIds = listOf(
           R.string.free_parcel_tip,
           R.string.inventory_tip,
           R.string.active_parcels_tip,
           R.string.tools_tip,
           R.string.secured_parcels_tip,
           R.string.snatchers_tip
       )

       /**
        * Writes the same state for every listed tip key; the default false makes them all show
        * again.
        */
       fun resetAllTutorials(state: Boolean = false) {
           tipsStringResourceIds.forEach { id ->
               val key = id.toString()
               setCompletedStep(key, state)
           }
       }

       private fun setCompletedStep(stepKey: String, hasCompleted: Boolean) {
           StorageProvider.savePreferences(stepKey, hasCompleted)
       }

       private fun Tip.setCompletedStep(hasCompleted: Boolean) {
           val key = stringResourceId.toString()
           setCompletedStep(key, hasCompleted)
       }
   }
}
