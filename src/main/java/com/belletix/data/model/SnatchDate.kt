package com.belletix.data.model

import java.util.Date

import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Date whose time is kept in its own field so that Parceler can read and rebuild it.
 */
@Parcel
data class SnatchDate @ParcelConstructor constructor (private val date: Long) : Date(date) {
    /**
     * Named so it does not clash with Date.getDate(), which returns the day of the month rather
     * than this stored Long.
     */
    fun getDate_2() = date
}
