/*
 * Gives the nearby-snatchers fragment named RxJava schedulers for background work and main-thread
 * delivery, one per fragment component.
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
class NearbySnatchersFragmentModule {

    /**
     * The names are the only way to tell these two providers apart, since both return Scheduler.
     */
    @FragmentScope
    @Provides
    @Named("JobScheduler")
    internal fun provideJobScheduler(): Scheduler = Schedulers.io()

    @FragmentScope
    @Provides
    @Named("UIScheduler")
    internal fun provideUIScheduler(): Scheduler = AndroidSchedulers.mainThread()

}
