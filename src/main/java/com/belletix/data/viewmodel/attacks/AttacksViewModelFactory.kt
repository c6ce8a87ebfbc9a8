/*
 * Creates by reflection any ViewModel class with a public constructor taking exactly
 * (AttackService, ParcelService), such as AttacksViewModel; any other class makes getConstructor
 * throw NoSuchMethodException.
 */
package com.belletix.data.viewmodel.attacks

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.belletix.services.attack.AttackService
import com.belletix.services.parcel.ParcelService

class AttacksViewModelFactory(private val attackService: AttackService,
                              private val parcelService: ParcelService) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val constructor = modelClass.getConstructor(AttackService::class.java, ParcelService::class.java)
        return constructor.newInstance(attackService, parcelService)
    }
}
