/*
 * Fragment-scoped Dagger subcomponent that injects members into MyDetailsFragment from
 * MyDetailsFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.MyDetailsFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.mydetails.view.MyDetailsFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [MyDetailsFragmentModule::class])
interface MyDetailsFragmentSubcomponent: AndroidInjector<MyDetailsFragment> {

    /**
     * Seeding the fragment before build makes it available as a binding.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<MyDetailsFragment>()

}
