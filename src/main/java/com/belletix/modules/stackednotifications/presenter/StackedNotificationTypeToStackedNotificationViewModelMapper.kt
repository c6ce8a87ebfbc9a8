/*
 * Converts each stacked-notification data type into the single StackedNotificationViewModel that
 * the view layer draws. One method switches on the runtime subtype. It copies the fields every
 * type carries (id, sticky flag, body, icon, count, progress, expiry and duration), plus the one
 * extra field that a few subtypes hold. The presenter calls it for every add, remove and update
 * event it receives, so the view only ever sees view models and never the data types.
 */
package com.belletix.modules.stackednotifications.presenter

import com.belletix.data.model.stackednotifications.StackedNotificationType
import com.belletix.data.model.stackednotifications.StackedNotificationType.*
import com.belletix.modules.stackednotifications.entity.StackedNotificationViewModel

/**
 * Stateless singleton, so callers reach the mapper without creating or injecting an instance.
 */
object StackedNotificationTypeToStackedNotificationViewModelMapper {

    /**
     * Builds a new view model from the given notification. The first three positional arguments
     * are id, sticky and body, and every later field is passed by name, so any field a branch
     * leaves out takes the view model's default value. For example, a LowBattery input yields a
     * model whose reward, tool, safehouse and numInsideBody are those defaults, while a
     * DailyRewards input also carries its reward through.
     */
    fun transformStackedNotificationTypeToStackedNotificationViewModel(stackedNotificationsType: StackedNotificationType): StackedNotificationViewModel {
        // The when is the return value and has no else branch, so the compiler accepts it only
        // while it covers every subtype of StackedNotificationType; adding a subtype stops the
        // build until a branch is added here. Of the fourteen branches, nine copy only the shared
        // fields. DailyRewards adds reward, LevelingUp and CoinBelowMinDefensivePriceShowShop add
        // numInsideBody, ToolMessages adds tool and NearSafehouseMessage adds safehouse; the
        // presenter reads reward, tool and safehouse when it routes a click.
        return when (stackedNotificationsType) {
            is PromptSnachatron -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is PromptMoreParcelsFreeParcel -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is DailyRewards -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration, reward = stackedNotificationsType.reward)
            is LevelingUp -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, numInsideBody = stackedNotificationsType.numInsideBody, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is LeaveMyWinningsStuffToReedeem -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is LowBattery -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is ParcelToReveal -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is SnatchOffSomeoneReachedCollectionLimit -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is ToolMessages -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration, tool = stackedNotificationsType.tool)
            is CoinBelowMinDefensivePriceShowShop -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, numInsideBody = stackedNotificationsType.numInsideBody, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is Offers -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is FriendRequest -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is SnatchPurpose -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration)
            is NearSafehouseMessage -> StackedNotificationViewModel(stackedNotificationsType.id, stackedNotificationsType.sticky, stackedNotificationsType.body, icon = stackedNotificationsType.icon, count = stackedNotificationsType.count, progress = stackedNotificationsType.progress, expires = stackedNotificationsType.expires, duration = stackedNotificationsType.duration, safehouse = stackedNotificationsType.safehouse)
        }
    }

}
