// Stand-in for BetterPickers 3.1.0 DatePickerBuilder (not served here): keeps the options and
// shows a DatePickerDialogFragment in the given support FragmentManager, as the real one does.
package com.codetroopers.betterpickers.datepicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

public class DatePickerBuilder {
    private static final String TAG = "date_dialog";

    private FragmentManager manager;
    private Integer styleResId;
    private final int reference = -1;

    public DatePickerBuilder setFragmentManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    public DatePickerBuilder setStyleResId(int styleResId) {
        this.styleResId = styleResId;
        return this;
    }

    public void show() {
        if (manager == null || styleResId == null) {
            Log.e("DatePickerBuilder", "setFragmentManager() and setStyleResId() must be called.");
            return;
        }
        final Fragment prev = manager.findFragmentByTag(TAG);
        if (prev != null) {
            manager.beginTransaction().remove(prev).commit();
        }
        DatePickerDialogFragment.newInstance(reference, styleResId).show(manager, TAG);
    }
}
