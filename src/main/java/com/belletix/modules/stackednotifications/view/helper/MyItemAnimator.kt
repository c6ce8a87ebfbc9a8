package com.belletix.modules.stackednotifications.view.helper

import android.support.v7.widget.DefaultItemAnimator

/**
 * Notifications are updated in place every second (countdowns); with change animations off such an
 * update redraws the row without the cross-fade flicker, while inserts and removals still animate.
 */
class MyItemAnimator : DefaultItemAnimator() {

    init {
        // Only change animations are off; inserts, removals and moves keep the DefaultItemAnimator
        // behaviour.
        supportsChangeAnimations = false
    }
}
