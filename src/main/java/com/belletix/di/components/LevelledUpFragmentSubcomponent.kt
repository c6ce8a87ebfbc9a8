/*
 * Subcomponent with fragment scope that injects LevelledUpFragment through the bindings declared
 * in LevelledUpFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.LevelledUpFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.levelledup.view.LevelledUpFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(LevelledUpFragmentModule::class)])
interface LevelledUpFragmentSubcomponent : AndroidInjector<LevelledUpFragment> {

    /**
     * The builder receives the fragment as a seed instance, then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<LevelledUpFragment>()
}
