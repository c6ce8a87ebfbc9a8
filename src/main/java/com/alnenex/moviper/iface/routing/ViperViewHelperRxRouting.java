/*
 * Adds the same view-helper check and nullable getter to the presenter-free routing contract,
 * whose attach takes only a context holder.
 */
package com.alnenex.moviper.iface.routing;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alnenex.moviper.iface.viewhelper.ViperViewHelper;

public interface ViperViewHelperRxRouting<RelatedContext extends Context, ViewHelperType extends ViperViewHelper> extends ViperRxRouting<RelatedContext> {
    boolean isViewHelperAttached();

    @Nullable
    ViewHelperType getViewHelper();
}
