/*
 * Holds the active and secured parcel counts as LiveData for the UI to observe. checkParcels loads
 * both counts from InventoryServices off the main thread and writes them back on it, and the two
 * setters let callers overwrite either count directly.
 */
package com.belletix.data.viewmodel.parcel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.belletix.services.InventoryServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class ParcelViewModel(private val inventoryServices: InventoryServices) : ViewModel() {
    private var compositeDisposable = CompositeDisposable()

    private var parcelsActiveLiveData = MutableLiveData<Int>()
    val activeParcels: LiveData<Int>
        get() = parcelsActiveLiveData
    fun setActiveParcels(activeParcels: Int) {
        parcelsActiveLiveData.value = activeParcels
    }

    private var parcelsSecuredLiveData = MutableLiveData<Int>()
    val securedParcels: LiveData<Int>
        get() = parcelsSecuredLiveData
    fun setSecuredParcels(securedParcels: Int) {
        parcelsSecuredLiveData.value = securedParcels
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, because
     * LiveData.value may only be set there. A response with null data leaves both counts
     * unchanged, and errors are only logged.
     */
    fun checkParcels() {
        compositeDisposable.add(inventoryServices.getParcelsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.data?.let {
                        parcelsSecuredLiveData.value = it.secured
                        parcelsActiveLiveData.value = it.active
                    } }, { e -> Timber.e(e) }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any pending request, so no callback writes to the LiveData after the
        // ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
