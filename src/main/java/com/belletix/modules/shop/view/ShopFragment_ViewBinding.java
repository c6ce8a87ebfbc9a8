/*
 * Links the close button in a ShopFragment's layout to its onToolsListCloseButtonClick handler,
 * and removes that link again on unbind.
 */
package com.belletix.modules.shop.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    private View fsIbCloseView;

    @UiThread
    public ShopFragment_ViewBinding(ShopFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no fs_ib_close view; the string names this
        // binding in that error.
        View view = Utils.findRequiredView(source, R.id.fs_ib_close, "method 'onToolsListCloseButtonClick'");
        fsIbCloseView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolsListCloseButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared next, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fsIbCloseView.setOnClickListener(null);
        fsIbCloseView = null;
    }
}
