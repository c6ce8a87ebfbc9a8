/*
 * Adds a weak presenter reference on top of BaseRxRouting's weak context: attach with a presenter
 * stores the context first, then the presenter, and detach clears the context through the
 * superclass before dropping the presenter.
 */
package com.alnenex.moviper.base.routing;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRouting;
import com.alnenex.moviper.iface.view.ContextHolder;

import java.lang.ref.WeakReference;

/**
 * Callback routing holding the view's Context and its presenter weakly.
 */
public abstract class BaseRouting<RelatedContext extends Context, PresenterType extends ViperPresenterForRouting>
        extends BaseRxRouting<RelatedContext> implements ViperRouting<RelatedContext, PresenterType> {

    private WeakReference<PresenterType> presenter;

    @Override
    public void attach(ContextHolder contextHolder, PresenterType presenter) {
        attach(contextHolder);
        this.presenter = new WeakReference<>(presenter);
    }

    @Override
    public void detach(boolean retainInstance) {
        super.detach(retainInstance);
        if (presenter != null) {
            presenter.clear();
            presenter = null;
        }
    }

    @Override
    public boolean isPresenterAttached() {
        // False before attach, after detach, or once the presenter has been garbage collected,
        // since getPresenter returns null in all three cases.
        return getPresenter() != null;
    }

    @Nullable
    @Override
    public PresenterType getPresenter() {
        return presenter == null ? null : presenter.get();
    }
}
