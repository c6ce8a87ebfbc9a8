package com.alnenex.moviper.base.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.presenter.ViperPresenter;
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.alnenex.moviper.iface.view.ContextHolder;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Rx presenter: attachView attaches the routing to the view's context and starts the interactor;
 * detachView detaches both and, unless the instance is retained, disposes every subscription
 * added with addSubscription.
 */
public abstract class BaseRxPresenter<ViewType extends MvpView, InteractorType extends ViperRxInteractor, RoutingType extends ViperRxRouting>
        extends MvpBasePresenter<ViewType>
        implements ViperPresenter<ViewType>, ViperPresenterForInteractor<InteractorType>, ViperPresenterForRouting<RoutingType> {

    /**
     * Kept across detaches with retainInstance true. clear disposes what was added but leaves the
     * container usable, so addSubscription still works after a later attach.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    @Nullable
    private final Bundle args;
    private InteractorType interactor;
    private RoutingType routing;

    public BaseRxPresenter() {
        // With no Bundle, getArgs returns null.
        this(null);
    }

    public BaseRxPresenter(@Nullable Bundle args) {
        this.args = args;
    }

    @Override
    public void attachView(ViewType view) {
        // The view is set before the routing and interactor attach, so it is already in place for
        // anything they trigger.
        super.attachView(view);
        if (view instanceof ContextHolder) {
            // Views that are not ContextHolders give the routing no context; isContextAttached
            // stays false.
            getRouting().attach((ContextHolder) view);
        }
        getInteractor().attach();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The routing and interactor are detached whatever retainInstance is; only the
        // subscriptions depend on it.
        getRouting().detach(retainInstance);
        getInteractor().detach(retainInstance);
        if (!retainInstance) {
            // Running subscriptions are disposed so their results no longer reach this presenter
            // once the view is gone for good.
            subscriptions.clear();
        }
    }

    /**
     * A null disposable (from a call that made no request) is ignored.
     */
    protected void addSubscription(@Nullable Disposable subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Made by createInteractor on first use, so subclasses are fully built by then.
     */
    @NonNull
    @Override
    public InteractorType getInteractor() {
        if (interactor == null) {
            interactor = createInteractor();
        }
        return interactor;
    }

    /**
     * Made by createRouting on first use.
     */
    @NonNull
    @Override
    public RoutingType getRouting() {
        if (routing == null) {
            routing = createRouting();
        }
        return routing;
    }

    @NonNull
    @Override
    public abstract InteractorType createInteractor();

    @NonNull
    @Override
    public abstract RoutingType createRouting();

    /**
     * The Bundle given to the constructor, or null.
     */
    public Bundle getArgs() {
        return args;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }
}
