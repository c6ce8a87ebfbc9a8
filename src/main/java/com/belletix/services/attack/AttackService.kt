/*
 * Retrofit endpoints for attacks: list incoming or outgoing ones, start one against a player or a
 * friend, load one, or surrender it. Each returns a Single of the raw Response, leaving status
 * checks to callers.
 */
package com.belletix.services.attack

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import com.belletix.services.attack.model.AttackDto
import com.belletix.services.common.model.StatusDto
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AttackService {

    /**
     * The query text is literal and identical in both list calls, which differ only by path.
     */
    @GET("v1/attacks/incoming?params=attack{:all}")
    fun checkIncomingAttacks(): Single<Response<ResponseGenericSingleData<AttackDto>>>

    @GET("v1/attacks/outgoing?params=attack{:all}")
    fun checkOutgoingAttacks(): Single<Response<ResponseGenericSingleData<AttackDto>>>

    @GET("v1/players/{id}/attack")
    fun getSnatchFrom(@Path("id") id: Long): Single<Response<ResponseGenericSingleData<StatusDto>>>

    @GET("v1/friends/{id}/attack")
    fun getSnatchFromFriend(@Path("id") id: Long): Single<Response<ResponseGenericSingleData<StatusDto>>>

    @GET("v1/attacks/{id}")
    fun getAttackDetails(@Path("id") eventId: Long): Single<Response<ResponseGenericSingleData<AttackDto>>>

    /**
     * Surrender is sent as a GET keyed by the attack id, and the reply carries only a status.
     */
    @GET("v1/attacks/{id}/surrender")
    fun getSurrender(@Path("id") eventId: Long): Single<Response<ResponseGenericSingleData<StatusDto>>>
}
