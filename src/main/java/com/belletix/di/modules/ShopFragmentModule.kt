/*
 * Supplies the shop fragment's dependencies: a Retrofit-generated ShopService, a background io
 * scheduler and a main-thread scheduler, plus a billing manager tied to the fragment itself. The
 * two Scheduler bindings are told apart only by their names. Every binding is fragment-scoped, so
 * one component hands out a single shared instance of each.
 */
package com.belletix.di.modules

import com.belletix.data.manager.billing.BillingManager
import com.belletix.data.manager.billing.BillingUpdatesListener
import com.belletix.di.scopes.FragmentScope
import com.belletix.modules.shop.view.ShopFragment
import com.belletix.services.shop.ShopService

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Named

import retrofit2.Retrofit

@Module
class ShopFragmentModule {

    @FragmentScope
    @Provides
    fun provideShopService(retrofit: Retrofit): ShopService {
        return retrofit.create(ShopService::class.java)
    }

    @FragmentScope
    @Provides
    @Named("JobScheduler")
    internal fun provideJobScheduler(): Scheduler {
        return Schedulers.io()
    }

    @FragmentScope
    @Provides
    @Named("UIScheduler")
    internal fun provideUIScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    @FragmentScope
    @Provides
    internal fun provideBillingManager(fragment: ShopFragment): BillingManager {
        val context = fragment.context
        val billingUpdatedListener = fragment as BillingUpdatesListener
        // The fragment must already be attached, because a null context throws here. It must also
        // implement BillingUpdatesListener, or the cast above fails, since the manager reports
        // billing updates back to this same fragment.
        return BillingManager(context!!, billingUpdatedListener)
    }
}
