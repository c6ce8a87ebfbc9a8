/*
 * Attaches debounced click listeners to the low-battery dialog's main button and close button,
 * forwarding each click and its view to the dialog's handler methods. The dialog receives no view
 * fields. unbind removes both listeners and may run only once.
 */
package com.belletix.modules.dialogs.lowbattery;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class LowBatteryDialog_ViewBinding implements Unbinder {
    private LowBatteryDialog target;

    private View view2131296485;

    private View view2131296486;

    @UiThread
    public LowBatteryDialog_ViewBinding(final LowBatteryDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dialog_low_battery_button, "method 'onLowBatteryDialogButtonClick$app_productionRelease'");
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers in these bindings, these dialog handlers receive the
                // clicked view p0.
                target.onLowBatteryDialogButtonClick$app_productionRelease(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_low_battery_close_button, "method 'onLowBatteryDialogCloseButtonClick$app_productionRelease'");
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLowBatteryDialogCloseButtonClick$app_productionRelease(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // There are no dialog fields to clear, so target is only checked and nulled here to make a
        // second unbind throw.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
    }
}
