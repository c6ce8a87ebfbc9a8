/*
 * Converts safehouse API responses into Safehouse models and runs the safehouse list, check-in,
 * check-out and status requests, each enqueued asynchronously through Retrofit. Results flow back
 * into MainActivity. The nearby list goes to the map view controller and then to
 * checkNearbySafehouses. A successful check-in or a positive status calls enterSafehouse, and a
 * successful check-out, or a negative status while checked in, calls exitSafehouse. A body with
 * status false shows a toast, and a response without a body shows the HTTP message or is logged.
 * Network failures are only logged.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.util.Log;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouses;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.Safehouse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SafehouseSatellite
{
    /**
     * Holds the status of the latest check-in response that had a body; only the check-in callback
     * writes it.
     */
    private static boolean sCheckInSuccessful;
    private static final String TAG = SafehouseSatellite.class.getSimpleName();

    public static Safehouse responseToSafehouse(ResponseSafehouses response)
    {
        // A null response maps to null; otherwise the fields are copied one to one, with the image
        // reduced to its wide variant, so a non-null response is expected to carry an image.
        return response == null ? null : new Safehouse(response.id, response.name, response.address,
                response.image.wide, response.lat, response.lng, response.radius, response.duration,
                response.website, response.phoneNumber, response.details);
    }

    public static void getNearbySafehouses(final RetrofitService retrofitService, final MainActivity mainActivity)
    {
        Call<ResponseGenericArrayData<ResponseSafehouses>> callParcels = retrofitService.getSafehouses();
        callParcels.enqueue(new Callback<ResponseGenericArrayData<ResponseSafehouses>>()
        {
            @Override public void onResponse(Call<ResponseGenericArrayData<ResponseSafehouses>> call, Response<ResponseGenericArrayData<ResponseSafehouses>> response)
            {
                if (response.body() != null)
                {
                    Log.d(TAG, "responseSafehouses: " + response.body().toString());
                    ArrayList<Safehouse> safehouses = new ArrayList<>();
                    // Each entry goes through responseToSafehouse, so a null entry in the data
                    // becomes a null Safehouse in the list.
                    for (int i = 0; i < response.body().data.size(); i++)
                        safehouses.add(responseToSafehouse(response.body().data.get(i)));

                    // The map is updated before checkNearbySafehouses runs, and both receive the
                    // same list instance.
                    mainActivity.mapViewController.updateSafehouses(safehouses);
                    mainActivity.checkNearbySafehouses(safehouses);
                }
                else Log.d(TAG, "Response null");
            }

            @Override public void onFailure(Call<ResponseGenericArrayData<ResponseSafehouses>> call, Throwable t)
            {
                Log.d(TAG, "Couldnt get safehouses: " + t);
            }
        });
    }

    /**
     * Linear search that returns the first safehouse whose id matches. It returns null when no id
     * matches or the list is empty; the list itself must not be null.
     */
    public static Safehouse getSafehouse(long id, List<Safehouse> mNearbySafehouses)
    {
        Safehouse sh = null;
        for (Safehouse safehouse : mNearbySafehouses)
        {
            if (id == safehouse.getId())
            {
                sh = safehouse;
                break;
            }
        }
        return sh;
    }

    /**
     * Enqueues the check-in for the safehouse's id. Status true enters that safehouse, status
     * false shows a toast naming it, and a response with no body shows the HTTP status message.
     */
    public static boolean checkInSuccessful(final RetrofitService retrofitService, final Safehouse safehouse, final MainActivity mainActivity)
    {
        Call<ResponseGenericSingleData<ResponseStatus>> call = retrofitService.getSafehouseCheckin(safehouse.getId());
        call.enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>()
        {
            @Override public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response)
            {
                if (response.body() != null)
                {
                    // The flag changes only when a body arrives; a bodiless response or a network
                    // failure leaves the previous value in place.
                    sCheckInSuccessful = response.body().status;

                    if (sCheckInSuccessful)
                        mainActivity.enterSafehouse(safehouse);
                    else
                        ToastsManager.INSTANCE.toast("Couldn't check into " + safehouse.getName(), mainActivity);
                } else
                    ToastsManager.INSTANCE.toast(response.message(), mainActivity);
            }

            @Override public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t)
            {
                Log.d(TAG, "Couldnt checkIn: " + t);
            }
        });
        return sCheckInSuccessful;
    }

    /**
     * Takes the safehouse id directly. Status true calls exitSafehouse, status false shows a fixed
     * toast, and a response with no body shows the HTTP status message.
     */
    public static void checkOut(final RetrofitService retrofitService, long id, final MainActivity mainActivity)
    {
        Call<ResponseGenericSingleData<ResponseStatus>> call = retrofitService.getSafehouseCheckOut(id);
        call.enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>()
        {
            @Override public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response)
            {
                if (response.body() != null)
                {
                    if (response.body().status)
                        mainActivity.exitSafehouse();
                    else
                        ToastsManager.INSTANCE.toast("Couldn't check out", mainActivity);
                } else
                    ToastsManager.INSTANCE.toast(response.message(), mainActivity);
            }

            @Override public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t)
            {
                Log.d(TAG, "Couldnt checkIn: " + t);
            }
        });
    }

    /**
     * Asks the server for the user's current safehouse state. Status true enters the returned
     * shelter. Status false calls exitSafehouse only when the activity's mUserCheckedIn flag is
     * set, so a user who was not checked in is left as is.
     */
    public static void getSafehouseStatus(final RetrofitService retrofitService, final MainActivity mainActivity)
    {
        Call<ResponseGenericSingleData<ResponseSafehouseStatus>> call = retrofitService.getSafehouseStatus();
        call.enqueue(new Callback<ResponseGenericSingleData<ResponseSafehouseStatus>>()
        {
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseSafehouseStatus>> call, Response<ResponseGenericSingleData<ResponseSafehouseStatus>> response)
            {
                if (response.body() != null)
                {
                    if (response.body().status)
                    {
                        mainActivity.enterSafehouse(response.body().data.shelter);
                    }
                    else if(mainActivity.mUserCheckedIn)
                        mainActivity.exitSafehouse();
                }
                else Log.d(TAG, "Response null");
            }

            @Override public void onFailure(Call<ResponseGenericSingleData<ResponseSafehouseStatus>> call, Throwable t)
            {
                Log.d(TAG, "Couldnt get safehouse status: " + t);
            }
        });
    }
}
