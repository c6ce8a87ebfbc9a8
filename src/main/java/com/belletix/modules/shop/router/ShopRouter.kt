/*
 * Passes shop results and navigation from the presenter to the host screen. The coin and diamond
 * counts change only when the context is a MainActivity. Closing the shop pops the back stack of
 * the context's fragment manager.
 */
package com.belletix.modules.shop.router

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.activity.MainActivity

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.shop.ShopContracts

class ShopRouter : BaseRxRouting<AppCompatActivity>(), ShopContracts.PresenterRoutingInterface {
    override fun incrementCoinCount(coins: Int) {
        // Does nothing when no context is attached or when the context is not a MainActivity.
        relatedContext?.let { (relatedContext as? MainActivity)?.incrementCoinCount(coins) }
    }

    override fun incrementDiamondCount(diamonds: Int) {
        relatedContext?.let { (relatedContext as? MainActivity)?.incrementDiamondCount(diamonds) }
    }

    override fun closeShopFragment() {
        relatedContext?.supportFragmentManager?.popBackStack()
    }
}
