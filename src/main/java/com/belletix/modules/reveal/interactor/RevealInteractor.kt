/*
 * Supplies the reveal module's interactor, which adds no behaviour to the base Rx interactor.
 */
package com.belletix.modules.reveal.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.reveal.RevealContracts

class RevealInteractor : BaseRxInteractor(), RevealContracts.InteractorInterface
