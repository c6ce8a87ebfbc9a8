/*
 * Supplies application-wide singletons: remote config, sound effects, Firebase-backed analytics,
 * and the user and login manager taken from the SnatchApplication instance. It also declares the
 * five activity subcomponents, so Dagger generates the builders that ActivityBuilder binds into
 * its map.
 */
package com.belletix.di.modules

import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.controller.LoginManager
import co.uk.cyvenor.snatch.controller.RemoteConfigManager
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User

import com.google.firebase.analytics.FirebaseAnalytics
import com.belletix.di.components.MainActivitySubcomponent
import com.belletix.di.components.RevealActivitySubcomponent
import com.belletix.di.components.SignupActivitySubcomponent
import com.belletix.di.components.TreasuresActivitySubcomponent
import com.belletix.di.components.VideoPlayerActivitySubcomponent
import com.belletix.statistic.Analytics
import com.belletix.statistic.AnalyticsImp

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(
		subcomponents = [
			SignupActivitySubcomponent::class,
			MainActivitySubcomponent::class,
			RevealActivitySubcomponent::class,
			VideoPlayerActivitySubcomponent::class,
			TreasuresActivitySubcomponent::class
		])
class ApplicationModule {

	@Provides
	@Singleton
	fun provideRemoteConfigManager(): RemoteConfigManager = RemoteConfigManager().initialize()

	@Provides
	@Singleton
	fun provideSfxManager(application: SnatchApplication): SfxManager = SfxManager().initialize(application)

	@Provides
	@Singleton
	fun provideFirebaseAnalytics(application: SnatchApplication): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

	/**
	 * Wraps the FirebaseAnalytics singleton, so Analytics and any direct FirebaseAnalytics
	 * injection share one underlying instance.
	 */
	@Provides
	@Singleton
	fun provideAnalytics(firebaseAnalytics: FirebaseAnalytics): Analytics = AnalyticsImp(firebaseAnalytics)

	/**
	 * The User returned on first request is kept, so later values from getUser_2() on the
	 * application are not seen through injection.
	 */
	@Provides
	@Singleton
	fun provideUser(application: SnatchApplication): User = application.getUser_2()

	@Provides
	@Singleton
	fun provideLoginManager(application: SnatchApplication): LoginManager = application.loginManager
}
