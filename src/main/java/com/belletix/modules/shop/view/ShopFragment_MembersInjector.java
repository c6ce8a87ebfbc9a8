/*
 * Fills the dependency fields of a ShopFragment from five providers: two RxJava schedulers, a
 * billing manager, a shop service and the current user. The providers are captured once, by the
 * constructor or the create factory. Each injectMembers call then asks every provider for a value
 * with get() and hands it to the matching static inject method. That method writes the value
 * straight into the fragment's field. The static methods can also be called on their own to set a
 * single field.
 */
package com.belletix.modules.shop.view;

import co.uk.cyvenor.snatch.controller.User;

import com.belletix.data.manager.billing.BillingManager;
import com.belletix.services.shop.ShopService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
    /**
     * Both scheduler providers have the type Scheduler, so only their position in the constructor
     * keeps them apart: the first feeds jobScheduler, the second uiScheduler.
     */
    private final Provider<Scheduler> jobSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    private final Provider<BillingManager> billingManagerProvider;

    private final Provider<ShopService> shopServiceProvider;

    private final Provider<User> userProvider;

    public ShopFragment_MembersInjector(Provider<Scheduler> jobSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<BillingManager> billingManagerProvider, Provider<ShopService> shopServiceProvider, Provider<User> userProvider) {
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.shopServiceProvider = shopServiceProvider;
        this.userProvider = userProvider;
    }

    public static MembersInjector<ShopFragment> create(Provider<Scheduler> jobSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<BillingManager> billingManagerProvider, Provider<ShopService> shopServiceProvider, Provider<User> userProvider) {
        return new ShopFragment_MembersInjector(jobSchedulerProvider, uiSchedulerProvider, billingManagerProvider, shopServiceProvider, userProvider);
    }

    @Override
    public void injectMembers(ShopFragment instance) {
        // get() is called on every injection, so whether two fragments receive the same object or
        // separate ones depends on how each provider is scoped.
        injectJobScheduler(instance, jobSchedulerProvider.get());
        injectUiScheduler(instance, uiSchedulerProvider.get());
        injectBillingManager(instance, billingManagerProvider.get());
        injectShopService(instance, shopServiceProvider.get());
        injectUser(instance, userProvider.get());
    }

    public static void injectJobScheduler(ShopFragment instance, Scheduler jobScheduler) {
        // The fields are assigned directly, so ShopFragment must declare them with at least
        // package access in this package.
        instance.jobScheduler = jobScheduler;
    }

    public static void injectUiScheduler(ShopFragment instance, Scheduler uiScheduler) {
        instance.uiScheduler = uiScheduler;
    }

    public static void injectBillingManager(ShopFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }

    public static void injectShopService(ShopFragment instance, ShopService shopService) {
        instance.shopService = shopService;
    }

    public static void injectUser(ShopFragment instance, User user) {
        instance.user = user;
    }
}
