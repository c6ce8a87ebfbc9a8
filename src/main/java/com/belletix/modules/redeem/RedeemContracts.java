/*
 * Declares the redeem screen's contract. It has a view interface driven by the presenter and a
 * presenter interface the view calls on user actions. It also has a routing interface for
 * navigation and external links, tied to MainActivity, and an interactor for server calls. Screen
 * state travels as a ViewModel handed whole to updateViewModel.
 */
package com.belletix.modules.redeem;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.redeem.view.RedeemFragment;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.utils.FragmentManagerUtils;

import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

public interface RedeemContracts {
  interface ViewInterface extends MvpView {
    /**
     * Receives the whole screen state in one object, so the view redraws from a ViewModel rather
     * than from separate setter calls.
     */
    void updateViewModel(ViewModel viewModel);

    void showToast(@NonNull String toastMessage);

    void hideWaiting();

    void showWaiting();

    Fragment getFragment();

    void requestMoveOfferToRedeemed(Redeemable offer, long offerId);

    void requestMoveAvailableWinningToRedeemed(Redeemable redeemable);

    void requestRemoveSafehouseOffer(long winningId, Winning winning);

    void scrollToBottom();
  }

  interface RoutingPresenterInterface extends ViperPresenterForRouting<PresenterRoutingInterface> {}

  /**
   * Winning and safehouse redemptions return a Single per call. Secondary offers use a call with
   * no return value, and its outcome arrives on the two subjects.
   */
  interface InteractorInterface extends ViperRxInteractor {
    Single<ResponseGenericSingleData<ResponseStatus>> redeemWinning(
            int winningId);

    Single<ResponseGenericSingleData<Winning>> redeemSafehouseOffer(
            int safehouseOfferId);

    /**
     * Callers should subscribe to getRedeemOfferSubject and getRedeemOfferErrorSubject before
     * calling this, since a PublishSubject does not replay items emitted before a subscription.
     */
    void redeemSecondaryOffer(long offerId);

    PublishSubject<ResponseGenericSingleData<Winning>> getRedeemOfferSubject();

    PublishSubject<Throwable> getRedeemOfferErrorSubject();
  }

  interface PresenterRoutingInterface extends ViperRxRouting<MainActivity> {
    void onCloseView(Fragment fragment);

    void openLink(String url);

    void showMyDetails(@Nullable RedeemFragment redeemFragment);

    void openEmail(String deliveryEmail, Redeemable offer);

    void prefetchUrlContent(String url);

    void passInjection(FragmentManagerUtils fragmentManagerUtils);

    void playVideo(String videoLinkUrl);
  }

  interface PresenterViewInterface extends MvpPresenter<ViewInterface> {
    void onStart();

    void onDestroy();

    void onCloseAction();

    void onRedeemAction(boolean scrollToBottom, @Nullable RedeemFragment redeemFragment);

    void onCodeAction();

    void onLaunchAction();

    void onStop();

    void passInjection(FragmentManagerUtils fragmentManagerUtils);

    void onPlayVideoAction();

    void onShareAction();
  }

  /**
   * A plain mutable holder with public fields: booleans default to false and strings to null until
   * set. expiryMillis is a boxed Long, so it can be null, unlike the primitive flags.
   */
  class ViewModel {
    public boolean isCodeBoxVisible;
    public boolean isInstructionsVisible;
    public boolean isUsed;
    public boolean isExpired;
    public boolean showExpirationDate;
    public boolean isRedeemBtnVisible;
    public boolean isLinkBtnVisible;
    public boolean isPlayVideoBtnVisible;

    public boolean redeemBtnEnabled;
    public String redeemCode;
    public String imageUrl;
    public String redeemImageUrl;
    public String expiryDMY;
    public Long expiryMillis;
    public String instructions;
    public String summary;
    public String title;
    public String redeemBtnTitle;
    public String linkBtnTitle;
    public String redeemTitle;
  }
}
