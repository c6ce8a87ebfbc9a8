/*
 * Describes one tutorial tip: the view it points at, the preferred side and the text resource. Two
 * tips are equal whenever their string resource ids match, whatever their anchors.
 */
package com.belletix.utils.tutorial

import android.support.annotation.StringRes
import android.view.View

data class Tip(
    val anchorView: View,
    val gravity: Gravity,
    @StringRes val stringResourceId: Int
) {

    val text : String
        get() = anchorView.context.getString(stringResourceId)

    override fun equals(other: Any?): Boolean {
        val tip = other as? Tip
        return tip != null && stringResourceId == tip.stringResourceId
    }

    override fun hashCode(): Int {
        return stringResourceId
    }
}
