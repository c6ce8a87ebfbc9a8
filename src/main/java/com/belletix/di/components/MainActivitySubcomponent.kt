/*
 * Activity-scoped subcomponent that injects MainActivity, combining bindings from
 * MainActivityModule and FragmentBuilder.
 */
package com.belletix.di.components

import co.uk.cyvenor.snatch.activity.MainActivity

import com.belletix.di.modules.FragmentBuilder
import com.belletix.di.modules.MainActivityModule
import com.belletix.di.scopes.ActivityScope

import dagger.Subcomponent
import dagger.android.AndroidInjector

@ActivityScope
@Subcomponent(modules = [(MainActivityModule::class), (FragmentBuilder::class)])
interface MainActivitySubcomponent : AndroidInjector<MainActivity> {

    /**
     * Created per MainActivity instance; the activity is seeded into the graph before build.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<MainActivity>()

}
