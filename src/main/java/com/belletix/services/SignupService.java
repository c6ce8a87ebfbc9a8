package com.belletix.services;

import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSignUpData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseUsernameAvailability;
import co.uk.cyvenor.snatch.model.api.SignUpData;

import com.belletix.modules.signup.entity.UserData;
import com.belletix.services.user.model.MarketingOptinDto;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Definition for Signup service
 *
 */
public interface SignupService {

    /**
     * Check whether a username is available
     * @param username Username to check
     * @return Response containing the username availability
     */
    @GET("v1/username")
    Observable<ResponseGenericSingleData<ResponseUsernameAvailability>> getUsernameAvailability(@Query("username") String username);

    /**
     * Signup - creates a new user
     * @param signUpData SignUp object to send
     * @return Sign-up response data
     */
    @POST("v1/user/signup")
    Observable<ResponseGenericSingleData<ResponseSignUpData>> postSignUp(@Body SignUpData signUpData);

    /**
     * Sends the edited user profile; the same path and verb also serve updateMarketingOptIn below.
     */
    @PUT("v1/user")
    Observable<ResponseGenericSingleData<ResponseStatus>> putEditUser(@Body UserData userData);

    /**
     * Same endpoint as putEditUser but with only the opt-in body; the Void type means the data
     * field is not read.
     */
    @PUT("v1/user")
    Single<ResponseGenericSingleData<Void>> updateMarketingOptIn(@Body MarketingOptinDto dto);
}
