/*
 * Declares the server endpoints as Retrofit methods, each pairing an HTTP verb with a path from
 * Apis and a response type that Gson fills. Every method returns a Call, so the interface fits the
 * Retrofit built by BaseRetrofit.getRetrofit, which has no Rx adapter. Path arguments are bound by
 * @Path names that must match the braces in the Apis strings.
 */
package co.uk.cyvenor.snatch.api;

import co.uk.cyvenor.snatch.model.api.AuthSignUpData;
import co.uk.cyvenor.snatch.model.api.DetailsData;
import co.uk.cyvenor.snatch.model.api.FcmTokenData;
import co.uk.cyvenor.snatch.model.api.GeocodeData;
import co.uk.cyvenor.snatch.model.api.ResponseConfiguration;
import co.uk.cyvenor.snatch.model.api.ResponseCreateAccountData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseNotifications;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;
import co.uk.cyvenor.snatch.model.api.ResponsePromotion;
import co.uk.cyvenor.snatch.model.api.ResponseReferral;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouses;
import co.uk.cyvenor.snatch.model.api.ResponseShops;
import co.uk.cyvenor.snatch.model.api.ResponseSnatchers;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseUser;
import com.belletix.modules.signup.entity.UserData;
import co.uk.cyvenor.snatch.model.api.UserLocationData;

import org.apache.commons.lang3.ObjectUtils;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RetrofitService {

  @retrofit2.http.GET(Apis.CONFIGURATION_API)
  Call<ResponseGenericSingleData<ResponseConfiguration>> getConfiguration();

  @POST(Apis.CREATE_ACCOUNT_API)
  Call<ResponseGenericSingleData<ResponseCreateAccountData>> postCreateAccount(@Body
      AuthSignUpData request);

  @POST(Apis.PARCEL_COLLECT_FIRST_API)
  Call<ResponseGenericSingleData<ResponseStatus>> postFirstParcel(@Body GeocodeData geocodeData);

  @retrofit2.http.GET(Apis.USER_PROFILE_API)
  Call<ResponseGenericSingleData<ResponseUser>> getUser();

  @retrofit2.http.GET(Apis.SAFEHOUSES_API)
  Call<ResponseGenericArrayData<ResponseSafehouses>> getSafehouses();

  @retrofit2.http.GET(Apis.SAFEHOUSE_STATUS_API)
  Call<ResponseGenericSingleData<ResponseSafehouseStatus>> getSafehouseStatus();

  @retrofit2.http.GET(Apis.NEARBY_SNATCHERS_API)
  Call<ResponseGenericArrayData<ResponseSnatchers>> getSnatchers();

  @retrofit2.http.GET(Apis.PARCELS_API)
  Call<ResponseGenericArrayData<ResponseParcel>> getParcels();

  @GET(Apis.NOTIFICATIONS_API)
  Call<ResponseGenericArrayData<ResponseNotifications>> getNotifications();

  @retrofit2.http.GET(Apis.PERSONAL_API)
  Call<ResponseGenericSingleData<ResponseUser>> getDetails();

  /**
   * Binds both placeholders in DEFEND_API; the literal name tool must stay equal to
   * Apis.TOOL_PATH, or Retrofit rejects the method.
   */
  @retrofit2.http.GET(Apis.DEFEND_API)
  Call<ResponseGenericSingleData<ResponseStatus>> getDefend(
      @Path(value = Apis.ID_PATH) long id, @Path(value = "tool") String tool
  );

  /**
   * Typed as ObjectUtils.Null, so the caller gets no response data back from this call.
   */
  @PUT(Apis.USER_LOCATION_API)
  Call<ObjectUtils.Null> putUserLocation(@Body UserLocationData userLocationData);

  /**
   * Uses the same PUT v1/user endpoint as putEditUser, but sends DetailsData and expects a status
   * wrapper instead of ObjectUtils.Null.
   */
  @PUT(Apis.USER_API)
  Call<ResponseGenericSingleData<ResponseStatus>> putDetails(@Body DetailsData detailsData);

  @PUT(Apis.FCM_TOKEN_API)
  Call<ResponseGenericSingleData<ResponseStatus>> putFCMToken(
      @Body FcmTokenData fcmTokenData
  );

  /**
   * DEPLOY_TOOL_API serves both this POST, which sends the location as its body, and the GET
   * below, which sends only the tool name in the path.
   */
  @POST(Apis.DEPLOY_TOOL_API)
  Call<ResponseGenericSingleData<ResponseStatus>> postDeployTool(@Path(value = Apis.TOOL_PATH) String tool, @Body UserLocationData userLocationData);

  @GET(Apis.DEPLOY_TOOL_API)
  Call<ResponseGenericSingleData<ResponseStatus>> getDeployTool(@Path(value = Apis.TOOL_PATH) String tool);

  @GET(Apis.INTERRUPT_TOOL_API)
  Call<ResponseGenericSingleData<ResponseStatus>> getInterruptTool(
      @Path(value = Apis.TOOL_PATH) String tool
  );

  /**
   * The code argument fills {code} and Retrofit URL-encodes it into the path, giving
   * v1/code/<code>/android.
   */
  @POST(Apis.REDEEM_CODE_API)
  Call<ResponseGenericSingleData<ResponsePromotion>> postRedeemCode(@Path(value = Apis.CODE_PATH) String code);

  @PUT(Apis.USER_API)
  Call<ObjectUtils.Null> putEditUser(
      @Body UserData userData
  );

  /**
   * Check-in and check-out are GETs that carry only the shelter id in the path; for example, id 12
   * becomes v1/shelters/12/checkin.
   */
  @GET(Apis.SAFEHOUSE_CHECKIN_API)
  Call<ResponseGenericSingleData<ResponseStatus>> getSafehouseCheckin(
      @Path(Apis.ID_PATH) long safehouseId
  );

  @GET(Apis.SAFEHOUSE_CHECKOUT_API)
  Call<ResponseGenericSingleData<ResponseStatus>> getSafehouseCheckOut(
      @Path(Apis.ID_PATH) long safehouseId
  );

  /**
   * Marks a winning as redeemed through a GET on v1/winnings/{id}/redeem, with the id taken from
   * this argument.
   */
  @GET(Apis.MARK_REDEEMED_API)
  Call<ResponseGenericSingleData<ResponseStatus>> getMarkRedeemed(@Path(Apis.ID_PATH) long id);

  @GET(Apis.SHOP_API)
  Call<ResponseGenericArrayData<ResponseShops>> getShopBundles();

  /**
   * Despite its name, this calls SHARE_API, v1/user/share, and expects a referral wrapper.
   */
  @GET(Apis.SHARE_API)
  Call<ResponseGenericSingleData<ResponseReferral>> getCode();

}
