/*
 * Activity-scoped subcomponent that injects members into VideoPlayerActivity from the bindings in
 * VideoPlayerActivityModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.VideoPlayerActivityModule
import com.belletix.di.scopes.ActivityScope
import com.belletix.modules.video.VideoPlayerActivity

import dagger.Subcomponent
import dagger.android.AndroidInjector

@ActivityScope
@Subcomponent(modules = [(VideoPlayerActivityModule::class)])
interface VideoPlayerActivitySubcomponent : AndroidInjector<VideoPlayerActivity> {

    /**
     * AndroidInjector.Builder seeds the activity instance, then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<VideoPlayerActivity>()
}
