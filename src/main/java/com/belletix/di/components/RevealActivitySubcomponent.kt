/*
 * Activity-scoped subcomponent that injects members into RevealActivity from the bindings in
 * RevealActivityModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.RevealActivityModule
import com.belletix.di.scopes.ActivityScope
import com.belletix.modules.reveal.view.RevealActivity

import dagger.Subcomponent
import dagger.android.AndroidInjector

@ActivityScope
@Subcomponent(modules = [(RevealActivityModule::class)])
interface RevealActivitySubcomponent: AndroidInjector<RevealActivity> {

    /**
     * The activity is seeded into the graph before build.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<RevealActivity>()
}
