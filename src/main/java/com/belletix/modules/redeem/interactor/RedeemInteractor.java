/*
 * Implements the redeem interactor. Winning and safehouse redemptions go straight to a Retrofit
 * RedeemService built in the constructor. Secondary-offer redemption and its result and error
 * streams are delegated to the OffersServices.INSTANCE object.
 */
package com.belletix.modules.redeem.interactor;

import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.redeem.RedeemContracts;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.services.RedeemService;
import com.belletix.services.offers.OffersServices;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import retrofit2.Retrofit;

public class RedeemInteractor extends BaseRxInteractor implements RedeemContracts.InteractorInterface {
  private RedeemService redeemService;

  /**
   * Each instance builds its own BaseRetrofit and service proxy, so the setup work happens on
   * construction.
   */
  public RedeemInteractor() {
    BaseRetrofit mBaseRetrofit = new BaseRetrofit();
    Retrofit retrofit = mBaseRetrofit.getRxRetrofit();
    redeemService = retrofit.create(RedeemService.class);
  }

  /**
   * Returns the service's Single without subscribing; no request runs until the caller subscribes.
   */
  @Override
  public Single<ResponseGenericSingleData<ResponseStatus>> redeemWinning(int winningId) {
    return redeemService.redeemWinning(winningId);
  }

  @Override
  public Single<ResponseGenericSingleData<Winning>> redeemSafehouseOffer(int safehouseOfferId) {
    return redeemService.redeemSafehouseOffer(safehouseOfferId);
  }

  @Override
  public void redeemSecondaryOffer(long id) {
    OffersServices.INSTANCE.redeemOffer(id);
  }

  /**
   * The subject comes from the same OffersServices.INSTANCE that redeemSecondaryOffer calls, which
   * is where redemption results appear.
   */
  @Override
  public PublishSubject<ResponseGenericSingleData<Winning>> getRedeemOfferSubject() {
    return OffersServices.INSTANCE.getRedeemSubject();
  }

  @Override
  public PublishSubject<Throwable> getRedeemOfferErrorSubject() {
    return OffersServices.INSTANCE.getRedeemErrorSubject();
  }
}
