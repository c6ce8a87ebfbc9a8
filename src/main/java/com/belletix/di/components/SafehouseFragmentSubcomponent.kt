/*
 * Fragment-scoped subcomponent that injects SafeHouseFragment using the bindings declared in
 * SafehouseFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.SafehouseFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.safehouse.view.SafeHouseFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [SafehouseFragmentModule::class])
interface SafehouseFragmentSubcomponent : AndroidInjector<SafeHouseFragment> {

    /**
     * The builder takes the fragment as a seed and then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SafeHouseFragment>()

}
