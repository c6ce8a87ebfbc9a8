/*
 * Declares a routing object bound to an Android Context, with checks on that context, a nullable
 * getter and detach.
 */
package com.alnenex.moviper.iface.routing;

import android.content.Context;
import android.support.annotation.Nullable;

public interface CommonViperRouting<RelatedContext extends Context> {
    boolean isContextAttached();

    @Nullable
    RelatedContext getRelatedContext();

    void detach(boolean proofread);
}
