/*
 * Fragment-scoped subcomponent that injects NearbySnatchersFragment with the bindings from
 * NearbySnatchersFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.NearbySnatchersFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.snatchers.view.NearbySnatchersFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [NearbySnatchersFragmentModule::class])
interface NearbySnatchersFragmentSubcomponent : AndroidInjector<NearbySnatchersFragment> {

    /**
     * AndroidInjector.Builder takes the fragment as a seed instance and then builds the
     * subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<NearbySnatchersFragment>()

}
