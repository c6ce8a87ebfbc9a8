/*
 * Fragment-scoped subcomponent that injects members into NoCoinsFragment using the bindings of
 * NoCoinsFragmentModule.
 */
package com.belletix.di.components

import co.uk.cyvenor.snatch.fragment.NoCoinsFragment

import com.belletix.di.modules.NoCoinsFragmentModule
import com.belletix.di.scopes.FragmentScope

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(NoCoinsFragmentModule::class)])
interface NoCoinsFragmentSubcomponent : AndroidInjector<NoCoinsFragment> {

    /**
     * The fragment instance is seeded first, then the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<NoCoinsFragment>()
}
