/*
 * Fetches nearby snatchers and the current user's profile and pushes them into MainActivity. The
 * snatcher list is rebuilt in a static list, and the activity is pointed at that list before
 * checkNearbySnatchers runs. Fetching the user also schedules one follow-up fetch on a main-thread
 * handler, set for two seconds after the user's hidden time ends. That refresh updates the user
 * data and pulse colour. The delayed work holds only weak references: it does nothing if the
 * service has been collected, and it skips the update if the activity has been.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSnatchers;
import co.uk.cyvenor.snatch.model.api.ResponseUser;
import co.uk.cyvenor.snatch.util.TimeManager;

import com.belletix.modules.snatchers.entity.Snatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SnatcherSatellite
{
    /**
     * Cleared and refilled on each snatcher response. MainActivity.mNearbySnatchers is set to this
     * same instance, so the next refresh also changes the activity's list.
     */
    private static List<Snatcher> sSnatchers = new ArrayList<>();
    /**
     * Bound to the main looper, so the delayed user refresh runs on the UI thread. It carries only
     * that refresh, which is why clearing all of its callbacks is harmless.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Snatcher responseToSnatcher(ResponseSnatchers response)
    {
        // A null friendship status is replaced by checkIsFriendRecevied's default before the
        // Snatcher is built.
        return new Snatcher(response.id, response.username, response.avatar, response.hasPassiveDefence,
                checkIsFriendRecevied(response.friendshipStatus), response.isSnatchable);
    }

    public static void getNearbySnatchers(final RetrofitService retrofitService, final MainActivity mainActivity)
    {
        final String tag = retrofitService.toString();
        Call<ResponseGenericArrayData<ResponseSnatchers>> callParcels = retrofitService.getSnatchers();
        callParcels.enqueue(new Callback<ResponseGenericArrayData<ResponseSnatchers>>()
        {
            @Override public void onResponse(Call<ResponseGenericArrayData<ResponseSnatchers>> call, Response<ResponseGenericArrayData<ResponseSnatchers>> response)
            {
                if (response.body() != null)
                {
                    sSnatchers.clear();
                    for (int i = 0; i < response.body().data.size(); i++)
                        sSnatchers.add(responseToSnatcher(response.body().data.get(i)));
                    addNearbySnatchers(mainActivity);
                } else Log.d(tag, "Response null");
            }

            @Override public void onFailure(Call<ResponseGenericArrayData<ResponseSnatchers>> call, Throwable t)
            {
                Log.d(tag, "Couldnt get parcels: " + t);
            }
        });
    }

    /**
     * Returns the status unchanged, or the fixed value "not_recevied" when it is null.
     */
    public static String checkIsFriendRecevied(String friendshipStatus)
    {
        return friendshipStatus != null ? friendshipStatus : "not_recevied";
    }

    private static void addNearbySnatchers(MainActivity mainActivity)
    {
        mainActivity.mNearbySnatchers = sSnatchers;
        mainActivity.checkNearbySnatchers();
    }

    public static void getMyUser(final RetrofitService retrofitService, final MainActivity mainActivity)
    {
        final String tag = retrofitService.toString();
        Call<ResponseGenericSingleData<ResponseUser>> callParcels = retrofitService.getUser();
        callParcels.enqueue(new Callback<ResponseGenericSingleData<ResponseUser>>()
        {
            @Override public void onResponse(Call<ResponseGenericSingleData<ResponseUser>> call, Response<ResponseGenericSingleData<ResponseUser>> response)
            {
                if (response.body() != null)
                {
                    ResponseUser retrievedUser = response.body().data;
                    // The coordinates the server sent are zeroed before the activity receives the
                    // user.
                    retrievedUser.lat = 0d;
                    retrievedUser.lng = 0d;
                    mainActivity.updateUserData(retrievedUser);
                    // Each successful fetch reschedules the hidden-status refresh.
                    checkUserHiddenStatusDelayed(retrievedUser, new WeakReference<>(retrofitService), new WeakReference<>(mainActivity));
                } else Log.d(tag, "Response null");
            }

            @Override public void onFailure(Call<ResponseGenericSingleData<ResponseUser>> call, Throwable t)
            {
                Log.d(tag, "Couldnt get this user: " + t);
            }
        });
    }

    private static void checkUserHiddenStatusDelayed(ResponseUser retrievedUser,
                                                     final WeakReference<RetrofitService> retrofitServiceWeakReference,
                                                     final WeakReference<MainActivity> activityWeakReference)
    {
        // Removing every pending callback first means only the latest schedule survives, so
        // repeated getMyUser calls do not stack refreshes.
        HANDLER.removeCallbacksAndMessages(null);
        // hidden is in seconds and is converted to milliseconds against the synchronized clock.
        // For example, hidden 1000 s with a current time of 995000 ms gives a delay of 5000 ms,
        // and the refresh fires after 7000 ms. When hidden is already in the past the delay is
        // negative, and postDelayed runs the refresh without waiting.
        long delay = retrievedUser.hidden * 1000L - TimeManager.INSTANCE.getCurrentSynchronizedTime();
        HANDLER.postDelayed(() -> {
            final RetrofitService retrofitService = retrofitServiceWeakReference.get();
            if (retrofitService != null)
            {
                final String tag = retrofitService.toString();

                Call<ResponseGenericSingleData<ResponseUser>> callParcels = retrofitService.getUser();
                callParcels.enqueue(new Callback<ResponseGenericSingleData<ResponseUser>>()
                {
                    @Override public void onResponse(Call<ResponseGenericSingleData<ResponseUser>> call, Response<ResponseGenericSingleData<ResponseUser>> response)
                    {
                        // The activity reference is read inside the callback, not when the refresh
                        // starts. An activity collected while the request is in flight is
                        // therefore skipped.
                        final MainActivity mainActivity = activityWeakReference.get();
                        if (mainActivity != null)
                        {
                            if (response.body() != null)
                            {
                                ResponseUser retrievedUser = response.body().data;
                                retrievedUser.lat = 0d;
                                retrievedUser.lng = 0d;
                                mainActivity.updateUserData(retrievedUser);
                                // Unlike the first fetch, this refresh also recolours the pulse,
                                // and it does not schedule another check.
                                mainActivity.refreshPulseColor();
                            } else Log.d(tag, "Response null");
                        }
                    }

                    @Override public void onFailure(Call<ResponseGenericSingleData<ResponseUser>> call, Throwable t)
                    {
                        Log.d(tag, "Couldnt get this user: " + t);
                    }
                });
            }
        }, 2000 + delay);
    }
}
