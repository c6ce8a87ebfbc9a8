/*
 * Declares the interactor for the terms-and-conditions screen. It has no behaviour of its own.
 */
package com.belletix.modules.termsconditions.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.termsconditions.TermsConditionsContracts

class TermsConditionsInteractor : BaseRxInteractor(), TermsConditionsContracts.InteractorInterface
