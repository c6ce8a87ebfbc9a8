package com.alnenex.moviper.iface.viewhelper;

/**
 * Holds no methods; it only types view helpers in routing generics.
 */
public interface ViperViewHelper {
    // just marker
}
