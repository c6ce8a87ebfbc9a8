/*
 * Binds the RxJava io scheduler as JobScheduler and the Android main-thread scheduler as
 * UIScheduler, both activity-scoped. Because both share the Scheduler type, an injection site must
 * name the one it wants.
 */
package com.belletix.di.modules

import com.belletix.di.scopes.ActivityScope

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

@Module
class TreasuresActivityModule {

    @ActivityScope
    @Provides
    @Named("JobScheduler")
    internal fun provideJobScheduler(): Scheduler {
        return Schedulers.io()
    }

    @ActivityScope
    @Provides
    @Named("UIScheduler")
    internal fun provideUIScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

}
