/*
 * Fills a HistoryFragment's jobScheduler, uiScheduler and sfxManager fields as a Dagger
 * MembersInjector. Three providers are captured at construction. Each injectMembers call asks
 * every provider for a value and writes it into the given instance. The static inject methods let
 * a caller set a single field directly without going through providers.
 */
package com.belletix.modules.history.view;

import co.uk.cyvenor.snatch.controller.SfxManager;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
    private final Provider<Scheduler> jobSchedulerProvider;

    private final Provider<Scheduler> uiSchedulerProvider;

    private final Provider<SfxManager> sfxManagerProvider;

    /**
     * Providers are stored rather than resolved here, so each injectMembers call gets whatever its
     * provider returns at that moment.
     */
    public HistoryFragment_MembersInjector(Provider<Scheduler> jobSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider, Provider<SfxManager> sfxManagerProvider) {
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.sfxManagerProvider = sfxManagerProvider;
    }

    public static MembersInjector<HistoryFragment> create(
            Provider<Scheduler> jobSchedulerProvider,
            Provider<Scheduler> uiSchedulerProvider,
            Provider<SfxManager> sfxManagerProvider) {
        return new HistoryFragment_MembersInjector(
                jobSchedulerProvider, uiSchedulerProvider, sfxManagerProvider);
    }

    @Override
    public void injectMembers(HistoryFragment instance) {
        // Fields are assigned in this fixed order, so a provider that throws leaves the later
        // fields unset.
        injectJobScheduler(instance, jobSchedulerProvider.get());
        injectUiScheduler(instance, uiSchedulerProvider.get());
        injectSfxManager(instance, sfxManagerProvider.get());
    }

    /**
     * Both schedulers have the type Scheduler, so they are told apart only by which provider feeds
     * which method.
     */
    public static void injectJobScheduler(HistoryFragment instance, Scheduler jobScheduler) {
        instance.jobScheduler = jobScheduler;
    }

    public static void injectUiScheduler(HistoryFragment instance, Scheduler uiScheduler) {
        instance.uiScheduler = uiScheduler;
    }

    public static void injectSfxManager(HistoryFragment instance, SfxManager sfxManager) {
        instance.sfxManager = sfxManager;
    }
}
