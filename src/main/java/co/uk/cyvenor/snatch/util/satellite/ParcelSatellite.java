/*
 * Wraps two asynchronous Retrofit requests for parcels and hands their results to MainActivity.
 * getNearbyParcels fetches the parcel list and passes a copy to the activity's map view
 * controller. On a network IOException it tells the activity it is disconnected. postFreeParcel
 * shows a progress dialog, enqueues the claim request and dismisses the dialog in both callbacks.
 * On a true status it notifies the activity and logs a collection analytics event built from the
 * given parcel.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.util.Log;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.model.api.GeocodeData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ParcelSatellite
{
    private static final String TAG = ParcelSatellite.class.getSimpleName();

    public static void getNearbyParcels(final RetrofitService retrofitService, final MainActivity mainActivity)
    {
        // The service's toString() is the log tag for this request's debug messages, while the
        // class TAG is used for the info log.
        final String tag = retrofitService.toString();
        Call<ResponseGenericArrayData<ResponseParcel>> callParcels = retrofitService.getParcels();
        callParcels.enqueue(new Callback<ResponseGenericArrayData<ResponseParcel>>()
        {
            @Override public void onResponse(Call<ResponseGenericArrayData<ResponseParcel>> call, Response<ResponseGenericArrayData<ResponseParcel>> response)
            {
                if (response.body() != null)
                {
                    Log.d(tag, "responseParcels: " + response.body().toString());
                    // Copies each element of the response data, in order, into a new ArrayList; an
                    // empty data list still calls updateParcels, with an empty list.
                    ArrayList<ResponseParcel> parcels = new ArrayList<>();
                    for (int i = 0; i < response.body().data.size(); i++)
                        parcels.add(response.body().data.get(i));
                    Log.i(TAG, "onResponse");
                    mainActivity.mapViewController.updateParcels(parcels);
                }
                else Log.d(tag, "Response null");
            }

            @Override public void onFailure(Call<ResponseGenericArrayData<ResponseParcel>> call, Throwable t)
            {
                // Only an IOException, such as a lost connection or a timeout, triggers
                // onDisconnected; any other Throwable is only logged.
                if(t instanceof IOException)
                    mainActivity.onDisconnected();
                Timber.e(t, "Couldnt get parcels");
            }
        });
    }

    /**
     * The request body is a GeocodeData with an empty address, and the parcel argument is not sent
     * to the server. The parcel and analyticsArMode are used only to fill the analytics event
     * after a successful claim.
     */
    public static void postFreeParcel(final RetrofitService retrofitService, final MainActivity mainActivity, final String analyticsArMode, final ResponseParcel parcel)
    {
        GeocodeData body = new GeocodeData();
        body.address = "";
        final Call<ResponseGenericSingleData<ResponseStatus>> call = retrofitService.postFirstParcel(body);
        // The dialog is shown after the call is built and before it is enqueued, and both
        // callbacks dismiss it as their first step.
        mainActivity.showProgressDialog("Collecting");
        call.enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>()
        {
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response)
            {
                mainActivity.dismissProgressDialog();
                if (response.body() != null)
                {
                    Log.d("PostFreeParcel", "responsePostParcel: " + response.body().toString());
                    // The activity is notified and the analytics event is logged only when the
                    // body's status is true; a body with status false does nothing beyond the
                    // debug log.
                    if (response.body().status && mainActivity != null)
                    {
                        mainActivity.postedFreeParcel();

                        // All event values are strings. The free flag is always "true", and the
                        // golden flag is Boolean.toString of parcel.isGolden, e.g. "false" for a
                        // normal parcel.
                        HashMap<String, String> event = new HashMap<>();
                        event.put(AnalyticsParameters.INSTANCE.getPARCEL_ID(), parcel.id);
                        event.put(AnalyticsParameters.INSTANCE.getAR_MODE(), analyticsArMode);
                        event.put(AnalyticsParameters.INSTANCE.getBOX_IMAGE(), parcel.getBoxImage());
                        event.put(AnalyticsParameters.INSTANCE.getFREE(), Boolean.toString(true));
                        event.put(AnalyticsParameters.INSTANCE.getGOLDEN(), Boolean.toString(parcel.isGolden));
                        SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getCOLLECT_PARCEL(), event);
                    }

                }
                else if (response.code() == 403)
                {
                    // A 403 without a body is read as the free parcel already having been
                    // collected, so every open fragment is closed. Any other bodiless response is
                    // only logged.
                    if (mainActivity != null)
                        mainActivity.getFragmentManagerUtil().closeAllFragments();
                    Log.d("PostFreeParcel", "Already picked up first parcel");
                }
                else Log.d("PostFreeParcel", "Response null");
            }

            @Override public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t)
            {
                mainActivity.dismissProgressDialog();
                Timber.e(t, "Couldnt post free parcel: ");
            }
        });
    }
}
