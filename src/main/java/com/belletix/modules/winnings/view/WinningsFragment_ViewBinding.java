/*
 * Connects a WinningsFragment's view fields to views looked up by id in its layout, and makes the
 * close button call the fragment's onCloseClicked. The constructor fills every field from the
 * source view, and unbind undoes it by clearing those fields and removing the click listener. The
 * two must run in that order: unbind works once per binding, and a second call throws.
 */
package com.belletix.modules.winnings.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

public class WinningsFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private WinningsFragment target;
    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    private View closeButtonView;

    @UiThread
    public WinningsFragment_ViewBinding(WinningsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the layout or the view is not of the given class;
        // the quoted text names the field in that error.
        target.swipeRefreshLayout =
                Utils.findRequiredViewAsType(source, R.id.winnings_swipe_refresh_layout,
                        "field 'swipeRefreshLayout'",
                        SwipeRefreshLayout.class);
        target.offersHolderLinearLayout =
                Utils.findRequiredViewAsType(source, R.id.winnings_offers_holder,
                        "field 'offersHolderLinearLayout'",
                        LinearLayout.class);
        target.offersRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.winnings_offers_recycler_view,
                        "field 'offersRecyclerView'", RecyclerView.class);
        target.availableHolderRelativeLayout =
                Utils.findRequiredViewAsType(source, R.id.winnings_available_holder,
                        "field 'availableHolderRelativeLayout'",
                        RelativeLayout.class);
        target.availableRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.winnings_available_recycler_view,
                        "field 'availableRecyclerView'",
                        RecyclerView.class);
        target.redeemedHolderRelativeLayout =
                Utils.findRequiredViewAsType(source, R.id.winnings_redeemed_holder,
                        "field 'redeemedHolderRelativeLayout'",
                        RelativeLayout.class);
        target.redeemedRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.winnings_redeemed_recycler_view,
                        "field 'redeemedRecyclerView'",
                        RecyclerView.class);
        target.placeholderLinearLayout =
                Utils.findRequiredViewAsType(source, R.id.winnings_placeholder_linear_layout,
                        "field 'placeholderLinearLayout'",
                        LinearLayout.class);
        // An untyped lookup is enough here because the view is only given a listener, not stored
        // on the fragment.
        View view =
                Utils.findRequiredView(source, R.id.winnings_x_image_button, "method 'onCloseClicked'");
        closeButtonView = view;
        // ButterKnife's debouncing listener ignores a burst of rapid taps after the first, so
        // onCloseClicked is not run twice from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the constructor's target parameter, not the field, so clearing the field
                // does not stop this call; removing the listener in unbind does.
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before clearing makes a second unbind hit the
        // null check and throw instead of running again.
        WinningsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.offersHolderLinearLayout = null;
        target.offersRecyclerView = null;
        target.availableHolderRelativeLayout = null;
        target.availableRecyclerView = null;
        target.redeemedHolderRelativeLayout = null;
        target.redeemedRecyclerView = null;
        target.placeholderLinearLayout = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which
        // itself holds the fragment.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
