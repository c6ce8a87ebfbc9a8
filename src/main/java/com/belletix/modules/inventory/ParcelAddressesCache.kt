package com.belletix.modules.inventory

import android.content.Context
import android.location.Geocoder
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import io.reactivex.Observable
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Cache for reverse gecoded parcel addresses. Individual addresses are stored in a
 * concurrent hash map.
 */
object ParcelAddressesCache {

    /**
     * Resolved addresses keyed by parcel id.
     */
    private val cacheMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * Observables map which is used to prevent a parcel from beeing geocoded twice.
     */
    private val observablesMap: ConcurrentHashMap<String, Observable<String>> = ConcurrentHashMap()

    /**
     * Geocder used for the coordinates to address translation.
     */
    private val geoCoder = Geocoder(SnatchApplication.getInstance() as Context, Locale.getDefault())

    /**
     * @param parcel parcel whose address is requested
     * @return An observable which will call the callback interface upon completion.
     */
    fun getAddressForParcel(parcel: ResponseParcel): Observable<String> {

        // Every path assigns exactly one observable here, so the function always returns a
        // non-null stream.
        val observable: Observable<String>

        //check for saved address to map
        val savedAddress = cacheMap[parcel.id]

        // A cached address is emitted as soon as the caller subscribes, and no geocoding runs.
        if (savedAddress != null) {
            //Address was found. Get it immediately.
            observable = Observable.create { emitter ->
                emitter.onNext(savedAddress)
                emitter.onComplete()
            }
        } else {
            //check for pending requests
            val existingObservable = observablesMap[parcel.id]
            // While a lookup for this id is still in observablesMap, the same observable object is
            // handed back instead of creating another one.
            if (existingObservable != null) {
                observable = existingObservable
            } else {
                //Nothing was found. Order an observable.
                observable = createAddressGeoCoderObservable(parcel)

                //Remember the observable.
                observablesMap.put(parcel.id, observable)
            }
        }

        return observable
    }

    private fun createAddressGeoCoderObservable(parcel: ResponseParcel): Observable<String> {

        Timber.i("Reverse geocoding address for parcel with id = %s", parcel.id)

        // The body runs on each subscription, on the subscriber's scheduler. getFromLocation
        // blocks, so callers subscribe off the main thread, as ParcelHolder does with
        // Schedulers.io().
        return Observable.create { emitter ->

            //default address
            var parcelAddress: String = SnatchApplication.getInstance().getString(R.string.default_geocode)

            //reverse geocode coordinates
            if (Geocoder.isPresent()) {
                try {

                    // At most one result is requested, and only the first is read.
                    val list = geoCoder.getFromLocation(
                            parcel.lat,
                            parcel.lng,
                            1)
                    if (!list.isEmpty()) {
                        val Address = list[0]

                        // Fallback order: "thoroughfare, locality" (e.g. "High Street, Leeds"),
                        // then the locality alone, then the country name, then the default string.
                        if (Address.locality != null) {
                            if (Address.thoroughfare != null) {
                                parcelAddress = Address.thoroughfare + ", " + Address.locality
                            } else {
                                parcelAddress = Address.locality
                            }
                        } else if (Address.countryName != null) {
                            parcelAddress = Address.countryName
                        }
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

                Timber.i("Address for parcel ith id %s is %s", parcel.id, parcelAddress)

                //store it in the map
                cacheMap.put(parcel.id, parcelAddress)

                //update callbacks linked to parcel object
                emitter.onNext(parcelAddress)
                // After completion the entry is dropped from observablesMap, so later calls are
                // served from cacheMap.
                emitter.onComplete()

                //remove from observables map
                observablesMap.remove(parcel.id)
        }
    }
}
