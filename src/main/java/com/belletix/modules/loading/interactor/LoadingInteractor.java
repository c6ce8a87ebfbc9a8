/*
 * Supplies loading tips from a JSON list kept in preferences, and refreshes that list from the
 * tips web service. fetchTips first emits the cached, filtered list and completes. Then, while the
 * daily LOADING_TIPS key is not marked as seen, it starts a network request whose result only
 * overwrites the cache for later reads, so the caller never receives the fresh list from that
 * call. This class sets the same daily key after a successful save, and the presenter checks it,
 * so the two share that state.
 */
package com.belletix.modules.loading.interactor;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.util.StorageProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.loading.LoadingContracts;
import com.belletix.modules.loading.entity.ResponseLoadingTip;
import com.belletix.modules.map.utils.DateTimeHelper;
import com.belletix.services.TipsService;
import com.belletix.utils.VersionHelper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class LoadingInteractor extends BaseRxInteractor implements LoadingContracts.InteractorInterface {

    private static final String TAG = LoadingInteractor.class.getSimpleName();
    /**
     * Total attempts for the tips request, counting the first one; see retryWhen in fetchTips.
     */
    private static final int RETRY_MAX_ATTEMPTS = 2;

    private static final String TIPS_CACHE_KEY = "TIPS_CACHE_KEY";

    /**
     * Scheduler the tips request is subscribed on, supplied through the constructor.
     */
    private Scheduler mJobScheduler;
    private TipsService mTipsService;

    public LoadingInteractor(Scheduler jobScheduler) {
        this.mJobScheduler = jobScheduler;

    }



    @Override
    public Observable<List<ResponseLoadingTip>> fetchTips() {
       // The subscriber completes before the refresh starts. Downstream operators therefore see
       // only the cached data, and the network work carries on as a side effect inside this create
       // block.
       return Observable.create(subscriber -> {

           List<ResponseLoadingTip> myTips = getCachedTips();
           subscriber.onNext(myTips);
           subscriber.onComplete();

           // Skips the request once a refresh has been stored today. A failed request leaves the
           // key unset, so the next call tries again.
           if(!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.LOADING_TIPS, false)) {
               BaseRetrofit mBaseRetrofit = new BaseRetrofit();
               String baseUrl = SnatchApplication.getInstance().getApplicationContext().getString(R.string.content_base_url);
               Retrofit retrofit = mBaseRetrofit.getRxRetrofit(baseUrl);
               // A new Retrofit instance and service are built on every refresh, and mTipsService
               // is overwritten each time.
               mTipsService = retrofit.create(TipsService.class);

               // throttleFirst drops any emission that arrives within 800 ms of the last one it
               // let through.
               mTipsService.getTips()
                       .throttleFirst(800, TimeUnit.MILLISECONDS)
                       .subscribeOn(mJobScheduler)
                       .retryWhen(attempts -> {
                           // Each error is paired with the next number from 1 to
                           // RETRY_MAX_ATTEMPTS. Error 1 waits 4^1 = 4 seconds and resubscribes.
                           // Error 2 is re-thrown, so at most two requests are made, and the last
                           // failure reaches the printStackTrace handler.
                           return Observable.merge(attempts.zipWith(Observable.range(1, RETRY_MAX_ATTEMPTS), (n, i) -> {
                               if (i < RETRY_MAX_ATTEMPTS) {

                                   // exponential back-off
                                   return Observable.timer((long) Math.pow(4, i), TimeUnit.SECONDS);

                               } else {
                                   return Observable.error(n);
                               }
                           }));
                       }).subscribe(response -> {
                   // The raw response list is stored unfiltered. Filtering happens on each read in
                   // getCachedTips, so date windows are checked against the time of reading.
                   if (response != null && response.data != null) {
                       try {
                           Gson gson = new Gson();
                           String json = gson.toJson(response.data);
                           StorageProvider.savePreferences(TIPS_CACHE_KEY, json);
                           // The daily key is set only after the save succeeds, so a failed save
                           // leaves the refresh due.
                           DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.LOADING_TIPS, true);
                           Log.d(TAG, "tips now cached");

                       } catch (Exception ex) {
                           ex.printStackTrace();
                       }
                   }

               }, Throwable::printStackTrace, () -> Log.d(TAG, "getTips call completed"));
           }
       });
    }

    /**
     * Returns null when nothing is stored, when the stored string is empty, or when parsing fails.
     * Otherwise it returns the filtered list, which may be empty.
     */
    @Nullable
    @Override
    public List<ResponseLoadingTip> getCachedTips(){

        List<ResponseLoadingTip> list = null;
        try{
            String cachedJson = StorageProvider.getPreferences().getString(TIPS_CACHE_KEY, null);
            if(!TextUtils.isEmpty(cachedJson)){
                Gson gson = new GsonBuilder().create();
                Type collectionType = new TypeToken<List<ResponseLoadingTip>>(){}.getType();
                List<ResponseLoadingTip> tipResponse = gson.fromJson(cachedJson, collectionType);
                list = filterTips(tipResponse);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * Removes tips from the given list in place and returns that same list.
     */
    private List<ResponseLoadingTip> filterTips(List<ResponseLoadingTip> tips) {
        Iterator<ResponseLoadingTip> iter = tips.iterator();
        while (iter.hasNext()) {
            ResponseLoadingTip tip = iter.next();
            boolean isForThisVersion = true;
            boolean isValidDate = true;

            if (!TextUtils.isEmpty(tip.androidVersion)) {
                // A tip that has a version string is kept when VersionHelper.versionCompare of the
                // fixed string against it returns zero or more. A tip with an empty version passes
                // this check.
                int result = VersionHelper.versionCompare("2.6.0", tip.androidVersion);
                if(result >= 0) {
                    isForThisVersion = true;
                } else {
                    isForThisVersion = false;
                }
            }

            Date start = tip.getStartDate();
            Date end = tip.getEndDate();
            Date now = new Date();
            // Both bounds are exclusive, so a tip whose start equals the current millisecond is
            // dropped. A missing bound, meaning zero in the field, leaves that side open, and a
            // tip with neither bound passes the date check.
            if(start != null && end != null) {
                if(now.after(start) && now.before(end)) {
                    isValidDate = true;
                } else {
                    isValidDate = false;
                }
            } else if(start != null) {
                isValidDate = now.after(start);
            } else if(end != null) {
                isValidDate =  now.before(end);
            }

            if(!(isForThisVersion && isValidDate)) {
                iter.remove();
            }
        }
        return tips;
    }

}
