/*
 * Connects a DailyRewardsFragment to its layout. Text views for the day count, days, coins,
 * diamonds and parcels, plus an info image, a confetti view and the parent layout, are found under
 * source and assigned to the fragment. The info and OK views get debounced click listeners that
 * call the fragment's handlers. unbind nulls those fields and detaches both listeners, and a
 * second unbind throws IllegalStateException.
 */
package com.belletix.modules.dailyrewards.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.uk.cyvenor.snatch.R;

import com.github.jinatonic.confetti.ConfettiView;

public final class DailyRewardsFragment_ViewBinding implements Unbinder {
    private DailyRewardsFragment target;

    /**
     * The two clickable views are kept here so unbind can clear their listeners, since the OK view
     * has no field on the fragment.
     */
    private View view2131296561;

    private View view2131296559;

    @UiThread
    public DailyRewardsFragment_ViewBinding(final DailyRewardsFragment target, View source) {
        this.target = target;

        View view;
        target.numOfDaysTextView = Utils.findRequiredViewAsType(source, R.id.fdr_tv_number_of_days, "field 'numOfDaysTextView'", TextView.class);
        target.daysTextView = Utils.findRequiredViewAsType(source, R.id.fdr_tv_days, "field 'daysTextView'", TextView.class);
        target.coinsTextView = Utils.findRequiredViewAsType(source, R.id.fdr_tv_coins, "field 'coinsTextView'", TextView.class);
        target.diamondsTextView = Utils.findRequiredViewAsType(source, R.id.fdr_tv_diamonds, "field 'diamondsTextView'", TextView.class);
        target.parcelsTextView = Utils.findRequiredViewAsType(source, R.id.fdr_tv_parcels, "field 'parcelsTextView'", TextView.class);
        // The info view is fetched as a plain View because it serves both the listener and the
        // typed infoIV field. castView then checks that it is an ImageView and throws with the
        // quoted field name if it is not.
        view = Utils.findRequiredView(source, R.id.fdr_iv_info, "field 'infoIV' and method 'onInfoClicked$app_productionRelease'");
        target.infoIV = Utils.castView(view, R.id.fdr_iv_info, "field 'infoIV'", ImageView.class);
        view2131296561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the clicked view p0 is not passed on.
                target.onInfoClicked$app_productionRelease();
            }
        });
        target.confettiCV = Utils.findRequiredViewAsType(source, R.id.fdr_cv_particle_system, "field 'confettiCV'", ConfettiView.class);
        target.parentRL = Utils.findRequiredViewAsType(source, R.id.fdr_rl_parent, "field 'parentRL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fdr_b_ok, "method 'onOkClicked$app_productionRelease'");
        view2131296559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClicked$app_productionRelease();
            }
        });
    }

    @Override
    public void unbind() {
        DailyRewardsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields lets this method complete at most once per
        // binding.
        this.target = null;

        target.numOfDaysTextView = null;
        target.daysTextView = null;
        target.coinsTextView = null;
        target.diamondsTextView = null;
        target.parcelsTextView = null;
        target.infoIV = null;
        target.confettiCV = null;
        target.parentRL = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes after unbind.
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
        view2131296559.setOnClickListener(null);
        view2131296559 = null;
    }
}
