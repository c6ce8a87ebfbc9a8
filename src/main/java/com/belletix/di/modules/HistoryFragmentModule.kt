/*
 * Provides two fragment-scoped RxJava schedulers: the Android main thread as "UIScheduler" and the
 * io pool as "JobScheduler".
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
class HistoryFragmentModule {

	@Provides
	@Named("UIScheduler")
	@FragmentScope
	internal fun provideUIScheduler(): Scheduler = AndroidSchedulers.mainThread()

	@Provides
	@Named("JobScheduler")
	@FragmentScope
	internal fun provideJobScheduler(): Scheduler = Schedulers.io()
}
