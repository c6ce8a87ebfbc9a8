/*
 * Provides the reveal activity's carousel layout manager and listeners, its view model, a Retrofit
 * WinningsService and the named RxJava schedulers. Each of these is built once per activity
 * component, so the schedulers here are activity-scoped, unlike the fragment modules.
 */
package com.belletix.di.modules

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener
import com.belletix.di.scopes.ActivityScope
import com.belletix.modules.reveal.RevealContracts
import com.belletix.services.WinningsService

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

import retrofit2.Retrofit

@Module
class RevealActivityModule {

    /**
     * The return type is inferred, so the binding key is the expression's type; changing the
     * expression would change what Dagger binds.
     */
    @ActivityScope
    @Provides
    internal fun provideCarouselLayoutManager() = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL)

    @ActivityScope
    @Provides
    internal fun provideCarouselZoomPostLayoutListener() = CarouselZoomPostLayoutListener()

    @ActivityScope
    @Provides
    internal fun provideCenterScrollListener() = CenterScrollListener()

    /**
     * The view model is constructed with false as its only argument, and one instance is shared by
     * every injector in the activity.
     */
    @ActivityScope
    @Provides
    internal fun provideRevealViewModel() = RevealContracts.ViewModel(false)

    /**
     * Retrofit generates the WinningsService implementation at runtime from the shared Retrofit
     * instance.
     */
    @ActivityScope
    @Provides
    internal fun provideWinningsService(retrofit: Retrofit) : WinningsService {
        return retrofit.create(WinningsService::class.java)
    }

    @ActivityScope
    @Provides
    @Named("JobScheduler")
    internal fun provideJobScheduler(): Scheduler = Schedulers.io()

    @ActivityScope
    @Provides
    @Named("UIScheduler")
    internal fun provideUIScheduler(): Scheduler = AndroidSchedulers.mainThread()
}
