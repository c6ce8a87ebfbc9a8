/*
 * Base for callback interactors: attach wraps the presenter in a weak reference, getPresenter and
 * isPresenterAttached read it back, and detach clears and drops it, so after detach or garbage
 * collection both report no presenter.
 */
package com.alnenex.moviper.base.interactor;

import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.interactor.ViperInteractor;
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;

import java.lang.ref.WeakReference;

/**
 * Callback interactor holding its presenter weakly, so a detached screen can be collected.
 */
public abstract class BaseInteractor<PresenterType extends ViperPresenterForInteractor> implements ViperInteractor<PresenterType> {

    private WeakReference<PresenterType> presenter;

    @Override
    public boolean isPresenterAttached() {
        // Both checks are needed: the field is null before attach and after detach, while a
        // non-null reference can still be empty once the presenter is collected.
        return presenter != null && presenter.get() != null;
    }

    @Nullable
    @Override
    public PresenterType getPresenter() {
        return presenter == null ? null : presenter.get();
    }

    @Override
    public void attach(PresenterType presenter) {
        this.presenter = new WeakReference<>(presenter);
    }

    @Override
    public void detach(boolean retainInstance) {
        if (presenter != null) {
            presenter.clear();
            presenter = null;
        }
    }
}
