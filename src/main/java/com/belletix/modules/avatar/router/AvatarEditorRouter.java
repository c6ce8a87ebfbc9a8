/*
 * Closes the avatar editor by popping the hosting activity's fragment back stack.
 */
package com.belletix.modules.avatar.router;

import co.uk.cyvenor.snatch.activity.MainActivity;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.modules.avatar.AvatarContracts;

public class AvatarEditorRouter
        extends BaseRxRouting<MainActivity>
        implements AvatarContracts.PresenterRoutingInterface {

    @Override
    public void closeFragment() {
        // Without an attached activity there is no fragment manager to pop, so the call does
        // nothing.
        if (isContextAttached()) {
            getRelatedContext().getSupportFragmentManager().popBackStack();
        }
    }
}
