/*
 * Sets up the in-progress snatch screen from its argument Bundle and forwards user actions to
 * SnatchingRouter. IS_ATTACKING decides whether the username is shown and whether the screen is
 * kept awake, and USER_NAME fills the name label. The interactor does no work here.
 */
package com.belletix.modules.snatchinginprogress.presenter

import android.os.Bundle
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.snatchinginprogress.SnatchingContracts
import com.belletix.modules.snatchinginprogress.interactor.SnatchingInteractor
import com.belletix.modules.snatchinginprogress.router.SnatchingRouter
import com.belletix.modules.snatchinginprogress.view.SnatchingInProgressFragment

class SnatchingPresenter(args: Bundle?) : BaseRxPresenter<SnatchingContracts.ViewInterface, SnatchingContracts.InteractorInterface, SnatchingContracts.PresenterRoutingInterface>(args), SnatchingContracts.PresenterViewInterface {

    override fun refreshMapPulseColor() {
        routing.refreshMapPulseColor()
    }

    override fun onViewCreated() {
        view?.updateHandColor()
        // Attacking hides the username, while defending shows it and also keeps the phone awake.
        view?.setUserNameViewVisibility(!isAttacking())

        if (!isAttacking()) {
            view?.preventPhoneFromSleeping()
        }

        view?.setUsername(args.getString(SnatchingInProgressFragment.USER_NAME))
        // Progress always starts at 0 when the view is created.
        view?.setPercentage(0)
    }

    override fun onDefendClicked() {
        routing.showDefensiveToolsFragment()
    }

    override fun onSurrenderClicked() {
        routing.showSurrenderDialog()
    }

    override fun isAttacking(): Boolean {
        // Bundle.getBoolean returns false when the key is missing, so a missing flag is treated as
        // defending.
        return args.getBoolean(SnatchingInProgressFragment.IS_ATTACKING)
    }

    override fun createRouting() = SnatchingRouter()

    override fun createInteractor() = SnatchingInteractor()
}
