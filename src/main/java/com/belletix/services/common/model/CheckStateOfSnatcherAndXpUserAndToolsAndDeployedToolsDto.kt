/*
 * Groups four Retrofit responses for snatcher state, user experience, tools and deployed tools
 * into one value so they can be passed on together.
 */
package com.belletix.services.common.model

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseSnatcher
import com.belletix.services.profiledetails.model.ExperienceDto
import com.belletix.services.tools.model.DeployedToolDto
import com.belletix.services.tools.model.ToolDto
import retrofit2.Response

/**
 * Each property holds the whole Response, not just its body, so whoever reads it must check
 * success field by field; none of the four is nullable.
 */
data class CheckStateOfSnatcherAndXpUserAndToolsAndDeployedToolsDto (
        var snatcherResponse: Response<ResponseGenericSingleData<ResponseSnatcher>>,
        var xpUser: Response<ResponseGenericSingleData<ExperienceDto>>,
        var toolsResponse: Response<ResponseGenericArrayData<ToolDto>>,
        var deployedToolsResponse: Response<ResponseGenericArrayData<DeployedToolDto>>
)
