package co.uk.cyvenor.snatch.controller.alerts

import android.content.Context

/**
 * Interface specification for our toasts manager. Threadsafe, toasts get added and cancelled as
 * necessary but never added more than a certain number at once.
 */
interface GeneralToastsManagerInterface {
    fun toast(message: String)

    fun toast(stringResId: Int)

    /**
     * A null context means the application instance is used by the implementation.
     */
    fun toast(message: String, context: Context?)

    fun toast(stringResId: Int, context: Context?)

    fun cancelToasts()
}
