/*
 * Binds only the close button of a HistoryFragment's layout and forwards debounced clicks to
 * onCloseClicked$app_productionRelease. unbind clears that listener and throws if called a second
 * time.
 */
package com.belletix.modules.history.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    /**
     * The close view is held only here, because the fragment has no field for it, so that unbind
     * can remove its listener.
     */
    private View view2131296577;

    @UiThread
    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fh_iv_close_button, "method 'onCloseClicked$app_productionRelease'");
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked$app_productionRelease();
            }
        });
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener drops the anonymous class's hold on the fragment once the binding
        // is released.
        view2131296577.setOnClickListener(null);
        view2131296577 = null;

    }
}
