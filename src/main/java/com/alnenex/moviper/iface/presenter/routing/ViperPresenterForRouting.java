package com.alnenex.moviper.iface.presenter.routing;

/**
 * Presenter as its routing sees it; the routing is made once by createRouting.
 */
public interface ViperPresenterForRouting<RoutingType> {
    RoutingType getRouting();

    /**
     * In the base presenters only getRouting calls this, and only once; any other call makes a
     * separate instance.
     */
    RoutingType createRouting();
}
