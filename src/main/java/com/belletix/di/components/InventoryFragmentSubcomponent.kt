/*
 * Fragment-scoped subcomponent injecting members into InventoryFragment from the bindings of
 * InventoryFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.InventoryFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.inventory.view.helpers.InventoryFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [InventoryFragmentModule::class])
interface InventoryFragmentSubcomponent : AndroidInjector<InventoryFragment> {

    /**
     * Scoped bindings live as long as the subcomponent this builder creates for one fragment
     * instance.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<InventoryFragment>()

}
