/*
 * Defines the four roles of the treasures screen and how they talk. The presenter takes view
 * events and lifecycle calls, reads treasure lists and errors from the interactor's two subjects,
 * and asks the routing to close, open the main activity or show one treasure's details. The view
 * only displays what the presenter tells it: lists, a swipe tutorial, a loading state and an
 * error. passInjections supplies the schedulers, analytics and sound manager, so it must be called
 * before the presenter uses them.
 */
package com.belletix.modules.treasures

import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.controller.SfxManager

import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.presenter.ViperPresenter
import com.alnenex.moviper.iface.routing.ViperRxRouting
import com.belletix.modules.treasures.entity.Treasure
import com.belletix.statistic.Analytics

import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

interface TreasuresContracts {

    interface ViewInterface : MvpView {

        fun showTreasures(treasures: List<Treasure>)

        fun showSwipeTutorial()

        fun dismissSwipeTutorial()

        fun showLoading()

        fun dismissLoading()

        fun showError()
    }

    interface InteractorInterface : ViperRxInteractor {

        /**
         * A BehaviorSubject keeps its latest list, so a subscriber that joins later gets the
         * current treasures at once.
         */
        val treasuresSubject: BehaviorSubject<List<Treasure>>

        val treasuresErrorSubject: PublishSubject<Throwable>

        fun likeAndDislikeTreasures(likedTreasureIds: List<Long>, dislikedTreasureIds: List<Long>)
    }

    interface PresenterInterface : ViperPresenter<ViewInterface> {

        fun onViewCreated()

        fun onStart()

        fun onStop()

        fun onCloseViewClicked()

        fun onTreasureClicked(treasure: Treasure, parent: Fragment?)

        fun onTreasureLiked(treasure: Treasure)

        fun onTreasureUnLiked(treasure: Treasure)

        fun onLikedOrDislikedAllTreasures()

        fun passInjections(
            jobScheduler: Scheduler, uiScheduler: Scheduler,
            analytics: Analytics, sfxManager: SfxManager
        )
    }

    interface RoutingInterface : ViperRxRouting<AppCompatActivity> {

        fun closeFragment()

        fun startMainActivity()

        fun showTreasureDetailsFragment(treasure: Treasure, parent: Fragment?)
    }
}
