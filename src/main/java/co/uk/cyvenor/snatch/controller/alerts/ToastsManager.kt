/*
 * Shows centered toasts built from a custom layout and keeps a capped list of the ones still
 * counted as showing, so a burst of messages past the cap is dropped. Every overload funnels into
 * toast(message, context), which does nothing while the app is in the background, falls back to
 * the application context when none is given, shows the toast, and schedules its removal from the
 * list on a main-looper handler. cancelToasts discards those pending removals, cancels every
 * listed toast and empties the list. The randomized methods pick a random string from a
 * string-array resource, sometimes format a number into it, and send it down the same path.
 */
package co.uk.cyvenor.snatch.controller.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import java.util.Random

/**
 * Implementation of our toasts manager. Threadsafe, toasts get added and cancelled as
 * necessary but never added more than a certain number at once.
 */
object ToastsManager : GeneralToastsManagerInterface, RandomizedToastsManagerInterface {

    ///////////////////
    // Configuration //
    ///////////////////

    /**
     * How long (in millis) a toast is kept in the active list, multiplied by the number of
     * toasts that are active when it is shown.
     */
    private var LONG_TOAST_DURATION: Long = 3500
    /**
     * Messages at least this long are shown with the long toast duration
     */
    private var MIN_TEXT_LENGTH_FOR_LONG_DURATION = 50
    /**
     * We never want to have more than "x" toasts showing at once
     */
    private var MAX_TOASTS_AT_ONCE = 10

    /**
     * Posts only the delayed list removals, so cancelToasts can clear all of them at once.
     */
    private val mainLooperHandler = Handler(Looper.getMainLooper())
    /**
     * Toasts counted toward MAX_TOASTS_AT_ONCE; an entry leaves through its delayed removal or
     * through cancelToasts.
     */
    private val activeToasts = ArrayList<Toast>()
    private val random = Random()

    override fun toast(stringResId: Int) {
        toast(stringResId, SnatchApplication.getInstance())
    }

    override fun toast(message: String) {
        toast(message, SnatchApplication.getInstance())
    }

    override fun toast(stringResId: Int, context: Context?) {
        val safeContext = context ?: SnatchApplication.getInstance()
        // Resolves the text with the fallback context, but forwards the original nullable context,
        // which the string overload resolves again in the same way.
        val string = safeContext.getString(stringResId)
        toast(string, context)
    }

    @SuppressLint("InflateParams")
    override fun toast(message: String, context: Context?) {
        // Messages raised while the app is in the background are discarded, not queued.
        if (SnatchApplication.isInBackground()) {
            return
        }
        // At the cap the message is dropped without any notice, and nothing is kept for later.
        if (activeToasts.size < MAX_TOASTS_AT_ONCE) {
            val safeContext = context ?: SnatchApplication.getInstance()
            val toast = Toast(safeContext)
            toast.setGravity(Gravity.CENTER, 0, 0)
            // A 49-character message gets LENGTH_SHORT and a 50-character one gets LENGTH_LONG.
            toast.duration = if (message.length < MIN_TEXT_LENGTH_FOR_LONG_DURATION)
                Toast.LENGTH_SHORT
            else
                Toast.LENGTH_LONG

            val toastLayout = LayoutInflater.from(safeContext).inflate(R.layout.layout_toast_message, null)
            val text: TextView = toastLayout.findViewById(R.id.toast_text_message)
            text.text = message
            toast.view = toastLayout
            toast.show()

            synchronized(this) {
                activeToasts.add(toast)
                // The delay is read after the add, so it counts the new toast: with two already
                // listed the list holds three, and the removal runs after 3 × 3500 = 10500 ms.
                mainLooperHandler.postDelayed({
                    synchronized(activeToasts) {
                        activeToasts.remove(toast)
                    }
                }, LONG_TOAST_DURATION * activeToasts.size)
            }
        }
    }

    override fun cancelToasts() {
        synchronized(this) {
            // Passing null removes every pending callback on this handler, so no delayed removal
            // runs after the list is cleared.
            mainLooperHandler.removeCallbacksAndMessages(null)
            for (i in activeToasts.indices) {
                activeToasts[i].cancel()
            }
            activeToasts.clear()
        }
    }

    /////////////////////////////////////////////////
    // Interface for Randomized toasts manager     //
    /////////////////////////////////////////////////

    override fun showParcelTooFarAwayMsg(context: Context?, currentXpLevel: Int, snachatronOn: Boolean) {
        // Snatchatron wins over level: with it on, the snatchatron array is used at any level;
        // with it off, level 19 and below gets the base set and 20 and above gets the lvl_20 set.
        if (currentXpLevel < 20 && !snachatronOn) {
            toast(getRandomMsg(R.array.parcel_too_far_messages, context), context)
        } else if (currentXpLevel > 19 && !snachatronOn) {
            toast(getRandomMsg(R.array.parcel_too_far_messages_lvl_20, context), context)
        } else if (snachatronOn) {
            toast(getRandomMsg(R.array.parcel_too_far_messages_snatchatron,context), context)
        }
    }

    override fun showParcelWithSpecialPickupRadiusTooFarAwayMsg(context: Context?, safePickupRadius: Long) {
        val msg = getRandomMsg(R.array.parcels_with_special_collect_distance_too_far_messages, context)
        // The chosen string serves as the format pattern, with the radius as its only argument.
        val formattedMsg = String.format(msg, safePickupRadius)
        toast(formattedMsg, context)
    }

    override fun showCollectionLimitReachedMsg(context: Context?, maxParcels: Int) {
        var msg = getRandomMsg(R.array.collection_limit_reached_messages, context)
        msg = String.format(msg, maxParcels)
        toast(msg, context)
    }

    override fun showSnatchLimitReachedMsg(context: Context?, currentXpLevel: Int, xpParcelCount: Int) {
        // xpParcelCount is formatted into the message only from level 20 up; below that the
        // lower-level strings are shown unchanged.
        if (currentXpLevel < 20) {
            toast(getRandomMsg(R.array.snatch_limit_reached_messages, context), context)
        } else {
            var msg = getRandomMsg(R.array.snatch_limit_reached_messages_lvl_20, context)
            msg = String.format(msg, xpParcelCount)
            toast(msg, context)
        }
    }

    override fun showDeviceNotSupported(context: Context?) {
        toast(R.string.device_not_supported, context)
    }

    private fun getRandomMsg(stringArrayResId: Int, context: Context?): String {
        val safeContext = context ?: SnatchApplication.getInstance()
        val allResources = safeContext.resources
        val allMsgs = allResources.getStringArray(stringArrayResId)
        // nextInt(size) gives an index from 0 to size - 1; an empty array makes nextInt throw
        // IllegalArgumentException.
        return allMsgs[random.nextInt(allMsgs.size)]
    }
}
