/*
 * Binds the signup screen's Retrofit service and its two named schedulers: io as JobScheduler for
 * background work and the main thread as UIScheduler for UI work. Each is activity-scoped, so
 * there is one instance per component.
 */
package com.belletix.di.modules

import com.belletix.di.scopes.ActivityScope
import com.belletix.services.SignupService

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

import retrofit2.Retrofit

@Module
class SignupActivityModule {

    @ActivityScope
    @Provides
    internal fun provideSingupService(retrofit: Retrofit): SignupService {
        // Retrofit.create builds the implementation from the annotations declared on
        // SignupService.
        return retrofit.create(SignupService::class.java)
    }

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
