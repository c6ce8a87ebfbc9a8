// Stand-in for BetterPickers 3.1.0 DatePickerDialogFragment (not served here): a support
// DialogFragment holding the framework's DatePicker and an OK button. OK hands the picked date
// (month 0-11) to the host activity, or else the target fragment, when it is a handler, and
// dismisses, as the real one does.
package com.codetroopers.betterpickers.datepicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * Shows only an OK button, without the real dialog's Cancel button; the theme stored by
 * newInstance is never read, so the style passed to DatePickerBuilder has no effect here.
 */
public class DatePickerDialogFragment extends DialogFragment {
    public interface DatePickerDialogHandler {
        void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String REFERENCE_KEY = "DatePickerDialogFragment_ReferenceKey";
    private static final String THEME_RES_ID_KEY = "DatePickerDialogFragment_ThemeResIdKey";

    private DatePicker picker;

    public static DatePickerDialogFragment newInstance(int reference, int themeResId) {
        DatePickerDialogFragment frag = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(REFERENCE_KEY, reference);
        args.putInt(THEME_RES_ID_KEY, themeResId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        picker = new DatePicker(inflater.getContext());
        Button ok = new Button(inflater.getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> onSet(args.getInt(REFERENCE_KEY, -1)));
        root.addView(picker);
        root.addView(ok);
        return root;
    }

    private void onSet(int reference) {
        int year = picker.getYear();
        int month = picker.getMonth();
        int day = picker.getDayOfMonth();
        final Activity activity = getActivity();
        final Fragment fragment = getTargetFragment();
        if (activity instanceof DatePickerDialogHandler) {
            ((DatePickerDialogHandler) activity).onDialogDateSet(reference, year, month, day);
        } else if (fragment instanceof DatePickerDialogHandler) {
            ((DatePickerDialogHandler) fragment).onDialogDateSet(reference, year, month, day);
        }
        dismiss();
    }
}
