/*
 * Declares the Retrofit endpoints for the friends feature: counting pending invitations, paging
 * the friend list, acting on a friendship or request by numeric id, fetching avatars and searching
 * usernames. Each method returns an RxJava Single, so no request is sent until a caller
 * subscribes, and the caller picks the scheduler. The accept, reject, remove and invite calls all
 * return the same status payload and differ only in path and verb, with invite sent as PUT and the
 * other three as POST.
 */
package com.belletix.services.friends

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData
import co.uk.cyvenor.snatch.model.api.ResponseSnatchers
import co.uk.cyvenor.snatch.model.api.ResponseStatus

import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher
import com.belletix.services.friends.model.FriendRequestCountDto
import com.belletix.services.friends.model.MatchesSearchSnatcherDto

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api to edit friends, add players, etc..
 */
interface FriendServices {

    /**
     * Returns only the number of pending invitations, wrapped as single data.
     */
    @GET("v1/friends/invitations/count")
    fun getFriendRequestsCount(): Single<ResponseGenericSingleData<FriendRequestCountDto>>

    /**
     * Get one page of the friend list.
     */
    @GET("v1/friends")
    fun getPaginatedFriends(@Query("page") page: Int): Single<ResponseGenericArrayData<ResponseSnatchers>>

    /**
     * Confirm a 'received' friend request.
     */
    @POST("v1/friends/{id}/accept")
    fun acceptFriendRequest(@Path("id") id: Long): Single<ResponseGenericSingleData<ResponseStatus>>

    /**
     * Decline an invitation.
     */
    @POST("v1/friends/{id}/reject")
    fun rejectFriendRequest(@Path("id") id: Long): Single<ResponseGenericSingleData<ResponseStatus>>

    /**
     * Remove a friend from the list.
     */
    @POST("v1/friends/{id}/remove")
    fun removeFromFriends(@Path("id") id: Long): Single<ResponseGenericSingleData<ResponseStatus>>

    /**
     * Invite a user to be friends.
     */
    @PUT("v1/friends/{id}/invite")
    fun inviteToFriendRequest(@Path("id") id: Long): Single<ResponseGenericSingleData<ResponseStatus>>

    /**
     * Retrofit repeats the ids[] parameter once per list element, so [3, 7] is sent as
     * ids[]=3&ids[]=7, and an empty list adds no parameter.
     */
    @GET("v1/avatars")
    fun getFriendAvatar(@Query("ids[]") snatcherIds: List<Long>): Single<ResponseGenericArrayData<AvatarItemsForSnatcher>>

    /**
     * Both values are sent as query parameters as given; exclude is one string, not a list.
     */
    @GET("v1/username/search")
    fun getSearchUsernames(@Query("username") name: String,
                           @Query("exclude") exclude: String):
            Single<ResponseGenericSingleData<MatchesSearchSnatcherDto>>

}
