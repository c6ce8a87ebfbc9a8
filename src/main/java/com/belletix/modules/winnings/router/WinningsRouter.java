/*
 * Routes navigation out of the winnings screen for its presenter, using the attached MainActivity.
 * Closing or backing out first hands the current redeemables to the activity's
 * stacked-notifications manager, and closing also pops the back stack; two other calls remove
 * specific stacked notifications. Opening a winning or an offer builds a RedeemFragment with the
 * redeemable wrapped under "winning" plus an "is_offer" flag. It targets that fragment at the
 * calling fragment with REDEEM_FRAGMENT_REQUEST_CODE and shows it through FragmentManagerUtils,
 * which must first arrive through passInjection.
 */
package com.belletix.modules.winnings.router;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import co.uk.cyvenor.snatch.activity.MainActivity;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.data.manager.stackednotifications.StackedNotificationsConstant;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.redeem.view.RedeemFragment;
import com.belletix.modules.winnings.WinningsContracts;
import com.belletix.utils.FragmentManagerUtils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class WinningsRouter extends BaseRxRouting<MainActivity> implements WinningsContracts.PresenterRoutingInterface {
    /**
     * WinningsFragment.onActivityResult switches on this code to pick up the redeem screen's
     * result, so both sides must keep using this constant.
     */
    public static final int REDEEM_FRAGMENT_REQUEST_CODE = 33;

    private FragmentManagerUtils fragmentManagerUtils;

    @Override
    public void passInjection(FragmentManagerUtils fragmentManagerUtils) {
        this.fragmentManagerUtils = fragmentManagerUtils;
    }

    @Override
    public void onCloseView(ArrayList<Redeemable> redeemables) {
        // Each activity-dependent call is guarded so nothing runs once the router is no longer
        // attached to MainActivity.
        if (isContextAttached()) {
            getRelatedContext().getStackedNotificationsManager().checkIfShowLeaveWinningsStuffToRedeem(redeemables);
            getRelatedContext().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onBackPressed(ArrayList<Redeemable> redeemables) {
        if (isContextAttached()) {
            getRelatedContext().getStackedNotificationsManager().checkIfShowLeaveWinningsStuffToRedeem(redeemables);
        }
    }

    @Override
    public void dismissWinningsStackedNotification() {
        if (isContextAttached()) {
            // Only the leave-winnings notification is removed here; the offers notification has
            // its own method below.
            getRelatedContext().getStackedNotificationsManager().remove(StackedNotificationsConstant.INSTANCE.getLEAVE_MY_WINNINGS_STUFF_TO_REDEEM());
        }
    }

    @Override
    public void dismissOffersStackedNotification() {
        if (isContextAttached()) {
            getRelatedContext().getStackedNotificationsManager().remove(StackedNotificationsConstant.INSTANCE.getOFFERS());
        }
    }

    @Override
    public void presentWinningDetailView(@NonNull Redeemable redeemable, @NonNull Fragment parentFragment) {
        showRedeemFragment(redeemable, parentFragment, false);
    }

    @Override
    public void showRedeemOfferFragment(Redeemable offer, Fragment parentFragment) {
        showRedeemFragment(offer, parentFragment, true);
    }

    private void showRedeemFragment(Redeemable redeemable, Fragment parentFragment, boolean isOffer) {
        RedeemFragment fragChild = new RedeemFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("winning", Parcels.wrap(redeemable));
        // These are the same key names WinningsFragment reads back from the result intent, so
        // renaming one side breaks the hand-off.
        bundle.putBoolean("is_offer", isOffer);

        fragChild.setArguments(bundle);
        // Setting the target fragment ties the redeem screen's result back to parentFragment's
        // onActivityResult under request code 33.
        fragChild.setTargetFragment(parentFragment, REDEEM_FRAGMENT_REQUEST_CODE);

        // fragmentManagerUtils is null until passInjection runs, so opening a redeem screen
        // depends on that call happening first.
        fragmentManagerUtils.openFragmentWithFade(fragChild);
    }
}
