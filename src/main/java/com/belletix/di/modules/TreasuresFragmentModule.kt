/*
 * Binds the same two named schedulers as the treasures activity, io as JobScheduler and the main
 * thread as UIScheduler, but scoped to each fragment component instead of the activity.
 */
package com.belletix.di.modules

import com.belletix.di.scopes.FragmentScope

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

@Module
class TreasuresFragmentModule {

    @FragmentScope
    @Provides
    @Named("JobScheduler")
    internal fun provideJobScheduler(): Scheduler {
        return Schedulers.io()
    }

    @FragmentScope
    @Provides
    @Named("UIScheduler")
    internal fun provideUIScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
