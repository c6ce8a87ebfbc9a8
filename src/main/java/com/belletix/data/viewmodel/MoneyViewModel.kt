/*
 * Keeps current and last-seen counts of diamonds and coins in four separate LiveData holders,
 * exposed read-only through getters and changed only through the matching setters.
 */
package com.belletix.data.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class MoneyViewModel : ViewModel() {

    /**
     * Each holder starts with no value, so observers receive nothing until its setter runs.
     */
    private val diamondsLiveData = MutableLiveData<Int>()
    /**
     * Last-seen counts are stored independently; nothing here compares them with the current
     * counts or updates them.
     */
    private val lastSeenDiamondsLiveData = MutableLiveData<Int>()

    private val coinsLiveData = MutableLiveData<Int>()
    private val lastSeenCoinsLiveData = MutableLiveData<Int>()

    fun getNumberOfDiamonds(): LiveData<Int> {
        return diamondsLiveData
    }

    /**
     * Setting value must happen on the main thread.
     */
    fun setNumberOfDiamonds(diamonds: Int) {
        diamondsLiveData.value = diamonds
    }

    fun getLastSeenDiamonds(): LiveData<Int> {
        return lastSeenDiamondsLiveData
    }

    fun setLastSeenDiamonds(lastSeenDiamonds: Int) {
        lastSeenDiamondsLiveData.value = lastSeenDiamonds
    }

    fun getNumberOfCoins(): LiveData<Int> {
        return coinsLiveData
    }

    fun setNumberOfCoins(coins: Int) {
        coinsLiveData.value = coins
    }

    fun getLastSeenCoins(): LiveData<Int> {
        return lastSeenCoinsLiveData
    }

    fun setLastSeenCoins(lastSeenCoins: Int) {
        lastSeenCoinsLiveData.value = lastSeenCoins
    }
}
