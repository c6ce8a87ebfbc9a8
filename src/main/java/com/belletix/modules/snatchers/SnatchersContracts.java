/*
 * Declares the four interfaces that make up the snatchers screen, split into interactor,
 * presenter, view and routing roles. The interactor loads nearby snatchers and pages of friends,
 * each as a Single of SnatchersAndAvatarsHolder, and reports friend-request acceptance on a
 * subject. The presenter takes calls from the view and pushes results back through the
 * ViewInterface callbacks. It leaves navigation and attack state to the routing interface. Each
 * collaborator receives its dependencies through a passInjection method, which has to run before
 * any other call.
 */
package com.belletix.modules.snatchers;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.data.model.attack.Attack;
import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.modules.snatchers.entity.SnatchersAndAvatarsHolder;
import com.belletix.services.SnatchersServices;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

public class SnatchersContracts {
    public interface InteractorInterface extends ViperRxInteractor {
        /**
         * Must be called before any fetch: SnatchersInteractor uses these services and both
         * schedulers in every request, so fetching first would fail on null fields.
         */
        void passInjection(SnatchersServices services, Scheduler jobScheduler, Scheduler uiScheduler);

        Single<SnatchersAndAvatarsHolder> getNearbySnatchers();
        /**
         * The page number is handed straight to the friends repository; whether a further page
         * exists is then read from hasAvailableFriendsPage.
         */
        Single<SnatchersAndAvatarsHolder> getFriends(int page);
        /**
         * Reflects the has_next flag of the most recently received friends page, and is true
         * before any page has arrived.
         */
        Boolean hasAvailableFriendsPage();

        /**
         * Returns nothing; the outcome is delivered on the subject from getFriendAcceptSubject.
         */
        void acceptFriendRequest(long id);
        /**
         * A PublishSubject does not replay past items, so subscribe to it before calling
         * acceptFriendRequest, or the response can be missed.
         */
        PublishSubject<ResponseGenericSingleData<ResponseStatus>> getFriendAcceptSubject();
    }

    public interface PresenterViewInterface extends MvpPresenter<ViewInterface> {
        void passInjection(SnatchersServices service,
                           Scheduler jobScheduler,
                           Scheduler uiScheduler,
                           AttacksViewModel attacksViewModel,
                           Analytics analytics,
                           User user,
                           FragmentManagerUtils fragmentManagerUtils);

        void getData();
        void snatchFrom(Snatcher snatcher);
        void onCloseClicked();

        void openUserProfile(long id);
        boolean hasNearbySnatchers();
        boolean hasFriends();
        boolean includeFriends();

        void checkOutgoingSnatchingNS();

        void onReachedEndOfAvailableFriends();

        void onInviteByUsernameClicked(Fragment targetFragment);
        void onAcceptFriendRequestClicked(Snatcher snatcher);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Avatar maps here and in the view callbacks are keyed by snatcher id, in the shape built
         * by SnatchersAndAvatarsHolder.getAvatarItemsAsMap.
         */
        List<Snatcher> getCachedNearbySnatchers();
        Map<Long, List<AvatarItem>> getCachedNearbySnatchersAvatars();

        List<Snatcher> getCachedFriends();
        Map<Long, List<AvatarItem>> getCachedFriendsAvatars();

        void onStart();
        void onStop();
    }

    public interface ViewInterface extends MvpView {
        void showLoadingAnimation();
        void dismissLoadingAnimation();
        void onFailedToGetNearbySnatchers();
        void onFailedToGetFriends();
        /**
         * The avatars map may lack an entry for a snatcher whose avatar payload was not returned,
         * so a lookup can yield null.
         */
        void onReceivedNearbySnatchers(List<Snatcher> snatchers, Map<Long, List<AvatarItem>> avatars);
        void onReceivedFriends(List<Snatcher> snatchers, Map<Long, List<AvatarItem>> avatars);
        void onReceivedMoreFriends(List<Snatcher> snatchers, Map<Long, List<AvatarItem>> avatars);

        void disableUsers(Snatcher snatcher);
        void onReceivedAcceptFriendRequest(Snatcher snatcher);
    }

    /**
     * Routing is bound to an AppCompatActivity, and the fragment operations go through the
     * injected FragmentManagerUtils.
     */
    public interface PresenterRoutingInterface extends ViperRxRouting<AppCompatActivity> {
        void passInjection(FragmentManagerUtils fragmentManagerUtils);

        Attack getOutgoingAttack();
        AttacksViewModel getAttacksViewModel();
        void closeFragment();
        boolean canSnatchParcel();

        void openUserProfile(long id);

        void onNearbySnatchersReceived(List<Snatcher> snatchers);
        void showInviteByUsernameFragment(Fragment targetFragment);
    }

}
