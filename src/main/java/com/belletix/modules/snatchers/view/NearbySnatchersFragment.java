/*
 * Shows two tabbed lists of other players, nearby and friends, in a single RecyclerView whose
 * adapter is swapped when the tab changes, with a swipe-to-refresh spinner and a placeholder for
 * each tab. Dependencies injected in onAttach are handed to the presenter in onViewCreated before
 * the first getData call. The presenter then answers through the onReceived and onFailed
 * callbacks, and each of these does nothing unless its tab is the selected one. The tab helper's
 * selection state is read by nearly every method and decides which adapter, bottom margin and
 * placeholder apply. Profile, snatch-from-friend and accept-request clicks first check
 * connectivity, then forward to the presenter.
 */
package com.belletix.modules.snatchers.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.adapter.NearbySnatchersAdapter;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;
import co.uk.cyvenor.snatch.util.Utils;
import co.uk.cyvenor.snatch.viewholder.NearbySnatchersHolder;

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment;
import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.modules.snatchers.SnatchersContracts;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.modules.snatchers.presenter.SnatchersPresenter;
import com.belletix.modules.snatchers.view.adapter.SnatcherFriendAdapter;
import com.belletix.modules.snatchers.view.adapter.SnatcherFriendHolder;
import com.belletix.services.SnatchersServices;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.view.TabsHelperSnatchers;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Nearby snatchers list.
 */
public class NearbySnatchersFragment extends
        ViperButterKnifeFragment<SnatchersContracts.ViewInterface, SnatchersContracts.PresenterViewInterface>
        implements SnatchersContracts.ViewInterface, NearbySnatchersHolder.AdapterInterface,
        SnatcherFriendHolder.AdapterInterface, TabsHelperSnatchers.TabSelectedListener {

    /**
     * List bottom margins in dp: 65 on the friends tab and 5 on the nearby tab, converted to
     * pixels in adjustBottomMargin.
     */
    private static final float BOTTOM_MARGIN_FRIEND_TAB_DP = 65f;
    private static final float BOTTOM_MARGIN_NEARBY_TAB_DP = 5f;
    /**
     * Minimum time in milliseconds that the refresh spinner stays visible once shown;
     * dismissLoadingAnimation enforces it.
     */
    private static final long MIN_LOADING_TIME = 1500;
    public static final String UPDATE_FRIENDS = "update_friends";
    /**
     * Argument key read in onViewCreated; when it is true the friends tab starts selected.
     */
    public static final String OPEN_FRIENDS_TAB = "open_friends_tab";

    /**
     * Set in onAttach and passed on to the presenter in onViewCreated; the fragment uses none of
     * these itself beyond that hand-off.
     */
    @Inject @Named("JobScheduler") protected Scheduler jobScheduler;
    @Inject @Named("UIScheduler") protected Scheduler uiScheduler;
    @Inject protected Analytics analytics;
    @Inject protected SnatchersServices snatchersServices;
    @Inject protected AttacksViewModel attacksViewModel;
    @Inject protected User user;
    @Inject protected FragmentManagerUtils fragmentManagerUtils;

    /**
     * Bound from the inflated layout by the view binding and set back to null on unbind, which is
     * why the delayed spinner runnable null-checks mSwipeRefreshLayout.
     */
    @BindView(R.id.nsf_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.nsf_app_bar_layout) View mTabsLayout;
    @BindView(R.id.nsf_recycler_view) RecyclerView mSnatchersRV;
    @BindView(R.id.nsf_list_relative_layout) RelativeLayout mSnatcherListHolderRL;
    @BindView(R.id.nsf_placeholder_linear_layout) LinearLayout mSnatchersPlaceholderLL;
    @BindView(R.id.nsf_placeholder_text_view) TextView mNoSnatchersTV;
    @BindView(R.id.nsf_friends_placeholder_linear_layout) LinearLayout mFriendsPlaceholderLL;
    @BindView(R.id.nsf_friends_placeholder_title_text_view) TextView mFriendsPlaceHolderTitleTV;
    @BindView(R.id.nsf_friends_placeholder_message_text_view) TextView mFriendsPlaceHolderMessageTV;
    @BindView(R.id.nsf_rl_add_friend) LinearLayout inviteFriendButton;

    /**
     * Both adapters live as long as the fragment and are reused across tab switches; the friend
     * adapter starts with an empty list.
     */
    private final NearbySnatchersAdapter nearbySnatchersAdapter = new NearbySnatchersAdapter(this);
    private final SnatcherFriendAdapter snatcherFriendAdapter = new SnatcherFriendAdapter(new ArrayList<>(), null,
            this);

    /**
     * Zero until the spinner is first shown, so a dismissal before any show hides it at once,
     * because 0 + 1500 is below any current time.
     */
    private long mStartedLoadingTimestamp = 0;
    /**
     * Created in setupViews before the first getData, so the presenter callbacks that read it find
     * it set.
     */
    private TabsHelperSnatchers mTabsHelper;
    /**
     * Runs only the delayed spinner dismissal; onDestroy clears its pending callbacks.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the fields are set before any base-class
        // attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_nearby_snatchers;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter needs these before getData below starts the first load.
        presenter.passInjection(snatchersServices, jobScheduler, uiScheduler,
                attacksViewModel, analytics, user, fragmentManagerUtils);
        // Must run before getData, because it creates the tab helper that the presenter callbacks
        // read.
        setupViews();
        getPresenter().getData();

        // Without arguments, or without the key, the nearby tab stays selected.
        final Bundle bundle = getArguments();
        if(bundle != null) {
            final boolean openFriendTab = bundle.getBoolean(OPEN_FRIENDS_TAB, false);

            if(openFriendTab) {
                mTabsHelper.setFirstTabSelected(false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onDestroy() {
        // Drops a pending spinner dismissal, so it cannot run after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        getPresenter().onStop();
    }

    private void setupViews() {
        setupSwipeToRefreshLayout();
        setupSnatchersRecyclerView();
        setupAdapters();
        setupTabs();
    }

    private void setupTabs() {
        mTabsHelper = new TabsHelperSnatchers(mTabsLayout, getString(R.string.tab_title_nearby),
                getString(R.string.tab_title_friends), this);
    }

    private void setupSnatchersRecyclerView() {
        mSnatchersRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Stays invisible until a callback delivers a non-empty list; an empty result never makes
        // it visible.
        mSnatchersRV.setVisibility(View.INVISIBLE);
    }

    private void setupAdapters() {
        // Paging for friends: when the adapter reports its end, the presenter fetches more, and
        // the reply arrives through onReceivedMoreFriends.
        snatcherFriendAdapter.setOnReachedEndOfListListener(() ->
            getPresenter().onReachedEndOfAvailableFriends()
        );
    }

    private void setupSwipeToRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads through the same getData used at start-up.
        mSwipeRefreshLayout.setOnRefreshListener(() -> getPresenter().getData());
    }

    private void updateUIButtons() {
        // Presenter callbacks can arrive after the fragment has detached, and getResources in
        // getNoSnatchersText would then throw.
        if(!isAdded()) {
            return;
        }

        if(mTabsHelper.isFirstTabSelected()) {
            // Nearby tab
            mNoSnatchersTV.setText(getNoSnatchersText());
            inviteFriendButton.setVisibility(View.GONE);
            mSnatchersPlaceholderLL.setVisibility(getPresenter().hasNearbySnatchers() ?
                    View.GONE : View.VISIBLE);
            mFriendsPlaceholderLL.setVisibility(View.GONE);
        } else {
            // Friends tab
            mSnatchersPlaceholderLL.setVisibility(View.GONE);
            inviteFriendButton.setVisibility(View.VISIBLE);
            mFriendsPlaceholderLL.setVisibility(getPresenter().hasFriends() ?
                    View.GONE : View.VISIBLE);
        }
    }

    private String getNoSnatchersText() {
        final String[] texts = getResources().getStringArray(R.array.no_nearby_snatchers_messages);
        // nextInt(n) returns 0 to n-1, so with four messages the index is 0, 1, 2 or 3; an empty
        // array would make it throw.
        int r = new Random().nextInt(texts.length);
        return texts[r];
    }

    /**
     * Shows cached data for the selected tab or requests a reload, then refreshes the buttons and
     * placeholders.
     */
    private void populateListViews() {
        if(mTabsHelper.isFirstTabSelected()) {
            populateNearbyData();
        } else {
            populateFriendsData();
        }
        updateUIButtons();
    }

    private void populateNearbyData() {
        if(getPresenter().hasNearbySnatchers()) {
            onReceivedNearbySnatchers(getPresenter().getCachedNearbySnatchers(),
                    getPresenter().getCachedNearbySnatchersAvatars());
            // Only the cached path calls checkOutgoingSnatchingNS here; the other branch requests
            // a fresh load instead.
            getPresenter().checkOutgoingSnatchingNS();
        } else {
            getPresenter().getData();
        }
    }

    private void populateFriendsData() {
        if(getPresenter().hasFriends()) {
            onReceivedFriends(getPresenter().getCachedFriends(),
                    getPresenter().getCachedFriendsAvatars());
            getPresenter().checkOutgoingSnatchingNS();
        } else {
            getPresenter().getData();
        }
    }

    @Override @NonNull
    public SnatchersContracts.PresenterViewInterface createPresenter() {
        return new SnatchersPresenter();
    }

    @Override
    public void onReceivedNearbySnatchers(List<Snatcher> snatchers, Map<Long, List<AvatarItem>> avatarItemsMap) {
        Timber.d("onReceivedNearbySnatchers() -> size = %s", snatchers.size());
        // A reply for the nearby tab that arrives while the friends tab is showing is ignored, so
        // it never overwrites the friends list.
        if(mTabsHelper.isFirstTabSelected()) {
            nearbySnatchersAdapter.setData(snatchers, avatarItemsMap, false);
            adjustBottomMargin(BOTTOM_MARGIN_NEARBY_TAB_DP);
            mSnatchersRV.setAdapter(nearbySnatchersAdapter);
            updateUIButtons();
            // An empty list keeps the RecyclerView hidden, and updateUIButtons has already shown
            // the placeholder.
            if(!snatchers.isEmpty()) {
                mSnatchersRV.setVisibility(View.VISIBLE);
            }
        }
    }

    private void adjustBottomMargin(float bottomMargin) {
        // The cast requires the RecyclerView's parent to be a LinearLayout, or it throws
        // ClassCastException; the left, top and right margins are reset to 0.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSnatchersRV.getLayoutParams();
        params.setMargins(0, 0, 0,
                (int) Utils.convertDpToPixel(bottomMargin, getContext()));
        mSnatchersRV.setLayoutParams(params);
    }

    @Override
    public void onReceivedFriends(List<Snatcher> snatchers, Map<Long, List<AvatarItem>> avatarItemsMap) {
        Timber.d("onReceivedFriends() -> size = %s", snatchers.size());
        // Mirrors onReceivedNearbySnatchers for the friends tab, with its own adapter and the
        // larger bottom margin.
        if(!mTabsHelper.isFirstTabSelected()) {
            snatcherFriendAdapter.setSnatcherFriendList(snatchers, avatarItemsMap);
            adjustBottomMargin(BOTTOM_MARGIN_FRIEND_TAB_DP);
            mSnatchersRV.setAdapter(snatcherFriendAdapter);
            updateUIButtons();
            if(!snatchers.isEmpty()) {
                mSnatchersRV.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReceivedMoreFriends(List<Snatcher> snatchers, Map<Long, List<AvatarItem>> avatarItemsMap) {
        Timber.d("onReceivedMoreFriends() -> size = %s", snatchers.size());
        if(!mTabsHelper.isFirstTabSelected()) {
            // The received list is not passed to the adapter; only a redraw is requested.
            snatcherFriendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReceivedAcceptFriendRequest(Snatcher snatcher) {
        // Runs whichever tab is selected.
        snatcherFriendAdapter.updateSnatcher(snatcher);
    }

    @Override
    public void onFailedToGetNearbySnatchers() {
        // The error alert only appears on the tab the failed request belongs to.
        if(mTabsHelper.isFirstTabSelected()) {
            updateUIButtons();
            NetworkErrorsHandler.showNetworkErrorAlert(this);
        }
    }

    @Override
    public void onFailedToGetFriends() {
        if(!mTabsHelper.isFirstTabSelected()) {
            updateUIButtons();
            NetworkErrorsHandler.showNetworkErrorAlert(this);
        }
    }

    @Override
    public void showLoadingAnimation() {
        mStartedLoadingTimestamp = System.currentTimeMillis();
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoadingAnimation() {
        final long currentTimeStamp = System.currentTimeMillis();
        // Example: shown at 10000 and dismissed at 10600 gives 11500 > 10600, so hiding is posted
        // 900 ms later; dismissed at 12000, it hides at once.
        if(mStartedLoadingTimestamp + MIN_LOADING_TIME <= currentTimeStamp) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            mHandler.postDelayed(() -> {
                // unbind may have set the view to null before the delay ran out.
                if(mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, mStartedLoadingTimestamp + MIN_LOADING_TIME - currentTimeStamp);
        }
    }

    @Override
    public void disableUsers(Snatcher recipient) {
        nearbySnatchersAdapter.disableUsers(recipient);
    }

    @Override
    public void snatchingParcel(Snatcher recipient) {
        // Unlike onSnatchFromFriendClicked, this path does no connectivity check before the
        // presenter call.
        getPresenter().snatchFrom(recipient);
    }

    @Override
    public void openProfile(long snatcherId) {
        if (!NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            return;
        }
        getPresenter().openUserProfile(snatcherId);
    }

    @OnClick(R.id.nsf_iv_close_button)
    void onCloseClicked() {
        SnatchApplication.getInstance().getSfxManager().playSfxXButton();
        getPresenter().onCloseClicked();
    }

    @OnClick(R.id.nsf_ib_add_friend)
    void onInviteFriendClicked() {
        getPresenter().onInviteByUsernameClicked(this);
    }

    @Override
    public void onTabSelected(boolean isFirstTabSelected) {
        SnatchApplication.getInstance().getSfxManager().playSfxMyWinningsAvailableUsedButton();
        // The adapter is swapped first, so the list does not keep showing the other tab's rows
        // while populateListViews runs.
        mSnatchersRV.setAdapter(isFirstTabSelected ? nearbySnatchersAdapter : snatcherFriendAdapter);
        populateListViews();
    }

    @Override
    public void onSnatcherFriendProfileClicked(@NotNull Snatcher snatcher) {
        if (!NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            return;
        }
        getPresenter().openUserProfile(snatcher.getId());
    }

    @Override
    public void onSnatchFromFriendClicked(@NotNull Snatcher snatcher) {
        if (!NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            return;
        }
        getPresenter().snatchFrom(snatcher);
    }

    @Override
    public void onAcceptFriendRequestClicked(@NotNull Snatcher snatcher) {
        if (!NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            return;
        }
        getPresenter().onAcceptFriendRequestClicked(snatcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed unchanged to the presenter after the base handling.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

}
