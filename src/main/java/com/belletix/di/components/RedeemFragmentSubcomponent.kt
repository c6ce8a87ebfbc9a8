/*
 * Fragment-scoped subcomponent that injects RedeemFragment with the bindings of
 * RedeemFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.RedeemFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.redeem.view.RedeemFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [(RedeemFragmentModule::class)])
interface RedeemFragmentSubcomponent : AndroidInjector<RedeemFragment> {

    /**
     * The builder seeds the RedeemFragment instance, then builds this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<RedeemFragment>()
}
