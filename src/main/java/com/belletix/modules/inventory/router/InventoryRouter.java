/*
 * Carries out the inventory presenter's navigation and shared-state updates against a MainActivity
 * context. It writes parcel counts into the shared ParcelViewModel, closes fragments and launches
 * RevealActivity with the winnings, or pops the back stack to close the inventory. passInjection
 * must be called before the update or reveal methods, because both dereference the injected
 * fields.
 */
package com.belletix.modules.inventory.router;

import android.content.Intent;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.data.manager.stackednotifications.StackedNotificationsConstant;
import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.modules.inventory.InventoryContracts;
import com.belletix.modules.reveal.view.RevealActivity;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.utils.FragmentManagerUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class InventoryRouter extends BaseRxRouting<MainActivity> implements InventoryContracts.PresenterRoutingInterface {
    private FragmentManagerUtils fragmentManagerUtils;
    private ParcelViewModel parcelViewModel;

    @Override
    public void passInjection(FragmentManagerUtils fragmentManagerUtils, ParcelViewModel parcelViewModel) {
        this.fragmentManagerUtils = fragmentManagerUtils;
        this.parcelViewModel = parcelViewModel;
    }

    @Override
    public void updateParcelListInMainActivity(List<ResponseParcel> activeParcels, List<ResponseParcel> securedParcels) {
        // Only the counts are stored; the parcel objects themselves are not kept.
        parcelViewModel.setActiveParcels(activeParcels.size());
        parcelViewModel.setSecuredParcels(securedParcels.size());
    }

    @Override
    public void showRevealActivity(ArrayList<Winning> winnings) {
        // With no attached activity, the reveal screen is not opened and nothing is cleared.
        if (isContextAttached()) {
            // Open fragments are closed and the pending parcel-reveal stacked notification is
            // removed before the new activity starts.
            fragmentManagerUtils.closeAllFragments();
            getRelatedContext().getStackedNotificationsManager().remove(StackedNotificationsConstant.INSTANCE.getPARCEL_TO_REVEAL());

            Intent intent = new Intent(getRelatedContext(), RevealActivity.class);
            // Parceler's Parcels.wrap makes the winnings list storable as an Intent extra under
            // the key RevealActivity expects.
            intent.putExtra(RevealActivity.Companion.getRevealProductsKey(), Parcels.wrap(winnings));

            // Starting for a result means the outcome returns to the MainActivity through its
            // activity-result callback.
            getRelatedContext().startActivityForResult(intent, 100);
        }
    }

    @Override
    public void closeInventoryFragment() {
        // Popping the back stack removes the inventory fragment; this is skipped when no activity
        // is attached.
        if (isContextAttached())
            getRelatedContext().getSupportFragmentManager().popBackStack();
    }
}
