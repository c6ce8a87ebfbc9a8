/*
 * Fragment-scoped Dagger subcomponent that injects members into SearchUsernameFragment from
 * SearchUsernameFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.SearchUsernameFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.searchusername.view.SearchUsernameFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [SearchUsernameFragmentModule::class])
interface SearchUsernameFragmentSubcomponent : AndroidInjector<SearchUsernameFragment> {

    /**
     * AndroidInjector.Builder seeds the fragment instance, so module bindings can depend on it.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SearchUsernameFragment>()
}
