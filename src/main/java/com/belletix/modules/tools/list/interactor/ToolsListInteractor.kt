/*
 * Supplies the tools list from an injected ToolsService. The service must be passed in before any
 * fetch.
 */
package com.belletix.modules.tools.list.interactor

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData

import com.alnenex.moviper.base.interactor.BaseRxInteractor
import com.belletix.modules.tools.list.ToolsListContracts
import com.belletix.services.tools.ToolsService
import com.belletix.services.tools.model.ToolDto

import io.reactivex.Single

import retrofit2.Response

class ToolsListInteractor : BaseRxInteractor(), ToolsListContracts.InteractorInterface {

    /**
     * Reading this before passInjections throws UninitializedPropertyAccessException.
     */
    private lateinit var toolsService: ToolsService

    override fun passInjections(toolsService: ToolsService) {
        this.toolsService = toolsService
    }

    /**
     * Returns the service's Single unchanged, adding no scheduling or error handling.
     */
    override fun getToolsList(): Single<Response<ResponseGenericArrayData<ToolDto>>> = toolsService.getTools()
}
