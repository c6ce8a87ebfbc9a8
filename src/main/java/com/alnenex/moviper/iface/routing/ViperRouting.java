/*
 * Extends the context routing contract with a presenter: attach takes a context holder and a
 * presenter, and the presenter can then be checked for or fetched, possibly as null.
 */
package com.alnenex.moviper.iface.routing;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.view.ContextHolder;

public interface ViperRouting<RelatedContext extends Context, PresenterType extends ViperPresenterForRouting> extends CommonViperRouting<RelatedContext> {
    boolean isPresenterAttached();

    void attach(ContextHolder contextHolder, PresenterType presenter);

    @Nullable
    PresenterType getPresenter();
}
