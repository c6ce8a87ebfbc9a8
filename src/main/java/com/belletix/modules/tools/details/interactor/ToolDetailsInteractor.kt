/*
 * Empty interactor for the tool details module; all behaviour comes from the base class.
 */
package com.belletix.modules.tools.details.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.tools.details.ToolDetailsContracts

class ToolDetailsInteractor : BaseRxInteractor(), ToolDetailsContracts.InteractorInterface {
}
