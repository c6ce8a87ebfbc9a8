/*
 * Base presenter for the callback flavour: it keeps one interactor and one routing, creates each
 * lazily through the subclass's create methods, and ties them to the view's lifetime. attachView
 * runs Mosby's attach first, then the routing and the interactor; detachView keeps that same
 * order. Optional Bundle args from the constructor are kept for subclasses to read.
 */
package com.alnenex.moviper.base.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.interactor.ViperInteractor;
import com.alnenex.moviper.iface.presenter.ViperPresenter;
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRouting;
import com.alnenex.moviper.iface.view.ContextHolder;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Callback presenter: attachView hands this presenter to the routing (with the view's context)
 * and to the interactor, which answer through it; detachView detaches both.
 */
public abstract class BasePresenter<ViewType extends MvpView, InteractorType extends ViperInteractor, RoutingType extends ViperRouting>
        extends MvpBasePresenter<ViewType>
        implements ViperPresenter<ViewType>, ViperPresenterForInteractor<InteractorType>, ViperPresenterForRouting<RoutingType> {

    @Nullable
    private final Bundle args;
    /**
     * Made on the first getInteractor call and kept for the presenter's life, so a detach and a
     * later attach reuse the same instance.
     */
    private InteractorType interactor;
    private RoutingType routing;

    public BasePresenter() {
        this(null);
    }

    public BasePresenter(@Nullable Bundle args) {
        this.args = args;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(ViewType view) {
        super.attachView(view);
        // Views that are not ContextHolders get no routing attach, so that routing holds no
        // context or presenter; the interactor is attached either way.
        if (view instanceof ContextHolder) {
            getRouting().attach((ContextHolder) view, this);
        }
        getInteractor().attach(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Routing and interactor are detached even when retainInstance is true; the flag is only
        // passed on to them.
        getRouting().detach(retainInstance);
        getInteractor().detach(retainInstance);
    }

    @NonNull
    @Override
    public InteractorType getInteractor() {
        if (interactor == null) {
            interactor = createInteractor();
        }
        return interactor;
    }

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
        // The fully qualified class name, so two instances of one presenter class report the same
        // name.
        return getClass().getName();
    }
}
