/*
 * Dagger module exposing two singleton RxJava schedulers under qualifier names: the computation
 * pool for background work under JOB and the Android main thread under UI.
 */
package com.belletix.viper.common;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class DomainModule {

    public static final String JOB = "JOB";
    public static final String UI = "UI";

    @Singleton
    @Provides
    @Named(JOB)
    public Scheduler provideJobScheduler() {
        return Schedulers.computation();
    }

    @Singleton
    @Provides
    @Named(UI)
    public Scheduler provideUIScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
