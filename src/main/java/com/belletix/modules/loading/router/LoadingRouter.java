/*
 * Routes for the loading screen through MainActivity: it shows a loading tip as a dialog fragment
 * over that activity and reads the pending attack from the activity's attacks view model. Both
 * methods use getRelatedContext(), so the router must be attached to its activity.
 */
package com.belletix.modules.loading.router;

import android.support.annotation.NonNull;
import android.transition.Fade;

import co.uk.cyvenor.snatch.activity.MainActivity;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.data.model.attack.Attack;
import com.belletix.modules.loading.LoadingContracts;
import com.belletix.modules.loading.entity.ResponseLoadingTip;
import com.belletix.modules.loading.view.TipDialogFragment;

public class LoadingRouter extends BaseRxRouting<MainActivity> implements LoadingContracts.PresenterRoutingInterface {

    @Override
    public void presentTip(@NonNull ResponseLoadingTip tip) {
        TipDialogFragment tipDialogFragment = TipDialogFragment.createInstance(tip);
        tipDialogFragment.setEnterTransition(new Fade());
        tipDialogFragment.setExitTransition(new Fade());
        // commitAllowingStateLoss lets the tip be added even after the activity has saved its
        // state, where a plain commit would throw.
        getRelatedContext().getSupportFragmentManager().beginTransaction()
                .add(tipDialogFragment, TipDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public Attack getIncomingAttack() {
        // Reads the value the view model holds right now, without subscribing, and casts it to
        // Attack.
        return (Attack) getRelatedContext().getAttacksViewModel().getIncomingAttack().getValue();
    }
}
