/*
 * Fragment-scoped subcomponent that injects MenuFragment with the bindings of MenuFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.MenuFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.menu.view.MenuFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [MenuFragmentModule::class])
interface MenuFragmentSubcomponent : AndroidInjector<MenuFragment> {

    /**
     * The builder seeds the MenuFragment instance, then builds this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<MenuFragment>()

}
