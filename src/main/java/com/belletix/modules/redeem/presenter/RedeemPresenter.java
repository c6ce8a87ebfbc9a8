/*
 * Drives a screen that shows one redeemable prize or offer and redeems it through the server. The
 * redeemable is read from the "winning" argument at construction and turned into a view model by
 * createViewModel. That model is shown on start and rebuilt each time network connectivity
 * changes. The redeem action picks one of three server paths from the "is_offer" and
 * "is_safehouse_offer" flags. On success each path replaces or marks the redeemable, refreshes the
 * view and logs analytics, and failures funnel into didFailRedeemWinning.
 */
package com.belletix.modules.redeem.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.util.HelpshiftCampaigns;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;
import co.uk.cyvenor.snatch.util.TimeManager;
import co.uk.cyvenor.snatch.util.Utils;
import co.uk.cyvenor.snatch.util.satellite.DialogSatellite;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.redeem.RedeemContracts;
import com.belletix.modules.redeem.interactor.RedeemInteractor;
import com.belletix.modules.redeem.router.RedeemRouter;
import com.belletix.modules.redeem.view.RedeemFragment;
import com.belletix.modules.winnings.entity.Winning;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.utils.NetworkChangesListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Presenter for the redeem screen; besides its subscriptions, the only mutable state it keeps is
 * the current redeemable.
 */
public class RedeemPresenter extends BaseRxPresenter<RedeemContracts.ViewInterface, RedeemContracts.InteractorInterface, RedeemContracts.PresenterRoutingInterface> implements RedeemContracts.PresenterViewInterface {

    /**
     * Holds the two one-shot subscriptions of the secondary offer path and is cleared in
     * onDestroy; the winning and safehouse paths register through addSubscription instead.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Formats expiry dates as day, short month name and year in the UK locale; SimpleDateFormat is
     * not thread-safe, and here it is used only from createViewModel.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.UK);

    /**
     * The item on screen; redeem paths replace it with the redeemed version, so later actions such
     * as copying the code, launching or playing a video work on that version.
     */
    private Redeemable redeemable;

    public RedeemPresenter(Bundle args) {
        super(args);

        // The args must carry a Parcels-wrapped Redeemable under the "winning" key; the offer
        // paths later overwrite that same key.
        redeemable = Parcels.unwrap(args.getParcelable("winning"));
    }

    @Override
    @NonNull
    public RedeemContracts.PresenterRoutingInterface createRouting() {
        // The router provides the related activity, navigation, link opening and URL prefetching
        // used throughout this presenter.
        return new RedeemRouter();
    }

    @Override
    public void passInjection(FragmentManagerUtils fragmentManagerUtils) {
        // Only forwards the helper to the router; the presenter keeps no reference of its own.
        getRouting().passInjection(fragmentManagerUtils);
    }

    /**
     * Applies a successful winning redeem: it refreshes the view, asks the view to move the item
     * from available to redeemed, then runs a follow-up chosen by redemption type. Coin and
     * diamond items credit the main activity's counters and close the screen, golden items show a
     * toast, and every other type only sends the generic prize notification.
     */
    private void didRedeemWinning(Redeemable winning) {
        FragmentActivity activity = getRouting().getRelatedContext();
        RedeemContracts.ViewModel viewModel = createViewModel(activity, winning);
        // View updates are skipped when detached, but the campaign notifications in the switch
        // below still run.
        if (isViewAttached()) {
            getView().hideWaiting();
            getView().updateViewModel(viewModel);
            getView().scrollToBottom();

            getView().requestMoveAvailableWinningToRedeemed(winning);
        }

        // A missing payload or redemption type skips every follow-up, including the campaign
        // notifications.
        if (winning.getPayload() != null && winning.getPayload().getRedemptionType() != null)
            switch (winning.getPayload().getRedemptionType()) {
                case COIN:
                    HelpshiftCampaigns.INSTANCE.onCoinsRedeemed();
                    // The counters live on MainActivity; hosted by any other activity, the amount
                    // is not credited here and the screen stays open.
                    if (activity != null && activity instanceof MainActivity) {
                        // The payload value carries the amount as a decimal string, e.g. "50" adds
                        // 50 coins; a non-numeric value throws NumberFormatException inside the
                        // subscriber.
                        int coins = Integer.valueOf(winning.getPayload().getValue());
                        ((MainActivity) activity).incrementCoinCount(coins);
                        getRouting().onCloseView(getView().getFragment());
                    }
                    break;

                case DIAMOND:
                    HelpshiftCampaigns.INSTANCE.onDiamondsRedeemed();
                    if (activity != null && activity instanceof MainActivity) {
                        int diamonds = Integer.valueOf(winning.getPayload().getValue());
                        ((MainActivity) activity).incrementDiamondCount(diamonds);
                        getRouting().onCloseView(getView().getFragment());
                    }
                    break;

                case GOLDEN:
                    HelpshiftCampaigns.INSTANCE.onGoldenParcelRedeemed();
                    if (isViewAttached()) {
                        // The toast text is resolved through the router's activity rather than the
                        // context passed to createViewModel.
                        String text = getRouting().getRelatedContext().getString(R.string.golden_redeem_message);
                        getView().showToast(text);
                    }
                    break;

                case IMAGE:
                case VIDEO:
                case EMAIL:
                case CODE:
                case URL:
                // The listed types and any type added later all share the generic prize
                // notification.
                default:
                    HelpshiftCampaigns.INSTANCE.onPrizeRedeemed();
                    break;
            }
    }

    /**
     * Shared failure exit for every redeem path: it hides the waiting indicator and shows msg as a
     * toast, ignores shortMsg, and does nothing while the view is detached.
     */
    public void didFailRedeemWinning(String shortMsg, String msg) {
        if (isViewAttached()) {
            getView().hideWaiting();
            getView().showToast(msg);
        }
    }

    @Override
    @NonNull
    public RedeemContracts.InteractorInterface createInteractor() {
        return new RedeemInteractor();
    }

    /**
     * Builds the whole display state in two stages: base flags set from the redeemed state, then
     * overrides by redemption type. Product name, summary and images are dereferenced without
     * checks and must be non-null, while null instructions become an empty string.
     */
    private RedeemContracts.ViewModel createViewModel(Context context, Redeemable redeemable) {
        RedeemContracts.ViewModel viewModel = new RedeemContracts.ViewModel();

        viewModel.title = redeemable.getProduct().getName().trim();
        viewModel.summary = redeemable.getProduct().getSummary().trim();
        viewModel.instructions = redeemable.getProduct().getInstructions() != null ? redeemable.getProduct().getInstructions().trim() : "";
        Date expireDate = redeemable.getExpireDate();

        if (expireDate != null) {
            viewModel.showExpirationDate = true;
            // Upper-cased so the month abbreviation shows in capitals.
            viewModel.expiryDMY = dateFormat.format(expireDate).toUpperCase();

            viewModel.expiryMillis = expireDate.getTime();
            // Expired when a non-zero expiry lies before the synchronised clock, e.g. expiry 1000
            // ms and clock 2000 ms gives 1000 - 2000 = -1000 < 0, so expired; an expiry of exactly
            // 0 is treated as never expiring.
            viewModel.isExpired = viewModel.expiryMillis != 0
                    && viewModel.expiryMillis - TimeManager.INSTANCE.getCurrentSynchronizedTime() < 0;
        } else {
            viewModel.showExpirationDate = false;
            viewModel.isExpired = false;
        }

        // Enabled by default; only the offline branch of the network listener in onStart disables
        // it.
        viewModel.redeemBtnEnabled = true;
        viewModel.isInstructionsVisible = true;

        viewModel.imageUrl = redeemable.getProduct().getImages().getWide();
        // isUsed mirrors isRedeemed and is what the VIDEO and URL branches test.
        viewModel.isUsed = redeemable.isRedeemed();

        if (redeemable.getPayload() != null && redeemable.getPayload().getValue() != null)
            viewModel.redeemCode = redeemable.getPayload().getValue();

        // Base layout: a redeemed item shows the code box and a visit-website link button instead
        // of the claim button, and an unredeemed item shows only the claim button. The type switch
        // below may override any of these flags.
        if (redeemable.isRedeemed()) {
            viewModel.linkBtnTitle = context.getString(R.string.visit_website);
            viewModel.isRedeemBtnVisible = false;
            viewModel.isLinkBtnVisible = true;
            viewModel.isCodeBoxVisible = true;
        } else {
            viewModel.redeemBtnTitle = context.getString(R.string.frw_claim);
            viewModel.isRedeemBtnVisible = true;
            viewModel.isLinkBtnVisible = false;
            viewModel.isCodeBoxVisible = false;
        }

        if (redeemable.getPayload() != null && redeemable.getPayload().getRedemptionType() != null)
            switch (redeemable.getPayload().getRedemptionType()) {
                // The image address comes from the payload value, falling back to the payload URL
                // when the value is empty; image items never show the code box or link.
                case IMAGE:
                    viewModel.redeemImageUrl = redeemable.getPayload().getValue();
                    if (TextUtils.isEmpty(viewModel.redeemImageUrl))
                        viewModel.redeemImageUrl = redeemable.getPayload().getUrl();

                    viewModel.isCodeBoxVisible = false;
                    viewModel.isLinkBtnVisible = false;
                    break;

                case VIDEO:
                    // A redeemed video swaps both buttons for a play button; an unredeemed one
                    // keeps the claim button.
                    if (viewModel.isUsed) {
                        viewModel.isRedeemBtnVisible = false;
                        viewModel.isLinkBtnVisible = false;
                        viewModel.isPlayVideoBtnVisible = true;
                    }
                    break;

                case EMAIL:
                    // Email items change titles and the link button only once redeemed.
                    if (redeemable.isRedeemed()) {
                        viewModel.redeemTitle = context.getString(R.string.email);
                        viewModel.linkBtnTitle = context.getString(R.string.send_email);
                        viewModel.isLinkBtnVisible = true;
                    }
                    break;

                // Without a payload URL, the claim button is hidden even for an unredeemed item.
                case URL:
                    viewModel.redeemTitle = context.getString(R.string.website);

                    if (!TextUtils.isEmpty(redeemable.getPayload().getUrl())) {

                        if (isViewAttached()) {
                            // The value is preferred over the URL, e.g. an empty value with a set
                            // URL prefetches the URL; prefetching needs an attached view.
                            String prefetchUrl = TextUtils.isEmpty(redeemable.getPayload().getValue())
                                    ? redeemable.getPayload().getUrl() : redeemable.getPayload().getValue();

                            getRouting().prefetchUrlContent(prefetchUrl);
                        }

                        viewModel.linkBtnTitle = context.getString(R.string.visit_website);
                        // The claim button is hidden only once the item is used; before that, the
                        // base layout keeps the claim button and hides the link.
                        if (viewModel.isUsed) {
                            viewModel.isLinkBtnVisible = !TextUtils.isEmpty(redeemable.getPayload().getUrl());
                            viewModel.isRedeemBtnVisible = false;
                        }
                    } else {
                        viewModel.isRedeemBtnVisible = false;
                    }
                    break;

                case CODE:
                    // Code items change nothing until redeemed; afterwards a payload URL is
                    // prefetched and used to title the link button.
                    if (redeemable.isRedeemed()) {
                        viewModel.redeemTitle = context.getString(R.string.code);
                        if (!TextUtils.isEmpty(redeemable.getPayload().getUrl())) {

                            if (isViewAttached())
                                getRouting().prefetchUrlContent(redeemable.getPayload().getUrl());

                            viewModel.linkBtnTitle = context.getString(R.string.visit_website);
                        } else {
                            viewModel.isRedeemBtnVisible = false;
                        }
                    }
                    break;

                // Currency items show no code box, link or instructions, leaving title, summary,
                // image and the claim button.
                case COIN:
                case DIAMOND:
                    viewModel.isCodeBoxVisible = false;
                    viewModel.isLinkBtnVisible = false;
                    viewModel.isInstructionsVisible = false;
                    break;

                // Golden items keep their instructions but show no code box or link.
                case GOLDEN:
                    viewModel.isCodeBoxVisible = false;
                    viewModel.isLinkBtnVisible = false;
                    break;

                default:
                    break;
            }

        return viewModel;
    }

    @Override
    public void onCloseAction() {
        // Plays the close sound before the router closes the fragment.
        SnatchApplication.getInstance().getSfxManager().playSfxXButton();
        getRouting().onCloseView(getView().getFragment());
    }

    @Override
    public void onPlayVideoAction() {
        // The payload value is passed as the video address, so the payload must be non-null here.
        getRouting().playVideo(redeemable.getPayload().getValue());

        HashMap<String, String> params = new HashMap<>();
        params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_WINNING());
        params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));
        params.put(AnalyticsParameters.INSTANCE.getPAYLOAD_TYPE(), String.valueOf(redeemable.getPayload().getType()));
        SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getLAUNCH_PAYLOAD(), params);
    }

    @Override
    public void onShareAction() {
        // Plays a sound, opens the share dialog for the current redeemable, then logs a share
        // event.
        SnatchApplication.getInstance().getSfxManager().playSfxSafehouseSelectShareIcon();

        DialogSatellite.share(redeemable, getRouting().getRelatedContext());

        HashMap<String, String> params = new HashMap<>();
        // The category follows the same precedence as redeemWinning: offer first, then safehouse
        // offer, otherwise winning.
        if (getArgs().getBoolean("is_offer", false))
            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_SECONDARY_OFFER());
        else if (getArgs().getBoolean("is_safehouse_offer", false))
            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_SHELTER_OFFER());
        else
            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_WINNING());

        params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));
        SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getSHARE(), params);
    }

    @Override
    public void onRedeemAction(boolean showRedeemForm, @Nullable RedeemFragment dialog) {
        // Does nothing at all when the connectivity check fails, so no waiting indicator is shown.
        if (!NetworkErrorsHandler.checkNetworkConnectivity(getRouting().getRelatedContext()))
            return;

        // The contact form opens only when requested and the product lists at least one contact
        // requirement; a null or empty list redeems straight away.
        if (showRedeemForm
                && redeemable.getProduct().getContactRequirements() != null
                && !redeemable.getProduct().getContactRequirements().isEmpty()) {
            // show contact form
            getRouting().showMyDetails(dialog);
        } else {
            // perform redeem
            redeemWinning();
        }
    }

    /**
     * Redeems a secondary offer through interactor subjects rather than a returned stream:
     * listeners for the success and error subjects are attached first, then the call is triggered.
     * Each listener uses take(1), handling one emission and then completing, so every attempt adds
     * fresh subscriptions. With a detached view nothing is subscribed or called.
     */
    private void redeemOffer() {
        // The id is captured before redeemable is replaced, so the view can still find the
        // original offer.
        long offerID = redeemable.getId();

        if (isViewAttached()) {
            compositeDisposable.add(getInteractor().getRedeemOfferSubject()
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(redeemableResponse -> {
                        // A response without data counts as a failure.
                        if (redeemableResponse.data != null) {
                            // store the redeemed item in the args
                            getArgs().putParcelable("winning", Parcels.wrap(redeemableResponse.data));

                            Timber.i("offer has been redeemed");
                            if (isViewAttached() && getRouting().isContextAttached()) {
                                RedeemContracts.ViewModel viewModel = createViewModel(getRouting().getRelatedContext(), redeemableResponse.data);

                                // The view moves the offer to redeemed before the refreshed model
                                // is shown and the waiting indicator hidden.
                                getView().requestMoveOfferToRedeemed(redeemableResponse.data, offerID);
                                getView().updateViewModel(viewModel);
                                getView().hideWaiting();
                            }

                            HashMap<String, String> params = new HashMap<>();
                            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_SECONDARY_OFFER());
                            // These ids are read before redeemable is replaced below, so the event
                            // describes the original offer.
                            params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));
                            params.put(AnalyticsParameters.INSTANCE.getWINNING_ID(), String.valueOf(redeemable.getId()));
                            params.put(AnalyticsParameters.INSTANCE.getPAYLOAD_TYPE(), String.valueOf(redeemable.getPayload().getType()));
                            params.put(AnalyticsParameters.INSTANCE.getPRODUCT_NAME(), String.valueOf(redeemable.getProduct().getName()));
                            SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getREDEEM(), params);
                            // the redeemed item replaces the offer, as on the safehouse path, so the code copied is the one shown
                            redeemable = redeemableResponse.data;
                        } else {
                            didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                        }
                    }));

            compositeDisposable.add(getInteractor().getRedeemOfferErrorSubject()
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(throwable -> {
                        // Errors are ignored while the view is detached; otherwise the waiting
                        // indicator is hidden before any message is shown.
                        if (isViewAttached()) {
                            getView().hideWaiting();
                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException httpException = (HttpException) throwable;
                                    ResponseBody body = httpException.response().errorBody();
                                    // An HTTP error shows the message parsed from its error body;
                                    // a body that cannot be parsed is only logged.
                                    didFailRedeemWinning(null, Utils.extractResponseError(body).error.message);
                                } catch (Exception e) {
                                    Timber.e(e.getLocalizedMessage());
                                }
                            } else {
                                didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                            }
                        }
                    }));

            // call secondary offer redeem
            getInteractor().redeemSecondaryOffer(offerID);
        }
    }

    /**
     * Entry point for redeeming: it shows the waiting indicator and then dispatches on the
     * argument flags, with the offer flag taking precedence over the safehouse flag. The plain
     * winning path calls the server on the io scheduler with one delayed retry, and handles
     * results on the main thread.
     */
    private void redeemWinning() {
        if (isViewAttached())
            getView().showWaiting();

        if (getArgs().getBoolean("is_offer", false)) {
            redeemOffer();
        } else if (getArgs().getBoolean("is_safehouse_offer", false)) {
            redeemSafehouseOffer();
        } else {
            addSubscription(getInteractor()
                    .redeemWinning(redeemable.getId())
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .retryWhen(observable -> {
                        final int maxRetryCount = 2; //times total
                        Observable<Integer> retryRange = Observable.range(1, maxRetryCount);
                        // Each error is paired with the next number from the range 1..2; once the
                        // range is exhausted the zipped stream completes, so the pairing bounds
                        // how many errors are handled.
                        Observable<Observable<Long>> source = observable.zipWith(retryRange,
                                (throwable, integer) -> {
                                    if (integer < maxRetryCount) {
                                        // Trace: the first error pairs with 1, waits 4^1 = 4
                                        // seconds, then resubscribes; the second error pairs with
                                        // 2 and is passed on, giving two attempts in total. A
                                        // maxRetryCount of 3 would wait 4 and then 16 seconds.
                                        long delaySeconds = (long) Math.pow(4, integer);
                                        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                                    } else {
                                        return Observable.error(throwable);
                                    }
                                });
                        return Observable.merge(source);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(redeemResponse -> {
                                // A response whose status is false is reported as a failure
                                // without retrying.
                                if (redeemResponse.status) {
                                    Timber.d("responseRedeemCurrency: %s", redeemResponse.toString());
                                    // The winning is rebuilt with the same id, product, payload
                                    // and expiry but marked redeemed; only the response status is
                                    // read.
                                    redeemable = new Winning(redeemable.getId(),
                                            redeemable.getProduct(), redeemable.getPayload(), redeemable.getExpireDate(), true);
                                    didRedeemWinning(redeemable);
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_WINNING());
                                    params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));
                                    params.put(AnalyticsParameters.INSTANCE.getWINNING_ID(), String.valueOf(redeemable.getId()));
                                    params.put(AnalyticsParameters.INSTANCE.getPAYLOAD_TYPE(), String.valueOf(redeemable.getPayload().getType()));
                                    params.put(AnalyticsParameters.INSTANCE.getPRODUCT_NAME(), String.valueOf(redeemable.getProduct().getName()));
                                    SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getREDEEM(), params);
                                } else {
                                    didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                                }
                            }
                            , throwable -> {
                                if (throwable instanceof HttpException) {
                                    try {
                                        HttpException httpException = (HttpException) throwable;
                                        ResponseBody body = httpException.response().errorBody();
                                        // Unlike the offer path, hideWaiting is not called before
                                        // parsing here. A parse failure is logged and reported as
                                        // a generic failure, which hides the waiting indicator.
                                        didFailRedeemWinning(null, Utils.extractResponseError(body).error.message);
                                    } catch (Exception e) {
                                        Timber.e(e.getLocalizedMessage());
                                        didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                                    }
                                } else {
                                    // Non-HTTP errors, including the one passed on after the
                                    // retry, show the generic message.
                                    didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                                }
                            }));
        }
    }

    /**
     * Redeems a safehouse offer in a single call without retry, on the io scheduler with results
     * on the main thread.
     */
    private void redeemSafehouseOffer() {
        addSubscription(getInteractor()
                .redeemSafehouseOffer(redeemable.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(redeemableResponse -> {
                    if (redeemableResponse.data != null) {

                        // Saved before redeemable is replaced, so the view can remove the original
                        // offer by its id.
                        int safehouseOfferId = redeemable.getId();

                        // replace the offer with the redeemed item, also in the args
                        redeemable = redeemableResponse.data;
                        getArgs().putParcelable("winning", Parcels.wrap(redeemableResponse.data));

                        Timber.i("offer has been redeemed");
                        if (isViewAttached() && getRouting().isContextAttached()) {
                            RedeemContracts.ViewModel viewModel = createViewModel(getRouting().getRelatedContext(), redeemableResponse.data);

                            // The view removes the offer and receives the redeemed item before the
                            // refreshed model is shown.
                            getView().requestRemoveSafehouseOffer(safehouseOfferId, redeemableResponse.data);
                            getView().updateViewModel(viewModel);
                            getView().hideWaiting();
                        }

                        HashMap<String, String> params = new HashMap<>();
                        params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_SHELTER_OFFER());
                        // redeemable has already been replaced here, so these ids describe the
                        // redeemed item rather than the original offer.
                        params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));
                        params.put(AnalyticsParameters.INSTANCE.getWINNING_ID(), String.valueOf(redeemable.getId()));
                        params.put(AnalyticsParameters.INSTANCE.getPAYLOAD_TYPE(), String.valueOf(redeemable.getPayload().getType()));
                        params.put(AnalyticsParameters.INSTANCE.getPRODUCT_NAME(), String.valueOf(redeemable.getProduct().getName()));
                        SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getREDEEM(), params);
                    } else {
                        didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                    }
                }, throwable -> {
                    if (throwable instanceof HttpException) {
                        try {
                            HttpException httpException = (HttpException) throwable;
                            ResponseBody body = httpException.response().errorBody();
                            didFailRedeemWinning(null, Utils.extractResponseError(body).error.message);
                        } catch (Exception e) {
                            Timber.e(e.getLocalizedMessage());
                            didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                        }
                    } else {
                        didFailRedeemWinning(null, SnatchApplication.getInstance().getString(R.string.could_not_redeem_winnings));
                    }
                }));
    }

    @Override
    public void onLaunchAction() {
        // With no payload or redemption type there is no event and no navigation.
        if (redeemable.getPayload() != null && redeemable.getPayload().getRedemptionType() != null) {

            HashMap<String, String> params = new HashMap<>();
            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_WINNING());
            params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));
            params.put(AnalyticsParameters.INSTANCE.getPAYLOAD_TYPE(), String.valueOf(redeemable.getPayload().getType()));
            SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getLAUNCH_PAYLOAD(), params);

            switch (redeemable.getPayload().getRedemptionType()) {
                // URL items open the payload URL first, then the value, and open nothing when both
                // are empty.
                case URL:
                    if (!TextUtils.isEmpty(redeemable.getPayload().getUrl()))
                        getRouting().openLink(redeemable.getPayload().getUrl());
                    else if (!TextUtils.isEmpty(redeemable.getPayload().getValue()))
                        getRouting().openLink(redeemable.getPayload().getValue());

                    break;

                case EMAIL:
                    // The payload value is used as the email subject, and the router also receives
                    // the whole redeemable.
                    String emailSubject = redeemable.getPayload().getValue();
                    getRouting().openEmail(emailSubject, redeemable);
                    break;

                default:
                    // Any other type opens the payload URL only when it is non-empty.
                    if (!TextUtils.isEmpty(redeemable.getPayload().getUrl()))
                        getRouting().openLink(redeemable.getPayload().getUrl());
                    break;
            }
        }
    }

    @Override
    public void onCodeAction() {
        // Copies the payload value to the clipboard and logs a redeem event under the promo-code
        // category; the payload must be non-null.
        Utils.copyToClipboard(redeemable.getPayload().getValue(),
                getRouting().getRelatedContext());

        HashMap<String, String> params = new HashMap<>();
        params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_PROMO_CODE());
        params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));
        params.put(AnalyticsParameters.INSTANCE.getWINNING_ID(), String.valueOf(redeemable.getId()));
        params.put(AnalyticsParameters.INSTANCE.getPAYLOAD_TYPE(), String.valueOf(redeemable.getPayload().getType()));
        params.put(AnalyticsParameters.INSTANCE.getPRODUCT_NAME(), String.valueOf(redeemable.getProduct().getName()));
        SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getREDEEM(), params);
    }

    @Override
    public void onDestroy() {
        // clear disposes the offer subscriptions but leaves the container reusable; the network
        // listener is released here, not in onStop.
        compositeDisposable.clear();
        NetworkChangesListener.INSTANCE.unregister(this);
    }

    @Override
    public void onStart() {
        // The first render needs both an attached context and an attached view.
        if (getRouting().isContextAttached() && isViewAttached())
            getView().updateViewModel(createViewModel(getRouting().getRelatedContext(), redeemable));

        // Each connectivity change rebuilds the model from scratch, so reconnecting restores the
        // default titles and the enabled claim button, while offline overrides both titles and
        // disables the button.
        NetworkChangesListener.INSTANCE.register(this, connected -> {
            FragmentActivity activity = getRouting().getRelatedContext();

            if (activity != null && redeemable != null && isViewAttached()) {
                RedeemContracts.ViewModel viewModel = createViewModel(activity, redeemable);

                if (!connected) {
                    viewModel.linkBtnTitle = activity.getString(R.string.offline);
                    viewModel.redeemBtnTitle = activity.getString(R.string.offline);
                    viewModel.redeemBtnEnabled = false;
                }

                getView().updateViewModel(viewModel);
            }
        });

        // Records the start time that onStop turns into a viewing duration.
        SnatchApplication.getInstance().getAnalytics().saveCurrentTimestamp();
    }

    @Override
    public void onStop() {

        HashMap<String, String> params = new HashMap<>();
        // Elapsed milliseconds divided by 1000f gives seconds as a float, e.g. 12500 ms is logged
        // as "12.5".
        params.put(AnalyticsParameters.INSTANCE.getDURATION(), String.valueOf((System.currentTimeMillis() - SnatchApplication.getInstance().getAnalytics().getSavedTimestamp()) / 1000f));
        params.put(AnalyticsParameters.INSTANCE.getITEM_ID(), String.valueOf(redeemable.getId()));

        // The category uses the same offer, then safehouse, then winning precedence as the share
        // and redeem paths.
        if (getArgs().getBoolean("is_offer", false))
            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_SECONDARY_OFFER());
        else if (getArgs().getBoolean("is_safehouse_offer", false))
            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_SHELTER_OFFER());
        else
            params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(), AnalyticsValues.INSTANCE.getCATEGORY_WINNING());

        SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getVIEW_ITEM(), params);
    }
}
