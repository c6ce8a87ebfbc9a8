/*
 * Activity-scoped subcomponent that injects TreasuresActivity using the bindings of
 * TreasuresActivityModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.TreasuresActivityModule
import com.belletix.di.scopes.ActivityScope
import com.belletix.modules.treasures.view.TreasuresActivity

import dagger.Subcomponent
import dagger.android.AndroidInjector

@ActivityScope
@Subcomponent(modules = [(TreasuresActivityModule::class)])
interface TreasuresActivitySubcomponent : AndroidInjector<TreasuresActivity> {

    /**
     * The builder seeds the activity instance and then builds this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TreasuresActivity>()
}
