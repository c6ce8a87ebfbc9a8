/*
 * Interactor with no behaviour beyond BaseRxInteractor, as its contract declares no extra methods.
 */
package com.belletix.modules.snatchinginprogress.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.snatchinginprogress.SnatchingContracts

class SnatchingInteractor: BaseRxInteractor(), SnatchingContracts.InteractorInterface
