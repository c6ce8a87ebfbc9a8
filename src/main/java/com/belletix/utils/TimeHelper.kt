/*
 * Converts seconds to milliseconds by multiplying the Long value by 1000.
 */
package com.belletix.utils

object TimeHelper {

    private var MILLIS_IN_SEC = 1000

    fun convertSecToMilliSeconds(value: Long):Long{
        return (MILLIS_IN_SEC * value)
    }

}
