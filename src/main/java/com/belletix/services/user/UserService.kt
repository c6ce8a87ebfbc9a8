/*
 * Retrofit interface for the player's own record. One GET takes a params query that picks the
 * returned fields. Three PUTs go to v1/user and differ only in body and return type, and a
 * separate PUT sends the location.
 */
package com.belletix.services.user

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import com.belletix.services.user.model.EditedUserDto
import com.belletix.services.user.model.LocationDataDto
import com.belletix.services.user.model.MarketingOptinDto
import com.belletix.services.user.model.PrivacyAcceptedDto
import com.belletix.services.user.model.UserDto
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The signed-in player's own record. Every update is a PUT of only the fields it changes.
 */
interface UserService {

    /**
     * fields selects what the server returns, e.g. "player{id,username,personal,address,gender,email}".
     */
    @GET("v1/user")
    fun getUser(@Query("params") fields: String): Single<Response<ResponseGenericSingleData<UserDto>>>

    /**
     * Returns a Completable, so the caller sees only success or failure and no reply body.
     */
    @PUT("v1/user")
    fun putUser(@Body editedUserDto: EditedUserDto): Completable

    /**
     * Same endpoint as putUser; the generic wrapper is typed Void, so callers get its envelope
     * with no payload.
     */
    @PUT("v1/user")
    fun updateMarketingOptIn(@Body marketingOptinDto: MarketingOptinDto): Single<ResponseGenericSingleData<Void>>

    @PUT("v1/user")
    fun updatePrivacyAccepted(@Body privacyAcceptedDto: PrivacyAcceptedDto): Single<ResponseGenericSingleData<Void>>

    @PUT("v1/user/location")
    fun putLocation(@Body locationDataDto: LocationDataDto): Completable
}
