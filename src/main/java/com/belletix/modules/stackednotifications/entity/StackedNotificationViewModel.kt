/*
 * Holds one stacked notification's display state: id, sticky flag, body and icon values, count,
 * progress flag, timing, and an optional tool, reward or safehouse payload.
 */
package com.belletix.modules.stackednotifications.entity

import co.uk.cyvenor.snatch.model.api.DeployedTool
import co.uk.cyvenor.snatch.model.api.Safehouse
import com.belletix.data.model.reward.Reward

data class StackedNotificationViewModel (
    var id: String,

    var sticky: Boolean,

    var body: Int = NONE_BODY,
    var numInsideBody: Int = NONE_BODY,
    var icon: Int = NONE_ICON_VALUE,

    var count: Int,
    var progress: Boolean,

    var expires: Long,
    var duration: Long,

    var tool: DeployedTool? = null,
    var reward: Reward? = null,
    var safehouse: Safehouse? = null
) {
    /**
     * Both sentinels are -1 with private setters, so outside code can only read them.
     */
    companion object {
        var NONE_ICON_VALUE = -1
            private set
        var NONE_BODY = -1
            private set
    }
}
