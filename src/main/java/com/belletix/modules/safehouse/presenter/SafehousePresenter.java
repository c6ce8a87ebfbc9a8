/*
 * Drives a screen for a single safehouse, using a Safehouse that the constructor unwraps from the
 * saved-state bundle. On start it shows the place's fixed details, then fetches the user's
 * check-in status. When that status arrives, the check-in button is updated, the offer list is
 * loaded and the status is passed to routing. A check-in, optionally preceded by uploading the
 * last known location, produces a new status through the same path. mSafehouse and
 * mSafehouseUserStatus are shared by all these steps. passInjections must run before onStart or
 * any check-in, because both use the schedulers, analytics and the notification manager it sets.
 */
package com.belletix.modules.safehouse.presenter;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouseStatus;
import co.uk.cyvenor.snatch.model.api.Safehouse;
import co.uk.cyvenor.snatch.util.HelpshiftCampaigns;
import co.uk.cyvenor.snatch.util.MapUtils;
import co.uk.cyvenor.snatch.util.Utils;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.data.manager.stackednotifications.StackedNotificationsConstant;
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.safehouse.SafehouseContracts.GooglePlacesData;
import com.belletix.modules.safehouse.SafehouseContracts.GooglePlacesDataType;
import com.belletix.modules.safehouse.SafehouseContracts.InteractorInterface;
import com.belletix.modules.safehouse.SafehouseContracts.PresenterRoutingInterface;
import com.belletix.modules.safehouse.SafehouseContracts.PresenterViewInterface;
import com.belletix.modules.safehouse.SafehouseContracts.SafehouseUserStatus;
import com.belletix.modules.safehouse.SafehouseContracts.StatusViewModel;
import com.belletix.modules.safehouse.SafehouseContracts.UserStatus;
import com.belletix.modules.safehouse.SafehouseContracts.ViewInterface;
import com.belletix.modules.safehouse.SafehouseContracts.ViewModel;
import com.belletix.modules.safehouse.entity.SafehouseOffer;
import com.belletix.modules.safehouse.interactor.SafehouseInteractor;
import com.belletix.modules.safehouse.router.SafehouseRouter;
import com.belletix.modules.safehouse.view.SafehouseProductHolder;
import com.belletix.modules.safehouse.view.SafehouseProductsAdapter;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.services.SafehouseService;
import com.belletix.services.ServerError;
import com.belletix.services.user.UserService;
import com.belletix.services.user.model.LocationDataDto;
import com.belletix.statistic.Analytics;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.utils.NetworkChangesListener;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import retrofit2.HttpException;

import timber.log.Timber;

public class SafehousePresenter extends BaseRxPresenter<ViewInterface, InteractorInterface, PresenterRoutingInterface> implements PresenterViewInterface, SafehouseProductHolder.ProductClickListener {

    /**
     * Maps an offer id, cast to int, to the Winning reported by onOfferRedeemed, so a later click
     * on that product opens the stored winning instead of starting a new redemption.
     */
    private final SparseArray<Winning> redeemedOffersMap = new SparseArray<>();
    /**
     * Used only to resolve string resources; the opening-hours texts use the routing context
     * instead.
     */
    private Context mContext;
    private Scheduler jobScheduler;
    private Scheduler uiScheduler;
    private StackedNotificationsManager stackedNotificationsManager;
    private Analytics analytics;

    private Safehouse mSafehouse;
    /**
     * Latest derived status, overwritten by the status fetch, a successful check-in and each
     * failure path (set to UNKNOWN, or LIMIT_REACHED when the server reports that code).
     */
    private SafehouseUserStatus mSafehouseUserStatus;

    /**
     * mSafehouse is assigned only here, from the parcel stored under "clickedSafehouse". Without
     * that entry it stays null, and onStart then fails inside createSafehouseViewModel.
     */
    public SafehousePresenter(@Nullable Bundle savedInstanceState, Context context) {
        super(savedInstanceState);

        // Both null checks are needed: Parcels.unwrap is reached only when the bundle exists and
        // actually holds the parcel.
        if (savedInstanceState != null && savedInstanceState.getParcelable("clickedSafehouse") != null) {
            mSafehouse = Parcels.unwrap(savedInstanceState.getParcelable("clickedSafehouse"));
        }

        mContext = context;
    }

    @NonNull
    @Override
    public InteractorInterface createInteractor() {
        return new SafehouseInteractor();
    }

    @NonNull
    @Override
    public PresenterRoutingInterface createRouting() {
        return new SafehouseRouter();
    }


    /**
     * Does nothing unless a view is attached. Static details are shown first and the spinner is
     * started before the status request, so the screen is never blank while waiting.
     */
    @Override public void onStart() {
        if (isViewAttached()) {

            // Clears any pending stacked notification for safehouses, because the user is now
            // looking at one.
            stackedNotificationsManager.remove(StackedNotificationsConstant.INSTANCE.getSAFEHOUSE());

            // Load initial Safehouse data immediately
            ViewModel viewModel = createSafehouseViewModel();
            getView().updateSafeHouseViewModel(viewModel);
            getView().showWaiting();

            // Fetch check in status
            fetchStatus();

            // On reconnect the status is fetched again. While offline an error is shown and the
            // button is disabled, which leaves no way to check in until a later status re-enables
            // it. The isViewAttached check is repeated because the callback can fire after the
            // view has gone. onDestroy unregisters this listener.
            NetworkChangesListener.INSTANCE.register(this, isOnline -> {
                if (isOnline) {
                    fetchStatus();
                } else {
                    if (isViewAttached()) {
                        getView().showError(null, SnatchApplication.getInstance().getString(R.string.could_not_check_status));
                        getView().disableCheckInButton();
                    }
                }
            });

            // Starts the viewing timer that onStop reads to log how long the screen was open.
            analytics.saveCurrentTimestamp();
        }
    }

    @Override public void onPause() {

    }

    @Override public void onResume() {
    }

    /**
     * Logs the view with its duration in seconds as a float. For example, saved at 10000 ms and
     * stopped at 22500 ms gives (22500 - 10000) / 1000F = "12.5".
     */
    @Override public void onStop() {
        HashMap<String, String> params = new HashMap<>();
        params.put(AnalyticsParameters.INSTANCE.getSHELTER_ID(), String.valueOf(mSafehouse.getId()));
        params.put(AnalyticsParameters.INSTANCE.getDURATION(), String.valueOf((System.currentTimeMillis() - analytics.getSavedTimestamp()) / 1000F));
        analytics.logEvent(AnalyticsEvents.INSTANCE.getVIEW_SHELTER(), params);
    }


    /**
     * Entries are added in a fixed order: phone, website host, then opening hours. Each is added
     * only when its source value is present and, for the last, only when routing has a context
     * attached.
     */
    private ViewModel createSafehouseViewModel() {
        Safehouse safehouse = mSafehouse;
        ViewModel vm = new ViewModel();
        vm.name = safehouse.getName();
        vm.address = safehouse.getAddress();

        // The radius is formatted through the metres string resource.
        vm.radius = mContext.getString(R.string.metres, safehouse.getRadius());
        vm.imageUrl = safehouse.getImage();

        vm.googlePlacesDataList = new ArrayList<>();

        if (!TextUtils.isEmpty(safehouse.getPhoneNumber())) {
            vm.googlePlacesDataList.add(new GooglePlacesData(safehouse.getPhoneNumber(), GooglePlacesDataType.Phone));
        }

        if (!TextUtils.isEmpty(safehouse.getWebsite())) {
            try {
                URL url = new URL(safehouse.getWebsite());
                vm.googlePlacesDataList.add(new GooglePlacesData(url.getHost(), GooglePlacesDataType.Website));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        // Add opening hours
        Safehouse.OpeningHours openingHours = safehouse.getOpeningHours();
        // Opening hours need a live context for formatting, so without an attached routing context
        // neither the hours entry nor the open-now text is produced.
        if (openingHours != null && openingHours.hasOpeningHours() && getRouting().isContextAttached()) {
            // The two blocks are wrapped separately, so a failure in formatting the full hours
            // still lets today's period be tried, and the reverse.
            try {
                vm.googlePlacesDataList.add(new GooglePlacesData(openingHours.toString(getRouting().getRelatedContext()), GooglePlacesDataType.OpeningHours));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Safehouse.Period todayPeriod = openingHours.getToday();
                if (todayPeriod != null && getRouting().isContextAttached()) {
                    // Builds the open label followed by today's range, as "<label> <open> -
                    // <close>". This is set only when getToday returns a period.
                    vm.openNowText = getRouting().getRelatedContext().getString(R.string.safehouse_open) + " " + todayPeriod.open.getReadableTime() + " - " + todayPeriod.close.getReadableTime();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return vm;
    }

    /**
     * CAN_CHECK_IN is the only status that enables the button. Every other status, including those
     * that fall to the default branch such as UNKNOWN, shows fixed text on a disabled button.
     */
    private StatusViewModel createStatusViewModel(SafehouseUserStatus safehouseUserStatus) {
        StatusViewModel statusViewModel = new StatusViewModel();
        switch (safehouseUserStatus.getUserStatus()) {
            case CHECKED_IN_HERE:
                statusViewModel.buttonText = mContext.getString(R.string.checked_in);
                statusViewModel.buttonEnabled = false;
                break;
            case CHECKED_IN_ELSEWHERE:
                statusViewModel.buttonText = mContext.getString(R.string.checked_in_elsewhere);
                statusViewModel.buttonEnabled = false;
                break;
            case CAN_CHECK_IN:
                // The safehouse duration is treated as seconds and converted to milliseconds. It
                // is cast to long before multiplying, so large durations do not overflow int
                // arithmetic.
                statusViewModel.buttonText = mContext.getString(R.string.check_in) + " " + getDurationText(((long) mSafehouse.getDuration()) * 1000);
                statusViewModel.buttonEnabled = true;
                break;
            case LIMIT_REACHED:
                statusViewModel.buttonText = mContext.getString(R.string.limit_reached);
                statusViewModel.buttonEnabled = false;
                break;
            case TOO_FAR:
                // Shows how much farther than the radius the user is, truncated to an int. For
                // example, a distance of 250.7 with a radius of 100 shows 150.
                int distanceRequired = (int) (getDistanceToSafehouse(mSafehouse) - mSafehouse.getRadius());
                statusViewModel.buttonText = mContext.getString(R.string.fs_too_far_away, distanceRequired);
                statusViewModel.buttonEnabled = false;
                break;
            default:
                statusViewModel.buttonText = mContext.getString(R.string.checked_in);
                statusViewModel.buttonEnabled = false;
        }

        return statusViewModel;
    }

    /**
     * Splits milliseconds into whole hours and the remaining whole minutes; seconds are dropped.
     * For example, 5400000 gives 1 hour and 30 minutes, so "1" + hours abbr + " 30" + minutes
     * abbr. 3600000 gives the hours part only, and 1800000 gives "30" + minutes abbr.
     */
    private String getDurationText(long duration) {
        String durationText;
        // duration is in milliseconds: 3600000 per hour, 60000 per minute
        int hours = (int) (duration / 3600000L);
        int mins = (int) ((duration - (hours * 3600000L)) / 60000L);
        if (hours > 0) {
            durationText = hours + mContext.getString(R.string.fs_hours_abbr);
            if (mins > 0) {
                durationText += " " + mins + mContext.getString(R.string.fs_minutes_abbr);
            }
        } else {
            durationText = mins + mContext.getString(R.string.fs_minutes_abbr);
        }

        return durationText;
    }

    @Override public void passInjections(SafehouseService safehouseService, UserService userService, StackedNotificationsManager stackedNotificationsManager, Scheduler jobScheduler, Scheduler uiScheduler, Analytics analytics) {
        // The services go to the interactor, which performs the requests. The presenter keeps only
        // the schedulers and helpers that it uses itself.
        getInteractor().passInjectionsToInteractor(safehouseService, userService);
        this.stackedNotificationsManager = stackedNotificationsManager;
        this.jobScheduler = jobScheduler;
        this.uiScheduler = uiScheduler;
        this.analytics = analytics;
    }

    /**
     * Ignored when no view is attached. The sound, spinner and analytics event all happen before
     * the request is sent.
     */
    @Override public void onCheckInAction() {
        if (isViewAttached()) {
            SnatchApplication.getInstance().getSfxManager().playSfxSafehouseCheckIn();

            getView().showWaiting();

            HashMap<String, String> params = new HashMap<>();
            params.put(AnalyticsParameters.INSTANCE.getSHELTER_ID(), String.valueOf(mSafehouse.getId()));
            analytics.logEvent(AnalyticsEvents.INSTANCE.getCHECK_IN(), params);

            checkIn();
        }
    }

    @Override public void onCloseAction() {
        SnatchApplication.getInstance().getSfxManager().playSfxXButton();

        getRouting().onCloseView();
    }

    @Override public void onTimesClicked() {
        try {
            // If the safehouse has no opening hours or no context is available, the exception is
            // logged and no dialog opens.
            String openingHours = mSafehouse.getOpeningHours().toString(getRouting().getRelatedContext());
            getRouting().displayOpeningHoursDialogFragment(mContext.getString(R.string.safehouse_opening_hours), openingHours);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        NetworkChangesListener.INSTANCE.unregister(this);
    }

    @Override
    public void callSafeHouse() {
        String phoneNumber = mSafehouse.getPhoneNumber();
        // Calling and opening the website are both skipped silently for empty values, matching the
        // view model, which lists these entries only when present.
        if (!TextUtils.isEmpty(phoneNumber)) {
            getRouting().callSafeHouse(phoneNumber);
        }
    }

    @Override public void showDirectionsOnMap() {
        getRouting().showDirectionsOnMap(mSafehouse.getLat(), mSafehouse.getLng());
    }

    @Override
    public void openWebsite() {
        String website = mSafehouse.getWebsite();
        if (!TextUtils.isEmpty(website)) {
            getRouting().openWebsite(website);
        }
    }

    @Override public void onOfferRedeemed(long offerId, Winning winning) {
        // Storing the same id again replaces the earlier winning.
        redeemedOffersMap.put((int) offerId, winning);
    }

    /**
     * Any list passed here, including an empty one, replaces the adapter, so the earlier list is
     * discarded.
     */
    private void didFetchDeals(List<SafehouseOffer> offerList) {
        // May be called after presenter has been destroyed
        if (isViewAttached()) {
            SafehouseProductsAdapter adapter = new SafehouseProductsAdapter(offerList, this);
            getView().updateDealsList(adapter);
        }
    }

    /**
     * Hides the spinner and applies the button state before anything else. Every status that
     * arrives triggers a new deals fetch and is forwarded to routing. The campaign hook fires only
     * for CHECKED_IN_HERE, which covers both a fetched status and a successful check-in.
     */
    private void didFetchStatus(SafehouseUserStatus safehouseUserStatus) {
        // May be called after presenter has been destroyed
        if (isViewAttached()) {
            getView().hideWaiting();

            StatusViewModel statusViewModel = createStatusViewModel(safehouseUserStatus);
            getView().updateStatusViewModel(statusViewModel);

            fetchDeals();

            getRouting().updateSafeHouseCheckInStatus(safehouseUserStatus);

            if (safehouseUserStatus.getUserStatus() == UserStatus.CHECKED_IN_HERE) {
                HelpshiftCampaigns.INSTANCE.onSafehouseCheckIn();
            }

        }
    }

    /**
     * Deal failures are neither shown nor stop the screen. The existing deals list, if any, stays
     * as it was.
     */
    private void didFailFetchDeals(String title, String message) {
        // May be called after presenter has been destroyed
        if (isViewAttached()) {
        }
    }

    /**
     * The title may be null, and processErrorDuringCheckIn passes null when it shows the server's
     * own message.
     */
    private void didFailCheckIn(String title, String message) {
        // May be called after presenter has been destroyed
        if (isViewAttached()) {
            getView().hideWaiting();

            getView().showError(title, message);
        }
    }

    private void didFailFetchStatus(String title, String message) {
        // May be called after presenter has been destroyed
        if (isViewAttached()) {
            getView().hideWaiting();

            getView().showError(title, message);
        }
    }

    /**
     * Returns -1 when the distance cannot be computed: no safehouse, id 0, no routing context, or
     * a missing user latitude or longitude. Otherwise it uses MapUtils.distanceTo between the
     * safehouse and the user position from routing.
     */
    private double getDistanceToSafehouse(Safehouse safehouse) {
        double distanceTo = -1;
        if (safehouse != null && safehouse.getId() != 0) {

            if (getRouting().getRelatedContext() != null) {
                Double latitude = getRouting().getUserLatitude();
                Double longitude = getRouting().getUserLongitude();
                if (latitude != null && longitude != null)
                    distanceTo = MapUtils.distanceTo(safehouse.getLat(), safehouse.getLng(), latitude, longitude);
            }

        }

        return distanceTo;
    }

    @Override
    public void onProductClicked(Redeemable redeemable) {
        // A product with a recorded Winning reopens that winning. Any other product is passed with
        // the fragment so routing can start the redemption flow from it.
        if (redeemable != null && isViewAttached()) {
            Winning winning = redeemedOffersMap.get((int) redeemable.getId());
            if (winning != null) {
                getRouting().presentWinningView(winning);
            } else {
                getRouting().presentWinningView(redeemable, getView().getFragment());
            }
        }
    }

    /**
     * Nothing is sent for a missing safehouse or id 0, and in that case the spinner shown by
     * onCheckInAction is not hidden here. When a last known location exists, it is uploaded first
     * and the check-in runs only after that upload completes.
     */
    private void checkIn() {
        if (mSafehouse != null && mSafehouse.getId() != 0) {

            Location location = SnatchApplication.getInstance().getLocationServiceManager().getLastKnownLocation();

            if (location != null) {
                addSubscription(getInteractor().putLocation(new LocationDataDto(location.getLatitude(), location.getLongitude(), location.getAccuracy()))
                        .subscribeOn(jobScheduler)
                        .andThen(getInteractor().checkIn(mSafehouse))
                        .throttleFirst(800, TimeUnit.MILLISECONDS)
                        .retryWhen(errors -> {
                            Observable<Integer> integerObservable = Observable.range(1, 2);
                            Observable<Observable<Long>> map = errors.zipWith(integerObservable, (throwable, attempts) -> {
                                if (attempts < 2 && throwable instanceof HttpException && ((HttpException) throwable).code() != 400) {
                                    long backoffTime = (long) Math.pow(4, attempts);
                                    return Observable.timer(backoffTime, TimeUnit.SECONDS);
                                }
                                return Observable.error(throwable);
                            });
                            return Observable.merge(map);
                        })
                        .map(checkInResponseResponseGenericSingleData -> {
                            SafehouseUserStatus safehouseUserStatus = null;
                            // A response is treated as a check-in only when its status flag is
                            // true. The stored status is then CHECKED_IN_HERE, using the current
                            // distance.
                            if (checkInResponseResponseGenericSingleData != null && checkInResponseResponseGenericSingleData.status) {
                                mSafehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.CHECKED_IN_HERE, getDistanceToSafehouse(mSafehouse));
                                safehouseUserStatus = mSafehouseUserStatus;
                            }
                            return safehouseUserStatus;
                        })
                        .observeOn(uiScheduler)
                        .subscribe(safehouseUserStatus -> {
                            if (safehouseUserStatus != null) {
                                didFetchStatus(safehouseUserStatus);
                            }
                        }, throwable -> {
                            Timber.e(throwable);

                            mSafehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.UNKNOWN, getDistanceToSafehouse(mSafehouse));

                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException exception = (HttpException) throwable;
                                    ResponseBody body = exception.response().errorBody();
                                    // Parsing the error body can throw. In that case the exception
                                    // is logged and the generic check-in error is shown.
                                    ResponseError error = Utils.extractResponseError(body);
                                    String message = error.error.message;

                                    didFailCheckIn(null, message);
                                    if (error.error.code == ServerError.Code.CHECK_IN_LIMIT_REACHED.getCode()) {
                                        mSafehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.LIMIT_REACHED, getDistanceToSafehouse(mSafehouse));
                                        didFetchStatus(mSafehouseUserStatus);
                                    }

                                } catch (Exception e) {
                                    Timber.e(e.getLocalizedMessage());
                                    didFailCheckIn(
                                            SnatchApplication.getInstance().getString(R.string.could_not_check_in)
                                            , SnatchApplication.getInstance().getString(R.string.check_in_try_again));
                                }
                            } else {
                                didFailCheckIn(
                                        SnatchApplication.getInstance().getString(R.string.could_not_check_in)
                                        , SnatchApplication.getInstance().getString(R.string.check_in_try_again));
                            }

                        }));
            } else {
                // Without a known location, only the check-in request is sent, with the same
                // throttle, retry and result mapping as the branch above.
                addSubscription(getInteractor().checkIn(mSafehouse)
                        .throttleFirst(800, TimeUnit.MILLISECONDS)
                        .retryWhen(errors -> {
                            Observable<Integer> integerObservable = Observable.range(1, 2);
                            Observable<Observable<Long>> map = errors.zipWith(integerObservable, (throwable, attempts) -> {
                                if (attempts < 2 && throwable instanceof HttpException && ((HttpException) throwable).code() != 400) {
                                    long backoffTime = (long) Math.pow(4, attempts);
                                    return Observable.timer(backoffTime, TimeUnit.SECONDS);
                                }
                                return Observable.error(throwable);
                            });
                            return Observable.merge(map);
                        })
                        .map(checkInResponseResponseGenericSingleData -> {
                            SafehouseUserStatus safehouseUserStatus = null;
                            if (checkInResponseResponseGenericSingleData != null && checkInResponseResponseGenericSingleData.status) {
                                mSafehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.CHECKED_IN_HERE, getDistanceToSafehouse(mSafehouse));
                                safehouseUserStatus = mSafehouseUserStatus;
                            }
                            return safehouseUserStatus;
                        })
                        .observeOn(uiScheduler)
                        .subscribe(safehouseUserStatus -> {
                            if (safehouseUserStatus != null) {
                                didFetchStatus(safehouseUserStatus);
                            }
                        }, throwable -> {
                            processErrorDuringCheckIn(throwable);

                        }));
            }
        }

    }

    /**
     * The status is first reset to UNKNOWN so that a failed check-in never leaves an earlier
     * status stored. An HTTP error's body is parsed for the server message, which is shown without
     * a title. A body that cannot be parsed, or any non-HTTP error, shows the generic check-in
     * texts.
     */
    private void processErrorDuringCheckIn(Throwable throwable) {
        Timber.e(throwable);

        mSafehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.UNKNOWN, getDistanceToSafehouse(mSafehouse));

        if (throwable instanceof HttpException) {
            try {
                HttpException exception = (HttpException) throwable;
                ResponseBody body = exception.response().errorBody();
                ResponseError error = Utils.extractResponseError(body);
                String message = error.error.message;

                didFailCheckIn(null, message);
                // For the limit code, the error message is shown and the button is then moved to
                // LIMIT_REACHED through didFetchStatus. That call also hides the spinner again,
                // refreshes deals and informs routing.
                if (error.error.code == ServerError.Code.CHECK_IN_LIMIT_REACHED.getCode()) {
                    mSafehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.LIMIT_REACHED, getDistanceToSafehouse(mSafehouse));
                    didFetchStatus(mSafehouseUserStatus);
                }

            } catch (Exception e) {
                Timber.e(e.getLocalizedMessage());
                didFailCheckIn(
                        SnatchApplication.getInstance().getString(R.string.could_not_check_in)
                        , SnatchApplication.getInstance().getString(R.string.check_in_try_again));
            }
        } else {
            didFailCheckIn(
                    SnatchApplication.getInstance().getString(R.string.could_not_check_in)
                    , SnatchApplication.getInstance().getString(R.string.check_in_try_again));
        }

    }


    /**
     * If deals are disabled in config, or there is no usable safehouse, an empty list is shown
     * instead of making a request. This keeps the list area consistent with the current status.
     */
    private void fetchDeals() {
        boolean allowDeals = SnatchApplication.getInstance().getConfigManager().isSafehouseDealsEnabled();
        if (!allowDeals || mSafehouse == null || mSafehouse.getId() == 0) {
            didFetchDeals(new ArrayList<>());
        } else {

            addSubscription(getInteractor().fetchDeals(mSafehouse)
                    .subscribeOn(jobScheduler)
                    .retryWhen(errors -> {
                        Observable<Integer> integerObservable = Observable.range(1, 2);
                        Observable<Observable<Long>> map = errors.zipWith(integerObservable, (throwable, attempts) -> {
                            if (attempts < 2 && throwable instanceof HttpException && ((HttpException) throwable).code() != 400) {
                                long delay = (long) Math.pow(4, attempts);
                                return Observable.timer(delay, TimeUnit.SECONDS);
                            }
                            return Observable.error(throwable);
                        });
                        return Observable.merge(map);
                    })
                    .observeOn(uiScheduler)
                    .subscribe(responseSafehouseOffers -> {
                        // Only a non-empty result replaces the list. An empty or null data field
                        // leaves whatever list was shown before.
                        if (responseSafehouseOffers.data != null && !responseSafehouseOffers.data.isEmpty()) {
                            didFetchDeals(responseSafehouseOffers.data);
                        }
                    }, throwable -> {
                        Timber.e(throwable);

                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                ResponseBody body = exception.response().errorBody();
                                ResponseError error = Utils.extractResponseError(body);
                                String message = error.error.message;

                                didFailFetchDeals(null, message);
                            } catch (Exception e) {
                                Timber.e(e);
                                didFailFetchDeals(null, SnatchApplication.getInstance().getString(R.string.no_deals));
                            }
                        } else {
                            didFailFetchDeals(null, SnatchApplication.getInstance().getString(R.string.no_deals));
                        }
                    }));
        }
    }

    /**
     * Skipped for a missing safehouse or id 0. In that case the spinner started by onStart stays
     * visible. The request takes no safehouse, because the server reports the user's current
     * check-in wherever it is.
     */
    private void fetchStatus() {
        if (mSafehouse != null && mSafehouse.getId() != 0) {
            addSubscription(getInteractor().fetchStatus()
                    .subscribeOn(jobScheduler)
                    .retryWhen(errors -> {
                        Observable<Integer> integerObservable = Observable.range(1, 2);
                        Observable<Observable<Long>> map = errors.zipWith(integerObservable, (throwable, attempts) -> {
                            if (attempts < 2 && throwable instanceof HttpException && ((HttpException) throwable).code() != 400) {
                                long delay = (long) Math.pow(4, attempts);
                                return Observable.timer(delay, TimeUnit.SECONDS);
                            }
                            return Observable.error(throwable);
                        });
                        return Observable.merge(map);
                    })
                    .map(responseSafehouseStatus -> {
                        // A null response keeps the previously stored status rather than deriving
                        // a new one.
                        if (responseSafehouseStatus != null) {
                            mSafehouseUserStatus = getStatusFromResponse(responseSafehouseStatus);
                        }
                        return mSafehouseUserStatus;
                    })
                    .observeOn(uiScheduler)
                    .subscribe(safehouseUserStatus -> {
                                if (safehouseUserStatus != null) {
                                    didFetchStatus(safehouseUserStatus);
                                }
                            },
                            throwable -> {
                                Timber.e(throwable);

                                // On failure, the status is reset to UNKNOWN. The message from the
                                // server is shown when it can be parsed. When parsing fails, the
                                // error is logged and the generic status error is shown.
                                mSafehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.UNKNOWN, getDistanceToSafehouse(mSafehouse));

                                if (throwable instanceof HttpException) {
                                    try {
                                        HttpException exception = (HttpException) throwable;
                                        ResponseBody body = exception.response().errorBody();
                                        ResponseError error = Utils.extractResponseError(body);
                                        String message = error.error.message;

                                        didFailFetchStatus(null, message);
                                    } catch (Exception e) {
                                        Timber.e(e);
                                        didFailFetchStatus(null, SnatchApplication.getInstance().getString(R.string.could_not_check_status));
                                    }
                                } else {
                                    didFailFetchStatus(null, SnatchApplication.getInstance().getString(R.string.could_not_check_status));
                                }
                            }));
        }
    }

    /**
     * Assumes mSafehouse is non-null. A true status flag means the user is already checked in
     * somewhere, and the shelter id tells whether it is this safehouse. A false flag means not
     * checked in, and the choice between CAN_CHECK_IN and TOO_FAR depends on distance.
     */
    private SafehouseUserStatus getStatusFromResponse(ResponseGenericSingleData<ResponseSafehouseStatus> responseSafehouseStatus) {

        double distanceToSafehouse = getDistanceToSafehouse(mSafehouse);

        final SafehouseUserStatus safehouseUserStatus;

        if (responseSafehouseStatus.status) {
            // When the ids differ, a minimal Safehouse is built from the shelter fields in the
            // response, with the other fields left null. The distance stored with it is still the
            // distance to this screen's safehouse.
            if (mSafehouse.getId() != responseSafehouseStatus.data.shelter.id) {
                Safehouse safehouse = new Safehouse(
                        responseSafehouseStatus.data.shelter.id
                        , responseSafehouseStatus.data.shelter.name
                        , responseSafehouseStatus.data.shelter.address
                        , null
                        , responseSafehouseStatus.data.shelter.lat
                        , responseSafehouseStatus.data.shelter.lng
                        , responseSafehouseStatus.data.shelter.radius
                        , responseSafehouseStatus.data.shelter.duration
                        , null
                        , null
                        , null
                );

                safehouseUserStatus = new SafehouseUserStatus(safehouse, UserStatus.CHECKED_IN_ELSEWHERE, distanceToSafehouse);
            } else {
                safehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.CHECKED_IN_HERE, distanceToSafehouse);
            }
        } else {
            // The comparison is strict. With a radius of 100, a distance of 40 gives CAN_CHECK_IN
            // and a distance of exactly 100 gives TOO_FAR. An unknown position gives -1, which
            // falls below any positive radius.
            if (distanceToSafehouse < mSafehouse.getRadius()) {
                safehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.CAN_CHECK_IN, distanceToSafehouse);
            } else {
                safehouseUserStatus = new SafehouseUserStatus(mSafehouse, UserStatus.TOO_FAR, distanceToSafehouse);
            }

        }

        return safehouseUserStatus;
    }
}
