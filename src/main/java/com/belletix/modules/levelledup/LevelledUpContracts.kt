/*
 * Defines the levelled-up screen's contract for the Mosby/Moviper VIPER layers. The view shows the
 * level and stat rows. The presenter must receive the user and config before reacting to view
 * creation or button clicks. Routing closes the screen.
 */
package com.belletix.modules.levelledup

import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.ConfigManager
import co.uk.cyvenor.snatch.controller.User

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting

interface LevelledUpContracts {

    interface ViewInterface : MvpView {

        fun displayUserLevel(level: Int)

        fun displayStats(stats: List<StatData>)

    }

    interface PresenterInterface : MvpPresenter<ViewInterface> {

        fun passInjections(user: User, configManager: ConfigManager)

        fun onViewCreated()

        fun onOkClicked()

        fun onCloseClicked()

    }

    interface InteractorInterface : ViperRxInteractor

    interface RoutingInterface : ViperRxRouting<AppCompatActivity> {

        fun closeFragment()

    }

    /**
     * Holds one stat row: its text already formatted, plus a drawable resource id for the icon.
     */
    data class StatData(val title: String, val description: String, val iconResId: Int)

}
