/*
 * Moves the signup flow on by starting the treasures screen's activity, but only while a context
 * is attached, so a call made after detaching does nothing.
 */
package com.belletix.modules.signup.router;

import android.support.v7.app.AppCompatActivity;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.modules.signup.SignupContracts;
import com.belletix.modules.treasures.view.TreasuresActivity;

public class SignupRouter extends BaseRxRouting<AppCompatActivity> implements SignupContracts.PresenterRoutingInterface {
    @Override
    public void presentMainGameUi() {
        if (isContextAttached()) {
            getRelatedContext().startActivity(TreasuresActivity.Companion.getNewIntent(getRelatedContext()));
        }
    }
}
