/*
 * Holds the attack state for the UI in five LiveData streams (outgoing, incoming, finished,
 * surrendered and errors) and fills them from AttackService and ParcelService calls run on the io
 * scheduler. snatch starts an attack and then re-queries the outgoing attack, while
 * checkIncomingAttacks and checkOutgoingAttacks poll the server. surrender and the two finish
 * methods act on whatever attack the incoming or outgoing stream holds at that moment, so those
 * streams must be filled first for real data to be used. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared. Results reach LiveData with setValue on the
 * main thread, or with postValue from inside flatMap on the io thread.
 */
package com.belletix.data.viewmodel.attacks

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.util.Utils

import com.belletix.data.model.attack.Attack
import com.belletix.data.model.attack.AttackError
import com.belletix.data.model.attack.AttackFinished
import com.belletix.data.model.attack.AttackSurrender
import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.services.attack.AttackService
import com.belletix.services.attack.mapper.AttackDtoToAttackMapper
import com.belletix.services.attack.model.AttackDto
import com.belletix.services.common.model.StatusDto
import com.belletix.services.parcel.ParcelService
import com.belletix.services.parcel.model.ParcelDto
import com.belletix.statistic.AnalyticsEvents
import com.belletix.statistic.AnalyticsParameters

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

import timber.log.Timber

class AttacksViewModel(private val attackService: AttackService,
                       private val parcelService: ParcelService) : ViewModel() {
    companion object {
        const val VIBRATION_DURATION = 500L
    }

    /**
     * Collects every request subscription so that onCleared can cancel the ones still in flight
     * when the ViewModel goes away.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Current attack this user is making, or null when there is none. snatch and
     * checkOutgoingAttacks fill it, and the two finish methods read it.
     */
    private val outgoingAttacksLiveData = MutableLiveData<Attack>()
    fun getOutgoingAttack(): LiveData<Attack> {
        return outgoingAttacksLiveData
    }

    /**
     * After a clear, outgoingAttackFinishedUnsuccessfully falls back to an empty Attack and
     * outgoingAttackFinishedSuccessfully to an Attack holding only the goldenParcel flag.
     */
    fun clearOutgoingAttack() {
        outgoingAttacksLiveData.value = null
    }

    /**
     * Attack made against this user, or null when there is none; surrender takes the attack id
     * from here.
     */
    private val incomingAttacksLiveData = MutableLiveData<Attack>()
    fun getIncomingAttack(): LiveData<Attack> {
        return incomingAttacksLiveData
    }

    fun clearIncomingAttack() {
        incomingAttacksLiveData.value = null
    }

    private val finishedAttackLiveData = MutableLiveData<AttackFinished>()
    fun getFinishedAttack(): LiveData<AttackFinished> {
        return finishedAttackLiveData
    }

    fun clearFinishedAttack() {
        finishedAttackLiveData.value = null
    }

    private val surrenderAttackLiveData = MutableLiveData<AttackSurrender>()
    fun getSurrenderAttack(): LiveData<AttackSurrender> {
        return surrenderAttackLiveData
    }

    fun clearSurrenderAttack() {
        surrenderAttackLiveData.value = null
    }

    /**
     * Error codes set in this class are 1 when the server answers a snatch with status false,
     * 12601 passed through from the server, 0 with the server message for other snatch errors, and
     * 2 when surrender has no incoming attack.
     */
    private val attackErrorsLiveData: MutableLiveData<AttackError> = MutableLiveData()
    fun getAttackError(): MutableLiveData<AttackError> {
        return attackErrorsLiveData
    }

    /**
     * Sends a snatch against the given snatcher, using the ally endpoint only when isFriend equals
     * "active" and the standard endpoint for any other value. It then chains into
     * checkOutgoingAttacks so that the resulting attack shows up in outgoingAttacksLiveData.
     */
    fun snatch(snatcher: Snatcher) {
        // make either a standard or an ally snatch
        val observable =
                if (snatcher.isFriend == "active") {
                    attackService.getSnatchFromFriend(snatcher.id)
                } else {
                    attackService.getSnatchFrom(snatcher.id)
                }

        // Written on the io thread inside flatMap and read later in onSuccess on the main thread,
        // so a snatch error is published only after the outgoing-attack check has returned; on the
        // onError path it is never published.
        var snatchError: AttackError? = null
        compositeDisposable.add(
                observable
                        .subscribeOn(Schedulers.io())
                        .flatMap { response ->
                            // check the snatch API response, then check for any outgoing attacks
                            if (response.isSuccessful && response.body() != null) {
                                response.body()?.let {
                                    if (it.status.not()) {
                                        // Uses postValue rather than setValue because flatMap runs
                                        // on the io scheduler; the error carries the snatcher so
                                        // observers can tell which target failed.
                                        attackErrorsLiveData.postValue(AttackError(1, null, snatcher))
                                        Single.never<StatusDto>()
                                    }
                                }
                            } else if (response.errorBody() != null) {
                                val responseError = Utils.extractResponseError(response.errorBody())
                                // When no error can be extracted from the body, snatchError stays
                                // null and nothing is reported for this snatch.
                                if (responseError != null) {
                                    // there was an error with this snatch attempt
                                    if (responseError.error.code == 12601) {
                                        snatchError = AttackError(12601)
                                    } else {
                                        snatchError = AttackError(0, responseError.error.message)
                                    }

                                    Single.never<StatusDto>()
                                }
                            }

                            // This Single is the value flatMap returns, so the response handled in
                            // onSuccess below is the outgoing-attack response and not the snatch
                            // response.
                            attackService.checkOutgoingAttacks()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                //onSuccess
                                Consumer { response ->
                                    if (response.isSuccessful && response.body() != null) {
                                        // A defender in the data marks an active outgoing attack.
                                        // Without one, or on a failed response, the outgoing
                                        // stream is cleared.
                                        response.body()?.data?.defender?.let {
                                            outgoingAttacksLiveData.value = AttackDtoToAttackMapper.transformAttackDtoToAttack(
                                                    response.body()?.data as AttackDto)

                                            val eventAttackParams = hashMapOf<String, String>()
                                            // Calling toString on a null-safe chain yields the
                                            // text "null" when the attack or defender id is
                                            // missing, so each analytics key still gets a value.
                                            eventAttackParams[AnalyticsParameters.ATTACK_ID] = outgoingAttacksLiveData.value?.id.toString()
                                            eventAttackParams[AnalyticsParameters.DEFENDER_ID] = outgoingAttacksLiveData.value?.defender?.id.toString()
                                            eventAttackParams[AnalyticsParameters.FRIEND] = snatcher.isFriend.toString()
                                            SnatchApplication.getInstance().analytics.logEvent(AnalyticsEvents.ATTACK, eventAttackParams)

                                        } ?: run {
                                            outgoingAttacksLiveData.value = null
                                        }
                                    } else {
                                        outgoingAttacksLiveData.value = null
                                    }

                                    snatchError?.let {
                                        // we now know the snatch API request error message
                                        attackErrorsLiveData.value = it
                                    }
                                },
                                //onError
                                Consumer { throwable ->
                                    Timber.e(throwable)
                                    outgoingAttacksLiveData.value = null
                                })
        )
    }

    /**
     * Surrenders the attack held in incomingAttacksLiveData. Only a successful response with
     * non-null data clears the incoming attack and emits an AttackSurrender; a failed response or
     * a thrown error leaves the incoming attack in place.
     */
    fun surrender() {
        incomingAttacksLiveData.value?.let { incomingAttack ->
            compositeDisposable.add(
                    attackService.getSurrender(incomingAttack.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    //onSuccess
                                    Consumer { response ->
                                        if (response.isSuccessful && response.body() != null) {
                                            response.body()?.data?.let {
                                                incomingAttacksLiveData.value = null
                                                surrenderAttackLiveData.value = AttackSurrender()

                                                // log surrender event
                                                val attackSurrenderEventParams = hashMapOf<String, String>()
                                                attackSurrenderEventParams[AnalyticsParameters.ATTACK_ID] = incomingAttack.id.toString()
                                                attackSurrenderEventParams[AnalyticsParameters.ATTACKER_ID] = incomingAttack.attacker?.id.toString()
                                                SnatchApplication.getInstance().analytics.logEvent(AnalyticsEvents.SURRENDER, attackSurrenderEventParams)

                                            }
                                        }
                                    },
                                    //onError
                                    Consumer { throwable ->
                                        Timber.e(throwable)
                                    })
            )
        } ?: run {
            // Without a current incoming attack no request is sent; error code 2 reports this and
            // the stream is reset to null.
            attackErrorsLiveData.value = AttackError(2)
            incomingAttacksLiveData.value = null
        }
    }

    /**
     * Polls for an attack made against this user. An attacker in the data means an active incoming
     * attack, and every other outcome, including a failed request or an error, clears the stream.
     */
    fun checkIncomingAttacks() {
        compositeDisposable.add(
                attackService.checkIncomingAttacks()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                //onSuccess
                                Consumer { response ->
                                    if (response.isSuccessful && response.body() != null) {
                                        response.body()?.data?.attacker?.let {
                                            incomingAttacksLiveData.value = AttackDtoToAttackMapper.transformAttackDtoToAttack(
                                                    response.body()?.data as AttackDto)
                                        } ?: run {
                                            incomingAttacksLiveData.value = null
                                        }
                                    } else {
                                        incomingAttacksLiveData.value = null
                                    }
                                },
                                //onError
                                Consumer { throwable ->
                                    Timber.e(throwable)
                                    incomingAttacksLiveData.value = null
                                })
        )
    }

    /**
     * Mirrors checkIncomingAttacks for attacks this user made, keyed on defender instead of
     * attacker; snatch runs the same request after each snatch.
     */
    fun checkOutgoingAttacks() {
        compositeDisposable.add(
                attackService.checkOutgoingAttacks()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                //onSuccess
                                Consumer { response ->
                                    if (response.isSuccessful && response.body() != null) {
                                        response.body()?.data?.defender?.let {
                                            outgoingAttacksLiveData.value = AttackDtoToAttackMapper.transformAttackDtoToAttack(
                                                    response.body()?.data as AttackDto)
                                        } ?: run {
                                            outgoingAttacksLiveData.value = null
                                        }
                                    } else {
                                        outgoingAttacksLiveData.value = null
                                    }
                                },
                                //onError
                                Consumer { throwable ->
                                    Timber.e(throwable)
                                    outgoingAttacksLiveData.value = null
                                })
        )
    }

    /**
     * Publishes the result of a won outgoing attack. A golden parcel is reported at once;
     * otherwise the parcel is looked up through getAttackDetails and then getParcelDetails, and
     * each failure along that path still reports the win, only without parcel data.
     */
    fun outgoingAttackFinishedSuccessfully(goldenParcel: Boolean) {
        // Cleared first so that observers do not keep showing a previous result while the parcel
        // lookup runs.
        finishedAttackLiveData.value = null

        // Sets goldenParcel on the Attack object held by the outgoing stream in place, without
        // re-emitting that stream; with no outgoing attack, the win is reported on a new Attack
        // carrying only the flag.
        outgoingAttacksLiveData.value?.let { attack ->
            attack.goldenParcel = goldenParcel
            if (goldenParcel) {
                finishedAttackLiveData.value = AttackFinished(attack, true)
            } else {
                // need to fetch the parcel id by calling an additional endpoint
                val attackId = attack.id
                compositeDisposable.add(
                        attackService.getAttackDetails(attackId)
                                .subscribeOn(Schedulers.io())
                                .flatMap { response ->
                                    if (response.isSuccessful && response.body() != null) {
                                        response.body()?.data?.parcelId?.let {
                                            // A parcelId switches the chain to the parcel request,
                                            // whose response is then handled in onSuccess.
                                            return@flatMap parcelService.getParcelDetails(response.body()?.data?.parcelId as String)
                                        }
                                    }

                                    // With no parcelId, the win is reported from the io thread
                                    // with postValue, and the returned Single never emits, so
                                    // onSuccess does not report it a second time.
                                    finishedAttackLiveData.postValue(AttackFinished(attack, true))
                                    Single.never<Response<ResponseGenericSingleData<ParcelDto>>>()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        //onSuccess
                                        Consumer { response ->
                                            if (response.isSuccessful && response.body() != null) {
                                                response.body()?.data?.let {
                                                    // return@Consumer skips the fallback below, so only
                                                    // the version with parcel data is set.
                                                    finishedAttackLiveData.value = AttackFinished(attack, true, response.body()?.data)
                                                    return@Consumer
                                                }
                                            }
                                            finishedAttackLiveData.value = AttackFinished(attack, true)
                                        },
                                        //onError
                                        Consumer { throwable ->
                                            finishedAttackLiveData.value = AttackFinished(attack, true)
                                            Timber.e(throwable)
                                        })
                )
            }
        } ?: run {
            // no attack associated with this call
            finishedAttackLiveData.value = AttackFinished(Attack(goldenParcel = goldenParcel), true)
        }
    }

    /**
     * Reports a lost outgoing attack; with no outgoing attack held it reports a default Attack()
     * instead, so observers always receive a non-null AttackFinished.
     */
    fun outgoingAttackFinishedUnsuccessfully() {
        finishedAttackLiveData.value = AttackFinished(outgoingAttacksLiveData.value ?: Attack(), false)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels all request subscriptions so that no callback writes to LiveData after the
        // ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
