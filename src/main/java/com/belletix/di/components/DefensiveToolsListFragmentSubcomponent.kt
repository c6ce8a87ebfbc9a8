/*
 * Fragment-scoped Dagger subcomponent that injects members into a DefensiveToolsListFragment from
 * the bindings in DefensiveToolsListFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.DefensiveToolsListFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.tools.defensivetools.view.DefensiveToolsListFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(DefensiveToolsListFragmentModule::class)])
interface DefensiveToolsListFragmentSubcomponent : AndroidInjector<DefensiveToolsListFragment> {

    /**
     * Its create method seeds the fragment instance and then builds this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<DefensiveToolsListFragment>()
}
