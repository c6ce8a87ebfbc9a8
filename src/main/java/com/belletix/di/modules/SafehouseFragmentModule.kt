/*
 * Provides the safehouse fragment's Retrofit SafehouseService and its two named RxJava schedulers,
 * each scoped to the fragment component.
 */
package com.belletix.di.modules

import com.belletix.di.scopes.FragmentScope
import com.belletix.services.SafehouseService

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

import retrofit2.Retrofit

@Module
class SafehouseFragmentModule {

    /**
     * Unlike the internal providers, this one is public. A new Retrofit proxy is created for each
     * fragment component.
     */
    @FragmentScope
    @Provides
    fun provideSafehouseService(retrofit: Retrofit) : SafehouseService {
        return retrofit.create(SafehouseService::class.java)
    }

    @FragmentScope
    @Provides
    @Named("JobScheduler")
    internal fun provideJobScheduler(): Scheduler = Schedulers.io()

    @FragmentScope
    @Provides
    @Named("UIScheduler")
    internal fun provideUIScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
