/*
 * Creates any requested ViewModel class by reflection through a public constructor taking only
 * InventoryServices; a class without one makes getConstructor throw.
 */
package com.belletix.data.viewmodel.parcel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.belletix.services.InventoryServices

class ParcelViewModelFactory(private val inventoryServices: InventoryServices) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(InventoryServices::class.java)
            .newInstance(inventoryServices)
}
