/*
 * Closes the screen by popping the activity's support fragment back stack. If no activity is
 * attached, it does nothing.
 */
package com.belletix.modules.levelledup.routing

import android.support.v7.app.AppCompatActivity

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.levelledup.LevelledUpContracts

class LevelledUpRouter : BaseRxRouting<AppCompatActivity>(), LevelledUpContracts.RoutingInterface {

    override fun closeFragment() {
        relatedContext?.supportFragmentManager?.popBackStack()
    }

}
