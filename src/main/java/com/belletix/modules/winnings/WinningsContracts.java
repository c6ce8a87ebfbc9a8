/*
 * Declares the four roles of the winnings screen and the calls between them. The view shows
 * offers, available winnings and redeemed winnings; the presenter receives user events and
 * dependencies. The routing handles navigation and notification dismissal on the main activity,
 * and the interactor supplies paged winnings as Singles and offers through subjects. Dependencies
 * reach the interactor and routing through the presenter's passInjection.
 */
package com.belletix.modules.winnings;

import android.support.v4.app.Fragment;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.winnings.entity.Offer;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.services.WinningsService;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.viper.common.contracts.ViperPresenterViewInterface;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public interface WinningsContracts {

	// View (Activity/Fragment)
	interface ViewInterface extends MvpView {
		void showWaiting();

		/**
		 * Takes all three lists together for a full redraw; the update methods below each replace
		 * a single list.
		 */
		void showData(List<Redeemable> offers, List<Redeemable> availableWinnings, List<Redeemable> redeemedWinnings);

		void showError(String title, String message);

		void updateAvailableWinnings(List<Redeemable> availableWinnings);

		void updateRedeemedWinnings(List<Redeemable> redeemedWinnings);

		void hideWaiting();

		void updateHoldersVisibilities();

		void updateOffers(List<Redeemable> offers);

		/**
		 * Gives the routing a fragment from which to present the detail and redemption screens.
		 */
		Fragment getFragment();
	}

	// Presenter
	interface PresenterViewInterface extends MvpPresenter<ViewInterface>, ViperPresenterViewInterface {

		void passInjection(WinningsService winningsService, Scheduler jobScheduler, Scheduler uiScheduler, Analytics analytics, FragmentManagerUtils fragmentManagerUtils);

		void onCloseAction();

		void onPullToRefresh();

		void onReachedEndOfAvailableWinnings();

		void onReachedEndOfRedeemedWinnings();

		void onWinningClicked(Redeemable redeemable);

		void onWinningRedeemed(Redeemable redeemable);

		void onOfferClicked(Redeemable redeemable);

		/**
		 * The id selects the offer to remove from the offer list, and the redeemable is the entry
		 * added to redeemed winnings.
		 */
		void onOfferRedeemed(Redeemable redeemable, long id);

		void onBackPressed();
	}

	// Routing
	interface PresenterRoutingInterface extends ViperRxRouting<MainActivity> {
		/**
		 * Both closing paths receive the current available winnings list, which is null until a
		 * load has succeeded.
		 */
		void onCloseView(ArrayList<Redeemable> existingWinnings);

		void presentWinningDetailView(Redeemable redeemable, Fragment fragment);

		void dismissWinningsStackedNotification();

		void dismissOffersStackedNotification();

		void onBackPressed(ArrayList<Redeemable> existingWinnings);

		void showRedeemOfferFragment(Redeemable offer, Fragment fragment);

		void passInjection(FragmentManagerUtils fragmentManagerUtils);
	}

	// Interactor
	interface InteractorInterface extends ViperRxInteractor {
		void passInjection(WinningsService winningsService);

		/**
		 * Page numbers start at 1: the presenter first asks for page 1, then for the page after
		 * the last one it loaded.
		 */
		Single<ResponseGenericArrayData<Winning>> fetchAvailableWinnings(int page);

		Single<ResponseGenericArrayData<Winning>> fetchUsedWinnings(int page);

		/**
		 * Offers are read by subscribing to this subject rather than taken from a return value;
		 * refreshOffers itself returns nothing.
		 */
		PublishSubject<List<Offer>> getOffersSubject();

		PublishSubject<Throwable> getOffersErrorSubject();

		void refreshOffers();
	}


}
