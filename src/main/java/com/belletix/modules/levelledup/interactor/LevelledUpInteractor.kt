/*
 * Adds nothing to the base Rx interactor; it exists only to satisfy the contract.
 */
package com.belletix.modules.levelledup.interactor

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.levelledup.LevelledUpContracts

class LevelledUpInteractor : BaseRxInteractor(), LevelledUpContracts.InteractorInterface
