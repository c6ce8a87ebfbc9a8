/*
 * Declares one callback, onBackPressed, which returns a Boolean to its caller.
 */
package com.belletix.utils

interface OnBackPressedConsumer {

    fun onBackPressed(): Boolean

}
