/*
 * Adds view-helper queries to the presenter-based routing contract, so one router exposes its
 * context, its presenter and a view helper of a bounded type that may be null.
 */
package com.alnenex.moviper.iface.routing;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.viewhelper.ViperViewHelper;

public interface ViperViewHelperRouting<RelatedContext extends Context, PresenterType extends ViperPresenterForRouting, ViewHelperType extends ViperViewHelper> extends ViperRouting<RelatedContext, PresenterType>{
    boolean isViewHelperAttached();

    @Nullable
    ViewHelperType getViewHelper();
}
