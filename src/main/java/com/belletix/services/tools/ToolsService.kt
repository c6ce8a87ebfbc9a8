/*
 * Declares two Retrofit GET endpoints under v1/tools. Each returns an RxJava Single of the raw
 * Response wrapping an array payload, so callers can check the HTTP status before reading the
 * body.
 */
package com.belletix.services.tools

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import com.belletix.services.tools.model.DeployedToolDto
import com.belletix.services.tools.model.ToolDto
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

interface ToolsService {

    @GET("v1/tools")
    fun getTools(): Single<Response<ResponseGenericArrayData<ToolDto>>>

    @GET("v1/tools/deployments")
    fun getDeployedTools(): Single<Response<ResponseGenericArrayData<DeployedToolDto>>>
}
