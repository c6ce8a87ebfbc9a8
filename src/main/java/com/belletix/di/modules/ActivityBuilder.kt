/*
 * Registers a subcomponent builder for each of five activities in Dagger's multibound map, which
 * is keyed by activity class and holds AndroidInjector.Factory values. The @Binds methods are
 * never called. Dagger reads their signatures at compile time, and a DispatchingAndroidInjector
 * then uses the map to pick the injector that matches an activity's runtime class.
 */
package com.belletix.di.modules

import android.app.Activity

import co.uk.cyvenor.snatch.activity.MainActivity

import com.belletix.di.components.MainActivitySubcomponent
import com.belletix.di.components.RevealActivitySubcomponent
import com.belletix.di.components.SignupActivitySubcomponent
import com.belletix.di.components.TreasuresActivitySubcomponent
import com.belletix.di.components.VideoPlayerActivitySubcomponent
import com.belletix.modules.reveal.view.RevealActivity
import com.belletix.modules.signup.view.SignupActivity
import com.belletix.modules.treasures.view.TreasuresActivity
import com.belletix.modules.video.VideoPlayerActivity

import dagger.Binds
import dagger.Module
import dagger.android.ActivityKey
import dagger.android.AndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class ActivityBuilder {

	@Binds
	@IntoMap
	@ActivityKey(MainActivity::class)
	internal abstract fun bindMainActivity(builder: MainActivitySubcomponent.Builder): AndroidInjector.Factory<out Activity>

	@Binds
	@IntoMap
	@ActivityKey(RevealActivity::class)
	internal abstract fun bindRevealActivity(builder: RevealActivitySubcomponent.Builder): AndroidInjector.Factory<out Activity>

	@Binds
	@IntoMap
	@ActivityKey(SignupActivity::class)
	internal abstract fun bindSignupActivity(builder: SignupActivitySubcomponent.Builder): AndroidInjector.Factory<out Activity>

	@Binds
	@IntoMap
	@ActivityKey(TreasuresActivity::class)
	internal abstract fun bindTreasuresActivity(builder: TreasuresActivitySubcomponent.Builder): AndroidInjector.Factory<out Activity>

	@Binds
	@IntoMap
	@ActivityKey(VideoPlayerActivity::class)
	internal abstract fun bindVideoPlayerActivity(builder: VideoPlayerActivitySubcomponent.Builder): AndroidInjector.Factory<out Activity>
}
