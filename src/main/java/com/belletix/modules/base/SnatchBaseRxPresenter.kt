/*
 * Declares an abstract presenter base that joins the library's Rx presenter with
 * LifecycleObserver, so that subclasses can be registered on an Android lifecycle.
 */
package com.belletix.modules.base

import android.arch.lifecycle.LifecycleObserver
import android.content.Context

import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.alnenex.moviper.iface.interactor.ViperRxInteractor
import com.alnenex.moviper.iface.routing.ViperRxRouting

abstract class SnatchBaseRxPresenter<ViewType : MvpView,
        InteractorType : ViperRxInteractor,
        RoutingType : ViperRxRouting<Context>>
    : BaseRxPresenter<ViewType, InteractorType, RoutingType>(), LifecycleObserver
