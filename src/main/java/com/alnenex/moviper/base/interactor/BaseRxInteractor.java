package com.alnenex.moviper.base.interactor;

import com.alnenex.moviper.iface.interactor.ViperRxInteractor;

/**
 * Rx interactor with nothing to set up or tear down; subclasses override attach or detach when
 * they hold state.
 */
public abstract class BaseRxInteractor implements ViperRxInteractor {

    /**
     * Empty on purpose, so the presenter can attach and detach it any number of times.
     */
    @Override
    public void attach() {
    }

    @Override
    public void detach(boolean retainInstance) {
    }
}
