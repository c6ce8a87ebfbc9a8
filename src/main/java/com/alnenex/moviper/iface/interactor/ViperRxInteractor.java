package com.alnenex.moviper.iface.interactor;

/**
 * Rx interactor; it answers through the streams it returns, so it holds no presenter.
 */
public interface ViperRxInteractor {
    /**
     * Called on every attachView, so it may run many times.
     */
    void attach();

    void detach(boolean retainInstance);
}
