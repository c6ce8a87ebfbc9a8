/*
 * Single-method callback that receives an integer result code when a service connects.
 */
package com.belletix.data.manager.billing

interface ServiceConnectedListener {
    fun onServiceConnected(resultCode: Int)
}
