/*
 * Empty interactor for daily rewards; all behaviour comes from BaseRxInteractor.
 */
package com.belletix.modules.dailyrewards.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.dailyrewards.DailyRewardsContracts

class DailyRewardsInteractor : BaseRxInteractor(), DailyRewardsContracts.InteractorInterface
