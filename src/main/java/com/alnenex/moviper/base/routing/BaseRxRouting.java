/*
 * Base routing that keeps the Context of its view for subclasses to use; getRelatedContext returns
 * it until detach or until it is collected, and isContextAttached reports the same thing as a
 * boolean.
 */
package com.alnenex.moviper.base.routing;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.alnenex.moviper.iface.view.ContextHolder;

import java.lang.ref.WeakReference;

/**
 * Rx routing holding the view's Context weakly; for a fragment view that is its activity, which
 * must be of type RelatedContext.
 */
public abstract class BaseRxRouting<RelatedContext extends Context> implements ViperRxRouting<RelatedContext> {

    private WeakReference<RelatedContext> relatedContext;

    @SuppressWarnings("unchecked")
    @Override
    public void attach(ContextHolder contextHolder) {
        // The cast is unchecked, so a context of the wrong type only fails later, where a subclass
        // uses it as RelatedContext.
        relatedContext = new WeakReference<>((RelatedContext) contextHolder.getContext());
    }

    @Override
    public void detach(boolean retainInstance) {
        if (relatedContext != null) {
            relatedContext.clear();
            relatedContext = null;
        }
    }

    @Override
    public boolean isContextAttached() {
        return getRelatedContext() != null;
    }

    @Nullable
    @Override
    public RelatedContext getRelatedContext() {
        return relatedContext == null ? null : relatedContext.get();
    }
}
