/*
 * Gives the stacked notifications fragment a fragment-scoped view model and the named io and
 * main-thread schedulers. Everything injected within one fragment component therefore shares the
 * same view model instance.
 */
package com.belletix.di.modules

import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.stackednotifications.StackedNotificationsContracts

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

@Module
class StackedNotificationsFragmentModule {

    @FragmentScope
    @Provides
    fun providesStackedNotificationsListViewModel(): StackedNotificationsContracts.ViewModel {
        // The view model is built with no arguments. It is shared inside the fragment because of
        // the scope annotation, not because of anything its constructor does.
        return StackedNotificationsContracts.ViewModel()
    }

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
