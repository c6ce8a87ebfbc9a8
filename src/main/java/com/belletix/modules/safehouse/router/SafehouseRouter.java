/*
 * Routes the safehouse screen's navigation requests onto the host MainActivity. It swaps a
 * RedeemFragment into the safehouse container with fade transitions and a back-stack entry, and
 * pops that entry to close it. It also shows an opening-hours dialog, passes check-in status to
 * the activity, and launches dial, browser and map intents. Most methods first check for an
 * attached activity and return silently without one, so calls arriving after the activity detaches
 * do nothing. The user's coordinates are read from the application's current user, not from the
 * activity.
 */
package com.belletix.modules.safehouse.router;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.transition.Fade;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.dialogs.basedialog.BaseAlertDialog;
import com.belletix.modules.redeem.view.RedeemFragment;
import com.belletix.modules.safehouse.SafehouseContracts;
import com.belletix.modules.winnings.entity.Winning;

import org.parceler.Parcels;

import timber.log.Timber;

public class SafehouseRouter extends BaseRxRouting<MainActivity> implements SafehouseContracts.PresenterRoutingInterface{

    public static final String SAFEHOUSE_KEY = "clickedSafehouse";
    /**
     * Stored on the redeem fragment through setTargetFragment, where getTargetRequestCode returns
     * it.
     */
    public static final int REDEEM_FRAGMENT_REQUEST_CODE = 33;


    public SafehouseRouter(){
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        Timber.d("SafehouseRouter finalized");
    }

    @Override
    public void presentWinningView(Redeemable redeemable, Fragment parentFragment) {
        if (!isContextAttached()) return;

        Bundle args = new Bundle();
        args.putParcelable("winning", Parcels.wrap(redeemable));
        args.putBoolean("is_safehouse_offer", true);

        RedeemFragment fragment = new RedeemFragment();
        fragment.setArguments(args);
        fragment.setTargetFragment(parentFragment, REDEEM_FRAGMENT_REQUEST_CODE);
        FragmentTransaction ft = getRelatedContext().getSupportFragmentManager().beginTransaction();
        fragment.setEnterTransition(new Fade());
        fragment.setExitTransition(new Fade());
        // replace removes whatever fragment is in the safehouse container. The back-stack entry
        // lets onCloseView or the back button restore the previous fragment.
        ft.replace(R.id.safehouse_fragment_container, fragment, RedeemFragment.class.getSimpleName())
                .addToBackStack(RedeemFragment.class.getSimpleName());
        // commit only schedules the transaction rather than running it at once, and it throws
        // IllegalStateException if the activity has already saved its state.
        ft.commit();
    }

    @Override
    public void presentWinningView(Winning redeemable) {
        if (!isContextAttached()) return;

        Bundle args = new Bundle();
        args.putParcelable("winning", Parcels.wrap(redeemable));

        RedeemFragment fragment = new RedeemFragment();
        fragment.setArguments(args);

        FragmentTransaction ft = getRelatedContext().getSupportFragmentManager().beginTransaction();
        fragment.setEnterTransition(new Fade());
        fragment.setExitTransition(new Fade());

        ft.replace(R.id.safehouse_fragment_container, fragment, RedeemFragment.class.getSimpleName())
                .addToBackStack(RedeemFragment.class.getSimpleName());
        ft.commit();

    }

    @Override
    public void onCloseView() {
        if (!isContextAttached()) return;
        // Reverses the newest back-stack entry, which is the redeem fragment when one was added
        // above and is still on top. Like commit, the pop runs later, not immediately.
        getRelatedContext().getSupportFragmentManager().popBackStack();
    }

    @Override
    public Double getUserLatitude() {
        return SnatchApplication.getInstance().getUser_2().getLatLng().latitude;
    }

    @Override
    public Double getUserLongitude() {
        return SnatchApplication.getInstance().getUser_2().getLatLng().longitude;
    }

    @Override
    public void updateSafeHouseCheckInStatus(SafehouseContracts.SafehouseUserStatus status) {
        MainActivity act = getRelatedContext();
        if (act == null) return;
        if(status.getUserStatus() == SafehouseContracts.UserStatus.CHECKED_IN_HERE || status.getUserStatus() == SafehouseContracts.UserStatus.CHECKED_IN_ELSEWHERE){
            act.enterSafehouse(status.getPreviousSafehouse());
        } else if(act.mUserCheckedIn){
            act.exitSafehouse();
        }
    }

    @Override
    public void displayOpeningHoursDialogFragment(String openingHoursString, String openingHoursFormatted) {
        MainActivity mainActivity = getRelatedContext();
        if(mainActivity == null) return;

        BaseAlertDialog dialog = new BaseAlertDialog(openingHoursString, openingHoursFormatted, mainActivity.getString(R.string.ok), null, null, null);
        // Shown with a null tag, so the dialog cannot later be looked up by tag in the fragment
        // manager.
        dialog.show(mainActivity.getSupportFragmentManager(), null);
    }

    @Override
    public void callSafeHouse(String phone) {
        if (!isContextAttached()) return;
        // ACTION_DIAL only fills the number into the dialer and leaves placing the call to the
        // user, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        getRelatedContext().startActivity(intent);
    }

    @Override
    public void openWebsite(String url) {
        if (!isContextAttached()) return;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        getRelatedContext().startActivity(browserIntent);
    }

    @Override
    public void showDirectionsOnMap(double lat, double lon) {
        if (!isContextAttached()) return;
        // Example: lat 51.5 and lon -0.12 give "google.navigation:q=51.5,-0.12&mode=w".
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+lat+","+lon+"&mode=w");

        // Prefer Google Maps; fall back to any app that can handle the navigation Uri
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        try{
            getRelatedContext().startActivity(mapIntent);
        } catch (ActivityNotFoundException err){
            try{
                // Same Uri without setPackage, so the system may pick any installed app that
                // handles it.
                Intent unrestrictedIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                getRelatedContext().startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerErr) {
                // Reached only when neither attempt finds an activity. The user then sees a toast
                // instead of the exception ending the app.
                ToastsManager.INSTANCE.toast(R.string.no_maps_app_found);
            }
        }
    }

}
