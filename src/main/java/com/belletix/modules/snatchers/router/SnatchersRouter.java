/*
 * Navigation for the snatchers screen. It closes the screen by popping the activity's back stack,
 * and opens profile and username search fragments through the injected FragmentManagerUtils. It
 * also reads attack state and parcel permission from the hosting activity. Several methods cast
 * the related context to MainActivity, so that activity must host the screen. passInjection must
 * run before openUserProfile or showInviteByUsernameFragment.
 */
package com.belletix.modules.snatchers.router;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.util.satellite.CheckSatellite;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.data.model.attack.Attack;
import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.modules.profile.view.ProfileDetailFragment;
import com.belletix.modules.searchusername.view.SearchUsernameFragment;
import com.belletix.modules.snatchers.SnatchersContracts;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.utils.FragmentManagerUtils;

import java.util.List;

public class SnatchersRouter extends BaseRxRouting<AppCompatActivity> implements SnatchersContracts.PresenterRoutingInterface {

    /**
     * Request code set on the search fragment's target. The presenter's onActivityResult compares
     * against it.
     */
    public static final int SEARCH_USERNAMES_FRAGMENT = 1;

    private FragmentManagerUtils fragmentManagerUtils;

    @Override
    public void passInjection(FragmentManagerUtils fragmentManagerUtils) {
        this.fragmentManagerUtils = fragmentManagerUtils;
    }

    @Override
    public void closeFragment() {
        if (isContextAttached()) {
            getRelatedContext().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onNearbySnatchersReceived(List<Snatcher> nearbySnatchers) {
        if (getRelatedContext() != null) {
            MainActivity mainActivity = (MainActivity) getRelatedContext();
            mainActivity.mNearbySnatchers = nearbySnatchers;
            mainActivity.checkNearbySnatchers();
        }
    }

    @Override
    public void openUserProfile(long snatcherId) {
        fragmentManagerUtils.openFragmentWithFade(ProfileDetailFragment.newInstance(snatcherId));
    }

    /**
     * Returns false when no context is attached. Otherwise CheckSatellite decides, using the
     * application user's parcels and the activity.
     */
    @Override
    public boolean canSnatchParcel() {
        boolean canSnatchParcel;

        if (isContextAttached()) {
            MainActivity activity = (MainActivity) getRelatedContext();

            canSnatchParcel = CheckSatellite.canSnatchParcel(SnatchApplication.getInstance()
                    .getUser_2().getParcels(), activity);

        } else {
            canSnatchParcel = false;
        }

        return canSnatchParcel;
    }

    @Override
    public Attack getOutgoingAttack() {
        // Returns the current value held by the activity view model's outgoing attack, which
        // callers check for null.
        return ((MainActivity) getRelatedContext()).getAttacksViewModel().getOutgoingAttack().getValue();
    }

    @Override
    public AttacksViewModel getAttacksViewModel() {
        return ((MainActivity) getRelatedContext()).getAttacksViewModel();
    }

    @Override
    public void showInviteByUsernameFragment(Fragment fragment) {
        if (isContextAttached()) {
            SearchUsernameFragment fragChild = new SearchUsernameFragment();

            // Registering this fragment as target with the request code lets the search fragment
            // report back through onActivityResult.
            fragChild.setTargetFragment(fragment, SEARCH_USERNAMES_FRAGMENT);
            fragmentManagerUtils.openFragment(fragChild);
        }
    }
}
