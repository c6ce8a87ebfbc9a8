/*
 * Wires three views of a SearchUsernameFragment's layout to its handlers and undoes that wiring on
 * unbind. The constructor looks up each view by id and attaches a listener that forwards to the
 * fragment. It keeps each view in a field so unbind can detach the listener later. unbind may run
 * only once, and afterwards every field is null.
 */
package com.belletix.modules.searchusername.view;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public final class SearchUsernameFragment_ViewBinding implements Unbinder {
    private SearchUsernameFragment target;

    private View view2131296727;
    private View view2131296726;
    private View view2131296731;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public SearchUsernameFragment_ViewBinding(final SearchUsernameFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the handler if the layout lacks this id, so
        // a missing view fails at bind time instead of giving a null later.
        view = Utils.findRequiredView(source, R.id.fus_ib_close, "method 'onCloseClicked$app_productionRelease'");
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.fus_ib_clear_text, "method 'onClearTextClicked$app_productionRelease'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearTextClicked$app_productionRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.fus_rv_search, "method 'onTouchRecyclerView$app_productionRelease'");
        view2131296731 = view;
        // The fragment's boolean is returned unchanged: true consumes the touch so the list never
        // handles it, and false lets normal scrolling go on.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchRecyclerView$app_productionRelease();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the constructor's target parameter, not the field, so detaching
        // them is what actually stops callbacks into the fragment.
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131296731.setOnTouchListener(null);
        view2131296731 = null;
    }
}
