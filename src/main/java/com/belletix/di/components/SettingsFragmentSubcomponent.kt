/*
 * Fragment-scoped subcomponent that injects SettingsFragment with the bindings of
 * SettingsFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.SettingsFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.settings.view.SettingsFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [SettingsFragmentModule::class])
interface SettingsFragmentSubcomponent : AndroidInjector<SettingsFragment> {

    /**
     * The builder seeds the SettingsFragment instance before building this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SettingsFragment>()
}
