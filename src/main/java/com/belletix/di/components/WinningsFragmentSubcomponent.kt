/*
 * Fragment-scoped subcomponent that injects WinningsFragment using the bindings of
 * WinningsFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.WinningsFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.winnings.view.WinningsFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [WinningsFragmentModule::class])
interface WinningsFragmentSubcomponent : AndroidInjector<WinningsFragment> {

    /**
     * The builder seeds the WinningsFragment instance, then builds this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<WinningsFragment>()
}
