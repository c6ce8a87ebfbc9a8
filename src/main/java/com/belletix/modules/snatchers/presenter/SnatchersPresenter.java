/*
 * Presenter for a screen that lists nearby snatchers and, when a config flag allows, the user's
 * friends. It asks the interactor for each list on the job scheduler and handles replies on the UI
 * scheduler. Replies are cached in lists and avatar maps and then pushed to the view.
 * passInjection must run before getData, because it hands services and schedulers to the
 * interactor and router and stores the schedulers that every subscription uses. Friends arrive in
 * pages: page 1 replaces the cache and later pages are appended. Snatching, profiles, closing and
 * the invite flow all go through the router.
 */
package com.belletix.modules.snatchers.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.modules.snatchers.SnatchersContracts;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.modules.snatchers.interactor.SnatchersInteractor;
import com.belletix.modules.snatchers.router.SnatchersRouter;
import com.belletix.services.SnatchersServices;
import com.belletix.statistic.Analytics;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;
import com.belletix.utils.FragmentManagerUtils;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SnatchersPresenter extends BaseRxPresenter<SnatchersContracts.ViewInterface,
        SnatchersContracts.InteractorInterface, SnatchersContracts.PresenterRoutingInterface>
        implements SnatchersContracts.PresenterViewInterface {

    /**
     * Both schedulers stay null until passInjection runs, and every fetch in this class passes
     * them to subscribeOn and observeOn.
     */
    private Scheduler jobScheduler;
    private Scheduler uiScheduler;

    /**
     * The getters return these same list objects, so callers see each later clear or append.
     * Replies are copied in with clear and addAll, so the reference never changes.
     */
    private final List<Snatcher> mNearbySnatchers = new ArrayList<>();
    private final List<Snatcher> mFriendSnatchers = new ArrayList<>();

    /**
     * Filled from the reply's getAvatarItemsAsMap, and keyed the same way.
     */
    private final Map<Long, List<AvatarItem>> mNearbySnatchersAvatars = new HashMap<>();
    private final Map<Long, List<AvatarItem>> mFriendsAvatars = new HashMap<>();

    private AttacksViewModel attacksViewModel;
    private Analytics analytics;
    private User user;
    /**
     * Set once in snatchFrom and never reset in this class, so one presenter allows at most one
     * snatch.
     */
    private boolean hasAlreadySnatched = false;

    /**
     * True only between onReachedEndOfAvailableFriends asking for a page and that request's
     * success or error. This stops scrolling from starting overlapping page requests.
     */
    private boolean isLoadingAvailableFriends = false;
    /**
     * False until the first friends page has arrived with the view attached, so paging cannot
     * start before that.
     */
    private boolean hasNextAvailableFriendsPage;
    /**
     * The next page to show. getFriends' reply handler reads this field, not the page argument, to
     * choose between replacing and appending.
     */
    private int currentAvailableFriendsPage = 1;

    @NonNull
    @Override
    public SnatchersContracts.PresenterRoutingInterface createRouting() {
        return new SnatchersRouter();
    }

    @NonNull
    @Override
    public SnatchersContracts.InteractorInterface createInteractor() {
        return new SnatchersInteractor();
    }

    @Override
    public void passInjection(SnatchersServices snatchersServices, Scheduler jobScheduler,
                              Scheduler uiScheduler, AttacksViewModel attacksViewModel,
                              Analytics analytics, User user,
                              FragmentManagerUtils fragmentManagerUtils) {
        getInteractor().passInjection(snatchersServices, jobScheduler, uiScheduler);
        getRouting().passInjection(fragmentManagerUtils);

        this.attacksViewModel = attacksViewModel;
        this.analytics = analytics;

        this.jobScheduler = jobScheduler;
        this.uiScheduler = uiScheduler;

        this.user = user;
    }

    @Override
    public void getData() {
        if (isViewAttached()) {
            getView().showLoadingAnimation();

            // The defender of an outgoing attack is disabled now and again after nearby data
            // arrive in checkOutgoingSnatchingNS.
            if (getRouting().getOutgoingAttack() != null
                    && getRouting().getOutgoingAttack().getDefender() != null) {
                getView().disableUsers(getRouting().getOutgoingAttack().getDefender());
            }

            getNearbySnatchers();

            if (includeFriends()) {
                getFriends(currentAvailableFriendsPage);
            }
        }
    }

    @Override
    public void onStop() {
        HashMap<String, String> params = new HashMap<>();

        // Elapsed seconds since onStart saved the timestamp. For example, 4500 ms gives "4.5".
        params.put(AnalyticsParameters.INSTANCE.getDURATION(),
                String.valueOf((System.currentTimeMillis() - analytics.getSavedTimestamp()) / 1000.0f));
        params.put(AnalyticsParameters.INSTANCE.getITEM_CATEGORY(),
                AnalyticsValues.INSTANCE.getCATEGORY_PLAYER());

        analytics.logEvent(AnalyticsEvents.INSTANCE.getVIEW_ITEM_LIST(), params);
    }

    @Override
    public void onStart() {
        analytics.saveCurrentTimestamp();
    }

    private void getNearbySnatchers() {
        if (isViewAttached()) {
            // A null reply and a stream error both lead to the failure path.
            addSubscription(getInteractor().getNearbySnatchers().subscribeOn(jobScheduler)
                    .observeOn(uiScheduler).subscribe(response -> {

                if (response != null) {
                    onReceivedNearbySnatchers(response.getSnatchers(), response.getAvatarItemsAsMap());

                } else {
                    onFailedToGetSnatchers();
                }

            }, throwable -> onFailedToGetSnatchers()));
        }
    }

    /**
     * Replaces both caches in place, then updates the view. The list is also handed to the router,
     * which passes it to the hosting activity, and the outgoing attack's defender is disabled
     * again.
     */
    private void onReceivedNearbySnatchers(List<Snatcher> snatchers,
                                           Map<Long, List<AvatarItem>> avatarItemsMap) {

        mNearbySnatchers.clear();
        mNearbySnatchers.addAll(snatchers);

        mNearbySnatchersAvatars.clear();
        mNearbySnatchersAvatars.putAll(avatarItemsMap);

        if (isViewAttached()) {
            getView().dismissLoadingAnimation();
            getView().onReceivedNearbySnatchers(mNearbySnatchers, mNearbySnatchersAvatars);
            getRouting().onNearbySnatchersReceived(mNearbySnatchers);
            checkOutgoingSnatchingNS();
        }
    }

    /**
     * The caches are cleared only while a view is attached. A failure after detach leaves the
     * earlier data in place.
     */
    private void onFailedToGetSnatchers() {
        if (isViewAttached()) {
            mNearbySnatchers.clear();
            mNearbySnatchersAvatars.clear();

            getView().dismissLoadingAnimation();
            getView().onFailedToGetNearbySnatchers();
        }
    }

    @Override
    public void checkOutgoingSnatchingNS() {
        if (getRouting().getOutgoingAttack() != null && getRouting().getOutgoingAttack().getDefender() != null
                && isViewAttached()) {
            getView().disableUsers(getRouting().getOutgoingAttack().getDefender());
        }
    }

    private void getFriends(int page) {
        if (isViewAttached()) {
            addSubscription(getInteractor().getFriends(page).subscribeOn(jobScheduler)
                    .observeOn(uiScheduler).subscribe(response -> {

                if (response != null) {

                    if (currentAvailableFriendsPage == 1) {
                        onReceivedFriends(response.getSnatchers(), response.getAvatarItemsAsMap());

                    } else {
                        onReceivedMoreFriends(response.getSnatchers(), response.getAvatarItemsAsMap());
                    }

                } else {
                    onFailedToGetFriends();
                }

                isLoadingAvailableFriends = false;

            }, throwable -> {
                isLoadingAvailableFriends = false;
                onFailedToGetFriends();
            }));
        }
    }

    private void onReceivedFriends(List<Snatcher> snatchers,
                                   Map<Long, List<AvatarItem>> avatarItemsMap) {

        mFriendSnatchers.clear();
        mFriendSnatchers.addAll(snatchers);

        mFriendsAvatars.clear();
        mFriendsAvatars.putAll(avatarItemsMap);

        if (isViewAttached()) {
            getView().dismissLoadingAnimation();
            getView().onReceivedFriends(mFriendSnatchers, mFriendsAvatars);
            // The interactor is asked after each successful page whether another exists. This only
            // happens while a view is attached.
            hasNextAvailableFriendsPage = getInteractor().hasAvailableFriendsPage();
        }
    }

    private void onReceivedMoreFriends(List<Snatcher> snatchers,
                                       Map<Long, List<AvatarItem>> avatarItemsMap) {

        // The caches gain the new page. Existing avatar keys are overwritten by the new page's
        // values.
        mFriendSnatchers.addAll(snatchers);
        mFriendsAvatars.putAll(avatarItemsMap);

        if (isViewAttached()) {
            getView().dismissLoadingAnimation();
            // The view gets only this page's items, while the caches hold every page loaded so
            // far.
            getView().onReceivedMoreFriends(snatchers, avatarItemsMap);
            hasNextAvailableFriendsPage = getInteractor().hasAvailableFriendsPage();
        }
    }

    @Override
    public void onReachedEndOfAvailableFriends() {
        // For example, with page 2 loaded, a next page available and nothing loading, the flag is
        // set, the counter moves to 3 and page 3 is requested. Calls made while that request runs
        // are ignored.
        if (!isLoadingAvailableFriends && hasNextAvailableFriendsPage) {
            isLoadingAvailableFriends = true;
            currentAvailableFriendsPage += 1;

            getFriends(currentAvailableFriendsPage);
        }
    }

    private void onFailedToGetFriends() {
        // A later page that fails steps the counter back, so the next scroll to the end asks for
        // the same page again and the pages already loaded are kept.
        boolean failedLaterPage = currentAvailableFriendsPage > 1;
        if (failedLaterPage) {
            currentAvailableFriendsPage -= 1;
        }

        if (isViewAttached()) {
            // A failure on the first page throws away the cached friends.
            if (!failedLaterPage) {
                mFriendSnatchers.clear();
                mFriendsAvatars.clear();
            }

            getView().dismissLoadingAnimation();
            getView().onFailedToGetFriends();
        }
    }

    @Override
    public void onCloseClicked() {
        getRouting().closeFragment();
    }

    @Override
    public boolean includeFriends() {
        // Reads the config flag on every call, so a change affects the next fetch or result.
        return SnatchApplication.getInstance().getConfigManager().getSlingshotIsEnabled();
    }

    @Override
    public boolean hasNearbySnatchers() {
        return !mNearbySnatchers.isEmpty();
    }

    @Override
    public boolean hasFriends() {
        return !mFriendSnatchers.isEmpty();
    }

    @Override
    public List<Snatcher> getCachedNearbySnatchers() {
        return mNearbySnatchers;
    }

    @Override
    public List<Snatcher> getCachedFriends() {
        return mFriendSnatchers;
    }

    @Override
    public Map<Long, List<AvatarItem>> getCachedNearbySnatchersAvatars() {
        return mNearbySnatchersAvatars;
    }

    @Override
    public Map<Long, List<AvatarItem>> getCachedFriendsAvatars() {
        return mFriendsAvatars;
    }

    @Override
    public void openUserProfile(long snatcherId) {
        getRouting().openUserProfile(snatcherId);
    }

    @Override
    public void snatchFrom(Snatcher recipient) {
        // Needs the router's permission and no earlier snatch. The snatch goes through the
        // activity's view model, the recipient is disabled, and the screen closes.
        if (getRouting().canSnatchParcel() && !hasAlreadySnatched) {
            hasAlreadySnatched = true;

            getRouting().getAttacksViewModel().snatch(recipient);

            if (isViewAttached()) {
                getView().disableUsers(recipient);
            }

            getRouting().closeFragment();
        }
    }

    @Override
    public void onAcceptFriendRequestClicked(Snatcher snatcher) {
        if (isViewAttached()) {
            getView().showLoadingAnimation();

            // Subscribe to the result subject before triggering the request so the response is not
            // missed; take(1) keeps a later accept's reply from reaching this one. There is no error
            // handler here, so an error from the subject is not handled.
            addSubscription(getInteractor().getFriendAcceptSubject().take(1).subscribeOn(jobScheduler)
                    .observeOn(uiScheduler).subscribe(response -> {

                // Success needs a non-null reply whose status is true. Otherwise an error toast is
                // shown if the activity context is still present. The loading animation is
                // dismissed in both cases.
                if (response != null && response.status) {
                    getView().onReceivedAcceptFriendRequest(snatcher);

                } else if (getRouting().getRelatedContext() != null) {
                    ToastsManager.INSTANCE.toast(getRouting().getRelatedContext()
                            .getString(R.string.snatcher_accept_invitation_error),
                            getRouting().getRelatedContext());
                }

                getView().dismissLoadingAnimation();
            }));

            getInteractor().acceptFriendRequest(snatcher.getId());
        }
    }

    @Override
    public void onInviteByUsernameClicked(Fragment fragment) {
        getRouting().showInviteByUsernameFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result of the username search fragment counts, matched by the request code the
        // router set. Friends must also be enabled.
        if (requestCode == SnatchersRouter.SEARCH_USERNAMES_FRAGMENT
                && resultCode == Activity.RESULT_OK && data != null && isViewAttached()
                && includeFriends()) {

            Bundle bundle = data.getExtras();

            // Resetting the counter to 1 makes the reply replace the friends cache instead of
            // appending to it.
            if (bundle != null && bundle.getBoolean("update_friends")) {
                currentAvailableFriendsPage = 1;
                getFriends(currentAvailableFriendsPage);
            }
        }
    }
}
