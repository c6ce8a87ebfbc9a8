/*
 * Routing contract whose attach takes only a context holder and no presenter parameter.
 */
package com.alnenex.moviper.iface.routing;

import android.content.Context;

import com.alnenex.moviper.iface.view.ContextHolder;

public interface ViperRxRouting<RelatedContext extends Context> extends CommonViperRouting<RelatedContext> {
    void attach(ContextHolder contextHolder);
}
