/*
 * Holds a tools response and a deployed-tools response together, so both calls can be checked at
 * once.
 */
package com.belletix.services.tools.model

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import retrofit2.Response

/**
 * Both fields are mutable and non-null, and each Retrofit Response keeps its HTTP status alongside
 * the parsed body.
 */
data class CheckStateOfToolsAndDeployedToolsDto(var toolsResponse: Response<ResponseGenericArrayData<ToolDto>>,
                                                var deployedToolsResponse: Response<ResponseGenericArrayData<DeployedToolDto>>)
