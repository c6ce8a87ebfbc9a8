package com.belletix.utils

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Passes on internet connectivity changes to registered objects on the main thread.
 */
object NetworkChangesListener {

    val subject = PublishSubject.create<Boolean>()
    // subscriptions of the registered objects
    val disposablesMap: HashMap<Any, Disposable> = HashMap<Any, Disposable>()

    /**
     * The connectivity subscription is never disposed, so it lasts as long as the process.
     */
    init {
        ReactiveNetwork.observeInternetConnectivity().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isConnectedToInternet -> subject.onNext(isConnectedToInternet) })
    }

    // register
    fun register(obj: Any, action: Consumer<Boolean>) {
        disposablesMap[obj] = subject.subscribe(action)
    }

    // unregister
    fun unregister(obj: Any) {
        // The entry is removed from the map and its subscription disposed. Registering the same obj again
        // replaces its disposable without disposing the old one.
        disposablesMap.remove(obj)?.dispose()
    }
}
