/*
 * Holds one notification record; every field has a default, so absent values stay null, zero or
 * false.
 */
package com.belletix.services.history.model

class HistoryDto {
    var id: String? = null
    var type: Int = 0
    var created: Long = 0
    var read: Boolean = false
    var data: ResponseNotificationsData? = null

    inner class ResponseNotificationsData {
        var message: String? = null
    }
}
