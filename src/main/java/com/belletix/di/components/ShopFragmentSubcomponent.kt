/*
 * Fragment-scoped subcomponent that injects ShopFragment using the bindings from
 * ShopFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.ShopFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.shop.view.ShopFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(ShopFragmentModule::class)])
interface ShopFragmentSubcomponent : AndroidInjector<ShopFragment> {

    /**
     * The fragment instance is seeded first, then the subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ShopFragment>()
}
