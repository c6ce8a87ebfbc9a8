package com.alnenex.moviper.iface.presenter.interactor;

/**
 * Presenter as its interactor sees it; the interactor is made once by createInteractor.
 */
public interface ViperPresenterForInteractor<InteractorType> {
    InteractorType getInteractor();

    /**
     * In the base presenters only getInteractor calls this, and only once; any other call makes a
     * separate instance.
     */
    InteractorType createInteractor();
}
