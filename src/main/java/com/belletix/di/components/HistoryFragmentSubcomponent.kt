/*
 * Fragment-scoped subcomponent that injects a HistoryFragment using HistoryFragmentModule's
 * bindings.
 */
package com.belletix.di.components

import com.belletix.di.modules.HistoryFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.history.view.HistoryFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [HistoryFragmentModule::class])
interface HistoryFragmentSubcomponent : AndroidInjector<HistoryFragment> {

    /**
     * AndroidInjector.Builder seeds the HistoryFragment instance before building, so modules can
     * depend on it.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<HistoryFragment>()

}
