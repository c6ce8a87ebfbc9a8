/*
 * Fragment-scoped subcomponent that injects ToolDetailsFragment with the bindings of
 * ToolDetailsFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.ToolDetailsFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.tools.details.view.ToolDetailsFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [ToolDetailsFragmentModule::class])
interface ToolDetailsFragmentSubcomponent : AndroidInjector<ToolDetailsFragment> {

    /**
     * The fragment is seeded as an instance, so its module can depend on it.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ToolDetailsFragment>()
}
