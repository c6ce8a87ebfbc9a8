/*
 * Supplies the menu fragment's two named RxJava schedulers and a Helpshift ApiConfig. The
 * ApiConfig carries the user's name, email and reverse-geocoded location as custom metadata, and
 * all three objects are scoped to the fragment component.
 */
package com.belletix.di.modules

import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.util.Utils

import com.helpshift.support.ApiConfig
import com.helpshift.support.Metadata
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.menu.view.MenuFragment

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

@Module
class MenuFragmentModule {
    /**
     * The "JobScheduler" name selects the I/O thread pool for background work.
     */
    @FragmentScope
    @Provides
    @Named("JobScheduler")
    internal fun provideJobScheduler(): Scheduler = Schedulers.io()

    @FragmentScope
    @Provides
    @Named("UIScheduler")
    internal fun provideUIScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @FragmentScope
    @Provides
    internal fun provideHelpshiftConfig(fragment: MenuFragment, user: User): ApiConfig {
        val tags = arrayOf("support","android")
        val lat = user.latLng.latitude
        val long = user.latLng.longitude
        // The reverse geocode runs on the injecting thread when the ApiConfig is first requested,
        // and the scope keeps that result for the fragment's lifetime.
        val location = Utils.reverseGeocode(lat,long,fragment.context)
        // Values are typed Any?, so the map accepts null entries.
        val userData = hashMapOf<String, Any?>("username" to user.userName, "location" to location, "email" to user.email)
        val metaData = Metadata(userData, tags)
        return ApiConfig.Builder()
                .setCustomMetadata(metaData)
                .setShowSearchOnNewConversation(true)
                .build()
    }
}
