/*
 * Declares the view, presenter, router and interactor roles of a safehouse screen, plus the plain
 * data objects passed between them. The interactor turns a safehouse into Rx streams of status,
 * deals and check-in results, and a Completable for the location upload. The presenter fills
 * ViewModel and StatusViewModel objects for the view. It hands calls, web links, opening hours,
 * map directions and winning screens to the router. Services and schedulers reach the presenter
 * and interactor through passInjections methods rather than constructors.
 */
package com.belletix.modules.safehouse;

import android.support.v4.app.Fragment;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.Safehouse;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.safehouse.entity.SafehouseOffer;
import com.belletix.modules.safehouse.view.SafehouseProductsAdapter;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.services.SafehouseService;
import com.belletix.services.user.UserService;
import com.belletix.services.user.model.LocationDataDto;
import com.belletix.statistic.Analytics;
import com.belletix.viper.common.contracts.ViperPresenterViewInterface;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

public interface SafehouseContracts {


    //========================================================MVP+VIPER INTERACTOR INTERFACE START======================================================//
    interface InteractorInterface extends ViperRxInteractor {

        /**
         * Supplies the services that the other interactor methods delegate to, so it must come
         * before them.
         */
        void passInjectionsToInteractor(SafehouseService safehouseService, UserService userService);

        Observable<ResponseGenericSingleData<ResponseSafehouseStatus>> fetchStatus();

        Observable<ResponseGenericArrayData<SafehouseOffer>> fetchDeals(Safehouse safehouse);

        Observable<ResponseGenericSingleData<ResponseStatus>> checkIn(Safehouse safehouse);

        /**
         * A Completable signals only completion or an error and carries no value.
         */
        Completable putLocation(LocationDataDto locationDataDto);
    }
    //========================================================MVP+VIPER INTERACTOR INTERFACE END========================================================//

    //========================================================MVP+VIPER MODEL DATA OBJECTS START========================================================//

    class StatusViewModel {
        /**
         * Text and enabled state for a single button, passed to the view whole through
         * updateStatusViewModel.
         */
        public String buttonText;
        public boolean buttonEnabled;
    }

    /**
     * The user's check-in state for a safehouse, carried inside SafehouseUserStatus and handed to
     * the router's updateSafeHouseCheckInStatus.
     */
    enum UserStatus {
        UNKNOWN, CHECKED_IN_HERE, CHECKED_IN_ELSEWHERE,
        TOO_FAR, CAN_CHECK_IN, LIMIT_REACHED
    }

    /**
     * Immutable: its three fields are set only in the constructor and exposed only through
     * getters, so any change needs a new instance.
     */
    class SafehouseUserStatus {
        private Safehouse mPreviousSafehouse;
        private UserStatus mStatus;
        private double mDistance;

        public SafehouseUserStatus(Safehouse previousSafehouse, UserStatus status, double distance) {
            this.mPreviousSafehouse = previousSafehouse;
            this.mStatus = status;
            this.mDistance = distance;
        }

        public UserStatus getUserStatus() {
            return mStatus;
        }

        public Safehouse getPreviousSafehouse() {
            return mPreviousSafehouse;
        }

        public double getDistanceToSafehouse() {
            return mDistance;
        }
    }


    /**
     * Display data for one safehouse, sent whole through updateSafeHouseViewModel; openNowText
     * starts as null, the same default the other reference fields get.
     */
    class ViewModel {
        public String name;
        public String radius;
        public String address;
        public String openNowText = null;
        /**
         * Each entry tags a string with how it is to be used: as a phone number, a website or
         * opening hours.
         */
        public List<GooglePlacesData> googlePlacesDataList;
        public String imageUrl;
    }

    class GooglePlacesData {
        public String value;
        public GooglePlacesDataType type;

        public GooglePlacesData(String value, GooglePlacesDataType type) {
            this.value = value;
            this.type = type;
        }
    }

    enum GooglePlacesDataType {
        Phone,
        Website,
        OpeningHours
    }

    //========================================================MVP+VIPER MODEL DATA OBJECTS END==========================================================//

    //========================================================MVP+VIPER ROUTER INTERFACE START==========================================================//
    interface PresenterRoutingInterface extends ViperRxRouting<MainActivity> {

        void onCloseView();

        /**
         * The router takes the number as an argument while the presenter's callSafeHouse takes
         * none, so the presenter supplies it.
         */
        void callSafeHouse(String number);

        void openWebsite(String website);

        void displayOpeningHoursDialogFragment(String safehouseName, String googlePlacesAPIOpeningHours);

        /**
         * Returns a boxed Double rather than a double, so a null result is possible and callers
         * must check it before unboxing.
         */
        Double getUserLatitude();

        Double getUserLongitude();

        void showDirectionsOnMap(final double safehouseLatitude, final double safehouseLongitude);

        void updateSafeHouseCheckInStatus(SafehouseUserStatus safehouseUserStatus);

        /**
         * Two overloads: one takes a Winning, the other a Redeemable together with the fragment to
         * present from.
         */
        void presentWinningView(Winning winning);

        void presentWinningView(Redeemable redeemable, Fragment parentFragment);

    }
    //========================================================MVP+VIPER ROUTER INTERFACE END============================================================//

    //========================================================MVP+VIPER VIEW INTERFACE START============================================================//
    interface ViewInterface extends MvpView {

        /**
         * Returns a Fragment of the kind the second presentWinningView overload takes as its
         * parent.
         */
        Fragment getFragment();

        void updateSafeHouseViewModel(ViewModel viewModel);

        void updateStatusViewModel(StatusViewModel statusViewModel);

        void updateDealsList(SafehouseProductsAdapter adapter);

        void showError(String title, String message);

        void showWaiting();

        void hideWaiting();

        void disableCheckInButton();

    }
    //========================================================MVP+VIPER VIEW INTERFACE END==============================================================//

    //========================================================MVP+VIPER PRESENTER INTERFACE START=======================================================//
    interface PresenterViewInterface extends MvpPresenter<ViewInterface>, ViperPresenterViewInterface {

        void onCloseAction();

        void onCheckInAction();

        /**
         * Receives the offer's id together with the Winning obtained for it.
         */
        void onOfferRedeemed(long offerId, Winning winning);

        void callSafeHouse();

        void openWebsite();

        void onTimesClicked();

        void showDirectionsOnMap();

        /**
         * Separate schedulers for background work and the main thread let Rx chains use
         * subscribeOn(io) and observeOn(mainThread).
         */
        void passInjections(SafehouseService safehouseService, UserService userService,
                            StackedNotificationsManager stackedNotificationsManager,
                            Scheduler io, Scheduler mainThread, Analytics analytics);

        void onDestroy();

    }
    //========================================================MVP+VIPER PRESENTER INTERFACE END=======================================================//
}
