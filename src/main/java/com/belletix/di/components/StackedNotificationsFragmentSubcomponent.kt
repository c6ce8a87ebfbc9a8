/*
 * Fragment-scoped subcomponent that injects members into StackedNotificationFragment, drawing its
 * bindings from StackedNotificationsFragmentModule.
 */
package com.belletix.di.components

import com.belletix.di.modules.StackedNotificationsFragmentModule
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.stackednotifications.view.StackedNotificationFragment

import dagger.Subcomponent
import dagger.android.AndroidInjector

@FragmentScope
@Subcomponent(modules = [StackedNotificationsFragmentModule::class])
interface StackedNotificationsFragmentSubcomponent : AndroidInjector<StackedNotificationFragment> {

    /**
     * The builder seeds the StackedNotificationFragment instance, then builds the subcomponent
     * that injects it.
     */
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<StackedNotificationFragment>()
}
