/*
 * Fragment-scoped Dagger subcomponent that injects members into ToolsListFragment from
 * ToolsListFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.ToolsListFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.tools.list.view.ToolsListFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(ToolsListFragmentModule::class)])
interface ToolsListFragmentSubcomponent : AndroidInjector<ToolsListFragment> {

    /**
     * Scoped bindings last as long as the subcomponent this builder creates per fragment.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ToolsListFragment>()

}
