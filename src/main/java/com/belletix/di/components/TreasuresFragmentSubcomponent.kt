/*
 * Fragment-scoped subcomponent that injects TreasuresFragment with the bindings from
 * TreasuresFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.TreasuresFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.treasures.view.TreasuresFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(TreasuresFragmentModule::class)])
interface TreasuresFragmentSubcomponent : AndroidInjector<TreasuresFragment> {

    /**
     * The fragment is seeded before build, so modules can depend on it.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TreasuresFragment>()
}
