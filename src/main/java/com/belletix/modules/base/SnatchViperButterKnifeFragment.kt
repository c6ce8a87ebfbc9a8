/*
 * Supplies a fragment base that ties its presenter to the fragment's own lifecycle. The generic
 * bounds require a presenter that is also a LifecycleObserver, which is what lets it be added and
 * removed as an observer.
 */
package com.belletix.modules.base

import android.arch.lifecycle.LifecycleObserver
import android.os.Bundle

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment

abstract class SnatchViperButterKnifeFragment<ViewType, Presenter>
    : ViperButterKnifeFragment<ViewType, Presenter>() where ViewType : MvpView,
                                                            Presenter : MvpPresenter<ViewType>,
                                                            Presenter : LifecycleObserver {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so that registration follows the base class's own setup; from
        // here on the presenter receives the fragment's lifecycle events.
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from onCreate so that the lifecycle no longer holds the
        // presenter.
        lifecycle.removeObserver(presenter)
    }
}
