/*
 * Ends the reveal activity; openWinningsFragment first sets result code 80 and openMap sets none,
 * and both do nothing when relatedContext is null.
 */
package com.belletix.modules.reveal.router

import android.support.v7.app.AppCompatActivity
import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.reveal.RevealContracts

class RevealRouter : BaseRxRouting<AppCompatActivity>(),
        RevealContracts.PresenterRoutingInterface {

    override fun openWinningsFragment() {
        relatedContext?.setResult(80)
        relatedContext?.finish()
    }

    override fun openMap() {
        relatedContext?.finish()
    }
}
