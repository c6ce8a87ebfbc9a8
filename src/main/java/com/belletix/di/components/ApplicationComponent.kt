/*
 * Root singleton Dagger graph built from the support injection, application, network and
 * activity-builder modules; it injects members into SnatchApplication.
 */
package com.belletix.di.components

import co.uk.cyvenor.snatch.SnatchApplication

import com.belletix.di.modules.ActivityBuilder
import com.belletix.di.modules.ApplicationModule
import com.belletix.di.modules.NetModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(
        modules = [
            AndroidSupportInjectionModule::class,
            ApplicationModule::class,
            NetModule::class,
            ActivityBuilder::class])
interface ApplicationComponent {

    fun inject(snatchApplication: SnatchApplication)

    @Component.Builder
    interface Builder {
        fun build(): ApplicationComponent

        // Binds the given SnatchApplication into the graph as it is; build throws if this was
        // never called.
        @BindsInstance
        fun snatchApplication(snatchApplication: SnatchApplication): ApplicationComponent.Builder
    }
}
