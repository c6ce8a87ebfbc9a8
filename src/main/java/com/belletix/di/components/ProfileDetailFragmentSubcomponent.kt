/*
 * Fragment-scoped subcomponent that injects ProfileDetailFragment from the bindings in
 * ProfileDetailFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.ProfileDetailFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.profile.view.ProfileDetailFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(ProfileDetailFragmentModule::class)])
interface ProfileDetailFragmentSubcomponent : AndroidInjector<ProfileDetailFragment> {

    /**
     * Each build yields a new subcomponent whose scoped bindings belong to that one fragment.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ProfileDetailFragment>()
}
