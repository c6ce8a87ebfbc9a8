/*
 * Acts as a thin pass-through for the winnings data. Paged winnings come from the injected
 * WinningsService, while offers and offer errors come from the OffersServices singleton, which
 * returns the same subjects to every interactor instance. passInjection must be called before
 * either fetch method, because the service field starts out null.
 */
package com.belletix.modules.winnings.interactor;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;

import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.winnings.WinningsContracts;
import com.belletix.modules.winnings.entity.Offer;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.services.WinningsService;
import com.belletix.services.offers.OffersServices;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class WinningsInteractor extends BaseRxInteractor implements WinningsContracts.InteractorInterface {

	private WinningsService winningsService;

	@Override
	public void passInjection(WinningsService winningsService) {
		this.winningsService = winningsService;
	}

	/**
	 * Nothing needs preparing on attach, since no state is held here apart from the service
	 * reference.
	 */
	@Override
	public void attach() {

	}

	@Override
	public Single<ResponseGenericArrayData<Winning>> fetchAvailableWinnings(int page) {
		return winningsService.getWinnings(page);
	}

	@Override
	public Single<ResponseGenericArrayData<Winning>> fetchUsedWinnings(int page) {
		return winningsService.getUsedWinnings(page);
	}

	@Override
	public PublishSubject<List<Offer>> getOffersSubject() {
		return OffersServices.INSTANCE.getOffersSubject();
	}

	@Override
	public PublishSubject<Throwable> getOffersErrorSubject() {
		return OffersServices.INSTANCE.getOffersErrorSubject();
	}

	@Override
	public void refreshOffers() {
		OffersServices.INSTANCE.refreshOffers();
	}
}
