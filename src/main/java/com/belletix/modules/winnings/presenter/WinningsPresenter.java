/*
 * Drives the winnings screen. It loads the first page of available and redeemed winnings together,
 * with a retry, loads further pages on demand, and keeps the offers pushed through the
 * interactor's subject. Three caches hold the lists and are shared by the load, paging, redeem and
 * reset paths. showData runs once both winnings caches and the offers cache are filled, from
 * whichever of the two paths finishes last. passInjection must run before any load because it
 * supplies the schedulers.
 */
package com.belletix.modules.winnings.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.util.Utils;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.data.model.redeemable.RedemptionType;
import com.belletix.modules.winnings.WinningsContracts;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.modules.winnings.interactor.WinningsInteractor;
import com.belletix.modules.winnings.router.WinningsRouter;
import com.belletix.services.WinningsService;
import com.belletix.statistic.Analytics;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;
import com.belletix.utils.FragmentManagerUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import timber.log.Timber;

public class WinningsPresenter extends BaseRxPresenter<WinningsContracts.ViewInterface, WinningsContracts.InteractorInterface, WinningsContracts.PresenterRoutingInterface> implements WinningsContracts.PresenterViewInterface {

	/**
	 * Each list has a loading flag that blocks overlapping page requests, a has-next flag from the
	 * last response, and the number of the last loaded page, where 0 means nothing has been
	 * loaded.
	 */
	private boolean isLoadingAvailableWinnings = false;
	private boolean hasNextAvailableWinningsPage = true;
	private int currentAvailableWinningsPage = 0;

	private boolean isLoadingRedeemedWinnings = false;
	private boolean hasNextRedeemedWinningsPage = true;
	private int currentRedeemedWinningsPage = 0;

	private Scheduler jobScheduler;
	private Scheduler uiScheduler;

	/**
	 * Null until the first successful load, and set back to null by reset.
	 */
	private ArrayList<Redeemable> availableWinningsCache;
	private ArrayList<Redeemable> redeemedWinningsCache;
	private ArrayList<Redeemable> offersCache;

	private Analytics analytics;

	public WinningsPresenter(Bundle bundle) {
		super(bundle);
	}

	@Override
	public void passInjection(WinningsService winningsService, Scheduler jobScheduler, Scheduler uiScheduler, Analytics analytics, FragmentManagerUtils fragmentManagerUtils) {
		getInteractor().passInjection(winningsService);
		getRouting().passInjection(fragmentManagerUtils);
		this.jobScheduler = jobScheduler;
		this.uiScheduler = uiScheduler;
		this.analytics = analytics;
	}

	@Override
	public void onCloseAction() {
		SnatchApplication.getInstance().getSfxManager().playSfxXButton();
		// Passes the cache object itself, which is null if no load has succeeded.
		getRouting().onCloseView(availableWinningsCache);
	}

	// Call to initialize/refresh all data from the ground up
	@Override
	public void onPullToRefresh() {
		// Clears every cache first, so showData waits for fresh offers and winnings instead of
		// mixing in the old ones.
		this.reset();

		if(isViewAttached()) {
			getView().showWaiting();
		}

		getInteractor().refreshOffers();
		this.getAllData();
	}

	@Override
	public void onBackPressed() {
		getRouting().onBackPressed(availableWinningsCache);
	}

	/**
	 * Loads page 1 of both winnings lists in one zipped request so they arrive together. Both
	 * loading flags are set first, so end-of-list paging cannot start a parallel request in the
	 * meantime.
	 */
	private void getAllData() {
		getInteractor().refreshOffers();
		isLoadingRedeemedWinnings = true;
		isLoadingAvailableWinnings = true;

		this.addSubscription(
				Single.zip(
						getInteractor().fetchAvailableWinnings(1),
						getInteractor().fetchUsedWinnings(1),
						(available, redeemed) -> new AvailableAndRedeemedWinnings(available, redeemed)
				).subscribeOn(jobScheduler).observeOn(uiScheduler)
						.toObservable()
						.retryWhen(errors -> {
							// Errors are paired with indices 1 and 2. On the first error (i=1), an
							// HttpException whose code is not 400 retries after 4^1 = 4 seconds.
							// On the second error (i=2), i < maxRetries is false, so the error is
							// re-emitted and at most one retry happens. A non-HTTP error or a 400
							// fails at once.
							final int maxRetries = 2;
							Observable<Observable<Long>> zipWith = errors.zipWith(Observable.range(1, maxRetries), (n, i) -> {
								if (i < maxRetries && n instanceof HttpException && ((HttpException) n).code() != 400) {
									return Observable.timer((long) (Math.pow(4, i)), TimeUnit.SECONDS);
								} else {
									return Observable.<Long>error(n);
								}
							});
							// merge flattens the inner timers and errors: a timer's tick
							// resubscribes to the source, and an error ends the stream with that
							// error.
							return Observable.merge(zipWith);
						})
						.singleOrError()
				.subscribe(
						lists -> {
							// New lists replace the caches, so any pages loaded earlier are
							// dropped in favour of page 1.
							availableWinningsCache = new ArrayList<>();
							availableWinningsCache.addAll(lists.availableResponse.data);
							redeemedWinningsCache = new ArrayList<>();
							redeemedWinningsCache.addAll(lists.redeemedResponse.data);

							isLoadingRedeemedWinnings = false;
							isLoadingAvailableWinnings = false;
							currentRedeemedWinningsPage = 1;
							currentAvailableWinningsPage = 1;

							hasNextAvailableWinningsPage = lists.availableResponse.pagination.has_next;
							hasNextRedeemedWinningsPage = lists.redeemedResponse.pagination.has_next;

							// If offers have not arrived yet, onReceivedOffers shows the data when
							// they do.
							if(offersCache != null && isViewAttached()) {
								getView().showData(offersCache, availableWinningsCache, redeemedWinningsCache);
							}
						},
						throwable -> {
							isLoadingRedeemedWinnings = false;
							isLoadingAvailableWinnings = false;
							// Resetting the counters to 0 makes the next end-of-list call ask for
							// page 1.
							currentRedeemedWinningsPage = 0;
							currentAvailableWinningsPage = 0;
							onError(throwable);
						}
				));
	}

	/**
	 * Pairs the two first-page responses so the zip can emit them as one value.
	 */
	private class AvailableAndRedeemedWinnings {
		ResponseGenericArrayData<Winning> availableResponse;
		ResponseGenericArrayData<Winning> redeemedResponse;

		public AvailableAndRedeemedWinnings(ResponseGenericArrayData<Winning> availableResponse, ResponseGenericArrayData<Winning> redeemedResponse) {
			this.availableResponse = availableResponse;
			this.redeemedResponse = redeemedResponse;
		}
	}


	@Override
	public void onReachedEndOfAvailableWinnings() {
		// Ignored while a request for this list is in flight or after the last page reported no
		// next page. For example, once page 2 has loaded with has_next true, this asks for page 3.
		if (!isLoadingAvailableWinnings && hasNextAvailableWinningsPage) {
			isLoadingAvailableWinnings = true;
			this.addSubscription(
					getInteractor().fetchAvailableWinnings(currentAvailableWinningsPage + 1)
							.subscribeOn(jobScheduler).observeOn(uiScheduler)
							.subscribe(
									response -> {
										hasNextAvailableWinningsPage = response.pagination.has_next;
										// Starts a new list if the first load has not succeeded
										// yet, since the cache is still null then.
										if (availableWinningsCache == null) {
											availableWinningsCache = new ArrayList<>();
										}
										availableWinningsCache.addAll(response.data);
										// The counter only advances on success, so a page that
										// failed is requested again on the next call.
										currentAvailableWinningsPage++;

										if(isViewAttached()) {
											getView().updateAvailableWinnings(availableWinningsCache);
										}

										isLoadingAvailableWinnings = false;
									}, throwable -> {
										isLoadingAvailableWinnings = false;
										onError(throwable);
									}
							));
		}
	}

	@Override
	public void onReachedEndOfRedeemedWinnings() {
		// Mirrors the available-winnings paging with the redeemed list and its own flags, so the
		// two lists page independently.
		if (!isLoadingRedeemedWinnings && hasNextRedeemedWinningsPage) {
			isLoadingRedeemedWinnings = true;
			this.addSubscription(
					getInteractor().fetchUsedWinnings(currentRedeemedWinningsPage + 1)
							.subscribeOn(jobScheduler).observeOn(uiScheduler)
							.subscribe(
									response -> {
										hasNextRedeemedWinningsPage = response.pagination.has_next;
										if (redeemedWinningsCache == null) {
											redeemedWinningsCache = new ArrayList<>();
										}
										redeemedWinningsCache.addAll(response.data);
										currentRedeemedWinningsPage++;

										if(isViewAttached()) {
											getView().updateRedeemedWinnings(redeemedWinningsCache);
										}

										isLoadingRedeemedWinnings = false;
									}, throwable -> {
										isLoadingRedeemedWinnings = false;;
										onError(throwable);
									}
							));
		}
	}

	/**
	 * For HTTP errors, shows the message parsed from the error body. Any failure while reading it,
	 * and any non-HTTP error, falls back to the generic winnings message; the title is always
	 * null.
	 */
	private void onError(Throwable throwable) {
		throwable.printStackTrace();
		if(throwable instanceof HttpException) {
			try {
				HttpException exception = (HttpException) throwable;

				ResponseBody responseBody = exception.response().errorBody();
				// If the error body cannot be parsed, the error is logged and the generic message
				// is shown.
				onError(null, Utils.extractResponseError(responseBody).error.message);
			} catch (Exception e) {
				Timber.e(e);
				onError(null, SnatchApplication.getInstance().getString(R.string.could_not_find_winnings));
			}
		} else {
			onError(null, SnatchApplication.getInstance().getString(R.string.could_not_find_winnings));
		}
	}

	/**
	 * Subscribes to the interactor's offer stream and its error stream. Offer errors go through
	 * the same handler as winnings errors.
	 */
	private void subscribeToOffers() {
		this.addSubscription(
				getInteractor().getOffersSubject()
						.observeOn(uiScheduler)
						.subscribe(
								redeemables -> {
									if(offersCache == null) {
										offersCache = new ArrayList<>();
									} else {
										// Clears and refills the list in place, keeping the same
										// list object that was earlier passed to the view.
										offersCache.clear();
									}

									offersCache.addAll(redeemables);

									onReceivedOffers();
								}
						)
		);

		this.addSubscription(
				getInteractor().getOffersErrorSubject()
						.observeOn(uiScheduler)
						.subscribe(
								this::onError
						)
		);
	}

	private void onReceivedOffers() {
		// Waits until both winnings lists exist; otherwise the success path of getAllData shows
		// the data later.
		if(availableWinningsCache != null && redeemedWinningsCache != null) {
			if (isViewAttached()) {
				getView().showData(offersCache, availableWinningsCache, redeemedWinningsCache);
			}
		}
	}

	/**
	 * Clears the caches and page counters but leaves the has-next flags as they are; getAllData
	 * sets them again on success.
	 */
	private void reset() {
		isLoadingAvailableWinnings = false;
		isLoadingRedeemedWinnings = false;
		currentAvailableWinningsPage = 0;
		currentRedeemedWinningsPage = 0;

		if(availableWinningsCache != null) {
			availableWinningsCache.clear();
			availableWinningsCache = null;
		}

		if(redeemedWinningsCache != null) {
			redeemedWinningsCache.clear();
			redeemedWinningsCache = null;
		}

		if(offersCache != null) {
			offersCache.clear();
			offersCache = null;
		}
	}

	private void onError(String title, String message) {
		// Does nothing when no view is attached, so an error that arrives after detaching is only
		// printed.
		if(isViewAttached()) {
			getView().hideWaiting();
			getView().showError(title, message);
		}
	}

	@Override
	public void onWinningClicked(Redeemable redeemable) {
		if(isViewAttached()) {
			// A null redemption type, or any type other than COIN or DIAMOND, plays the non-coin
			// sound.
			if (redeemable.getPayload().getRedemptionType() != null && redeemable.getPayload().getRedemptionType() == RedemptionType.COIN) {
				SnatchApplication.getInstance().getSfxManager().playSfxMyWinningsSelectPrizeWonCoins();
			} else if (redeemable.getPayload().getRedemptionType() != null && redeemable.getPayload().getRedemptionType() == RedemptionType.DIAMOND) {
				SnatchApplication.getInstance().getSfxManager().playSfxMyWinningsSelectPrizeWonDiamonds();
			} else {
				SnatchApplication.getInstance().getSfxManager().playSfxMyWinningsSelectPrizeWonNoncoins();
			}
			getRouting().presentWinningDetailView(redeemable, getView().getFragment());
		}
	}

	@Override
	public void onOfferClicked(Redeemable redeemable) {
		if (isViewAttached()) {
			getRouting().showRedeemOfferFragment(redeemable, getView().getFragment());
		}
	}

	@Override
	@NonNull
	public WinningsContracts.InteractorInterface createInteractor() {
		return new WinningsInteractor();
	}

	@Override
	@NonNull
	public WinningsContracts.PresenterRoutingInterface createRouting() {
		return new WinningsRouter();
	}

	@Override
	public void onWinningRedeemed(Redeemable winning) {
		// Only a redeemed winning moves between lists: it is removed from the available list if
		// present and put at the top of the redeemed list unless already there. Holder
		// visibilities are refreshed in every case.
		if (winning.isRedeemed()) {
			List<Redeemable> updatedWinnings = availableWinningsCache;

			// Matching uses Redeemable equality, so the entry passed in must equal the cached one.
			if (updatedWinnings != null && updatedWinnings.size() > 0 && (updatedWinnings.contains(winning))) {
				updatedWinnings.remove(winning);

				if (isViewAttached()) {
					getView().updateAvailableWinnings(updatedWinnings);
				}
			}

			List<Redeemable> newRedeemed = redeemedWinningsCache;

			if (newRedeemed == null) {
				newRedeemed = new ArrayList<>();
			}

			if(!newRedeemed.contains(winning)) {
				newRedeemed.add(0, winning);

				if (isViewAttached()) {
					getView().updateRedeemedWinnings(newRedeemed);
				}
			}
		}

		if(isViewAttached()) {
			getView().updateHoldersVisibilities();
		}
	}

	@Override
	public void onOfferRedeemed(Redeemable winning, long id) {
		// Removes at most the first offer with the given id, and updates the view only when an
		// offer was removed.
		if(offersCache != null) {
			for(Iterator<Redeemable> iterator = offersCache.iterator(); iterator.hasNext();) {
				if(iterator.next().getId() == id) {
					iterator.remove();
					if(isViewAttached()) {
						getView().updateOffers(offersCache);
					}
					break;
				}
			}
		}

		// The winning goes to the top of the redeemed list whether or not a matching offer was
		// found.
		if (redeemedWinningsCache != null) {
			redeemedWinningsCache.add(0, winning);
		} else {
			redeemedWinningsCache = new ArrayList<>();
			redeemedWinningsCache.add(0, winning);
		}

		if (isViewAttached()) {
			getView().updateRedeemedWinnings(redeemedWinningsCache);
			getView().updateHoldersVisibilities();
		}
	}

	@Override
	public void onStart() {
		subscribeToOffers();
		// Stored here so that onStop can compute how long the screen was shown.
		analytics.saveCurrentTimestamp();
	}

	@Override
	public void onResume() {
		getRouting().dismissWinningsStackedNotification();
		getRouting().dismissOffersStackedNotification();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
		HashMap<String, String> parameters = new HashMap<>();
		// Duration is given in seconds as a float string; for example, 2500 ms after onStart gives
		// "2.5".
		parameters.put(AnalyticsParameters.INSTANCE.getDURATION(), String.valueOf(                                                                              ((float)(System.currentTimeMillis() - analytics.getSavedTimestamp()))/1000));
		parameters.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_WINNING());
		analytics.logEvent(AnalyticsEvents.INSTANCE.getVIEW_ITEM_LIST(), parameters);
	}
}
