/*
 * Declares the callbacks a snatching flow reports to: the coin check, the attack state, start with
 * its cost, success or failure, plus access to a vibrator and to showing, dismissing and finding a
 * SnatchingInProgressFragment by tag.
 */
package co.uk.cyvenor.snatch.controller.snatching

import android.os.Vibrator
import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.modules.snatchinginprogress.view.SnatchingInProgressFragment
import com.belletix.services.parcel.model.ParcelDto
import io.reactivex.disposables.Disposable

interface SnatchingEventsListener {

    fun onNotEnoughCoinsToSnatch()

    fun onUserNotBeingAttacked(userWasSnatchedFrom: Boolean)

    fun onStartSnatching(costOfAttack: Int)

    /**
     * Receives an RxJava Disposable; disposing it ends the subscription it came from.
     */
    fun onCreatedSnatchingDisposable(disposable: Disposable)

    fun onSnatchSuccessful(golden: Boolean, attackedUser: Snatcher?, parcel: ParcelDto?)

    fun onSnatchFailed()

    fun getVibratorService(): Vibrator?

    fun showSnatchingFragment(fr: SnatchingInProgressFragment, tag: String?)

    fun dismissSnatchingFragment(tag: String?)

    /**
     * The result is nullable, since no fragment may match the tag.
     */
    fun getCurrentSnatchingFragment(tag: String?): SnatchingInProgressFragment?
}
