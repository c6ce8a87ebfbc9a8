package com.alnenex.moviper.iface.interactor;

import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;

/**
 * Callback interactor; it reports back to the presenter attached to it.
 */
public interface ViperInteractor<PresenterType extends ViperPresenterForInteractor> {
    boolean isPresenterAttached();

    /**
     * Null when no presenter is attached; check isPresenterAttached first.
     */
    @Nullable
    PresenterType getPresenter();

    /**
     * The base presenter passes itself here on every attachView.
     */
    void attach(PresenterType presenter);

    /**
     * Receives the retainInstance given to the presenter's detachView.
     */
    void detach(boolean retainInstance);
}
