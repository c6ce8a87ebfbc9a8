/*
 * Provides the winnings fragment with a Retrofit-backed WinningsService and the JobScheduler and
 * UIScheduler bindings. All three are fragment-scoped, so one component reuses a single instance
 * of each.
 */
package com.belletix.di.modules

import com.belletix.di.scopes.FragmentScope
import com.belletix.services.WinningsService

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

import retrofit2.Retrofit

@Module
class WinningsFragmentModule {

    @FragmentScope
    @Provides
    fun provideWinningsService(retrofit: Retrofit): WinningsService {
        // Retrofit generates the implementation from the annotated declarations on
        // WinningsService. The Retrofit instance is not bound in this module, so another module in
        // the graph must supply it.
        return retrofit.create(WinningsService::class.java)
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
