/*
 * Chooses at most one tip per attach and hands it to the router. The interactor supplies the
 * cached list on an io thread, where seen ids are removed and a random survivor is chosen, and the
 * result is delivered on the main thread. Seen ids are kept as one comma-separated string in a
 * private preferences file named after this class, separate from the interactor's tip cache. The
 * fetch starts only while the daily LOADING_TIPS key is unset, and the interactor sets that key
 * after it stores a refresh, so later attaches that day skip tips.
 */
package com.belletix.modules.loading.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.uk.cyvenor.snatch.SnatchApplication;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.modules.loading.LoadingContracts;
import com.belletix.modules.loading.entity.ResponseLoadingTip;
import com.belletix.modules.loading.interactor.LoadingInteractor;
import com.belletix.modules.loading.router.LoadingRouter;
import com.belletix.modules.map.utils.DateTimeHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

/**
 * Loading screen presents tips to the user if there is no attack.
 * 1. Fetch tips from interactor
 * 2. Fetch all seen tip ids
 * 3. Filter out all the already seen tips
 * 4. Pick a random single tip to present to the user
 * 5. Save ID
 */

public class LoadingPresenter extends BaseRxPresenter<LoadingContracts.ViewInterface, LoadingContracts.InteractorInterface, LoadingContracts.PresenterRoutingInterface>
        implements LoadingContracts.PresenterViewInterface, LoadingContracts.PresenterInteractorInterface {


    private static final String SHARED_PREFERENCES_NAME = LoadingPresenter.class.getSimpleName();
    private static final String SEEN_TIP_IDS = "seen_tip_ids";
    private static final String TIP_ID_SEPARATOR = ",";


    @NonNull
    @Override
    public LoadingContracts.PresenterRoutingInterface createRouting() {
        return new LoadingRouter();
    }

    @NonNull
    @Override
    public LoadingContracts.InteractorInterface createInteractor() {
        // The interactor receives the io scheduler for its network request.
        return new LoadingInteractor(Schedulers.io());
    }

    @Override
    public void attachView(LoadingContracts.ViewInterface view) {
        super.attachView(view);

        if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.LOADING_TIPS, false)) {
            addSubscription(getInteractor().fetchTips().subscribeOn(Schedulers.io()).map(tips -> {
                if (tips != null && !tips.isEmpty()) {
                    Timber.d("tips loaded %s", tips.toString());
                    filterSeenTips(tips);
                    // Checked again because filtering can empty the list. The index is uniform
                    // over the remaining tips, so a size of 3 gives 0, 1 or 2.
                    if (!tips.isEmpty()) {
                        Random randomGenerator = new Random();
                        int index = randomGenerator.nextInt(tips.size());
                        return tips.get(index);
                    }
                }
                return null;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(tip -> {
                // A tip is shown and recorded as seen only when the router reports no incoming
                // attack, so a tip held back by an attack stays eligible for a later attach.
                if (tip != null && getRouting().getIncomingAttack() == null) {
                    getRouting().presentTip(tip);
                    setTipAsSeen(tip);
                }
            }, Throwable::printStackTrace, () -> Timber.d("getTips call completed")));
        }
    }


    /**
     * Appends the id to the stored string: an empty string becomes "7", then "7" becomes "7,12".
     * apply writes asynchronously, so nothing here waits for the disk.
     */
    private void setTipAsSeen(ResponseLoadingTip tip) {
        SharedPreferences sharedPreferences = SnatchApplication.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String tipIds = sharedPreferences.getString(SEEN_TIP_IDS, "");
        if (TextUtils.isEmpty(tipIds)) {
            tipIds = String.valueOf(tip.tipId);
        } else {
            tipIds = tipIds + TIP_ID_SEPARATOR + tip.tipId;
        }
        sharedPreferences.edit().putString(SEEN_TIP_IDS, tipIds).apply();
    }

    /**
     * Removes, in place, every tip whose id appears in the stored string, and leaves the list
     * untouched when that string is empty.
     */
    private void filterSeenTips(List<ResponseLoadingTip> tips) {
        String tipIds = SnatchApplication.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).getString(SEEN_TIP_IDS, "");
        Timber.i("Filtering tips -> original size = %s", tips.size());
        Timber.i("Seen tip ids = %s", tipIds);
        if (!TextUtils.isEmpty(tipIds)) {
            String[] idsAsString = tipIds.split(TIP_ID_SEPARATOR);
            List<Integer> idsAsInts = new ArrayList<>(idsAsString.length);
            for (String id : idsAsString) {
                // An entry that is not a whole number makes parseInt throw NumberFormatException
                // inside map. That ends the stream through the printStackTrace handler, and no tip
                // is shown.
                idsAsInts.add(Integer.parseInt(id));
            }
            Iterator<ResponseLoadingTip> it = tips.iterator();
            while (it.hasNext()) {
                // contains boxes tipId and compares with Integer.equals, so ids are matched by
                // value.
                if (idsAsInts.contains(it.next().tipId)) {
                    it.remove();
                }
            }
        }
        Timber.i("Finished filtering tips -> new size = %s", tips.size());

    }


}
