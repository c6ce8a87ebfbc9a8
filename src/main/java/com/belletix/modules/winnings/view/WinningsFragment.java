/*
 * Shows the user's offers, available winnings and redeemed winnings as three horizontal snapping
 * carousels, each fed by its own WinningsAdapter, with a pull-to-refresh spinner and an
 * empty-state placeholder. Dagger fills the injected fields in onAttach, onViewCreated hands them
 * to the presenter and builds the carousels, and onResume asks the presenter to refresh. The
 * presenter drives the display back through showData, the per-section update methods and
 * showError. Clicks, end-of-list events, close, back and redeem results all go to the presenter,
 * and a section is visible only while its adapter holds items.
 */
package com.belletix.modules.winnings.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.winnings.WinningsContracts;
import com.belletix.modules.winnings.presenter.WinningsPresenter;
import com.belletix.modules.winnings.router.WinningsRouter;
import com.belletix.services.WinningsService;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.utils.OnBackPressedConsumer;
import com.belletix.viper.common.Layout;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.parceler.Parcels;

@Layout(id = R.layout.fragment_my_winnings)
public class WinningsFragment extends ViperButterKnifeFragment<WinningsContracts.ViewInterface, WinningsContracts.PresenterViewInterface> implements WinningsContracts.ViewInterface, OnBackPressedConsumer {

  @Inject
  protected WinningsService winningsService;

  /**
   * The two Scheduler fields share a type and are told apart only by their name qualifiers; both
   * go to the presenter in onViewCreated.
   */
  @Inject
  @Named("JobScheduler")
  protected Scheduler jobScheduler;

  @Inject
  @Named("UIScheduler")
  protected Scheduler uiScheduler;

  @Inject
  protected Analytics analytics;

  @Inject
  protected FragmentManagerUtils fragmentManagerUtils;

  @BindView(R.id.winnings_available_recycler_view)
  RecyclerView availableRecyclerView;

  @BindView(R.id.winnings_offers_recycler_view)
  RecyclerView offersRecyclerView;

  @BindView(R.id.winnings_redeemed_recycler_view)
  RecyclerView redeemedRecyclerView;

  @BindView(R.id.winnings_offers_holder)
  LinearLayout offersHolderLinearLayout;

  @BindView(R.id.winnings_available_holder)
  RelativeLayout availableHolderRelativeLayout;

  @BindView(R.id.winnings_redeemed_holder)
  RelativeLayout redeemedHolderRelativeLayout;

  @BindView(R.id.winnings_placeholder_linear_layout)
  LinearLayout placeholderLinearLayout;

  @BindView(R.id.winnings_swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Created in onViewCreated with empty lists; the visibility checks below read their item counts,
   * so they must exist before any show, update or refresh call.
   */
  private WinningsAdapter offersAdapter;
  private WinningsAdapter availableWinningsAdapter;
  private WinningsAdapter redeemedWinningsAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_my_winnings;
  }

  @Override
  public void onStart() {
    super.onStart();

    setListeners();
    swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    // The spinner is turned on at every start and turned off only in hideWaiting, which showData
    // calls.
    swipeRefreshLayout.setRefreshing(true);
    getPresenter().onStart();
  }

  @Override
  public void onStop() {
    super.onStop();

    getPresenter().onStop();
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach so the fields are filled before later lifecycle steps,
    // including onViewCreated, read them.
    AndroidSupportInjection.inject(this);

    super.onAttach(context);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The presenter receives its dependencies before any carousel is built or any refresh is
    // requested.
    getPresenter().passInjection(winningsService, jobScheduler, uiScheduler, analytics, fragmentManagerUtils);

    initOffersRV();
    initAvailableWinningsRV();
    initRedeemedWinningsRV();

    // Sections stay hidden until data arrives and updateHoldersVisibilities decides which to show.
    hideEverything();
  }

  private void initOffersRV() {
    offersRecyclerView.setLayoutManager(createLayoutManager());
    final LinearSnapHelper snapHelper = new LinearSnapHelper();
    snapHelper.attachToRecyclerView(offersRecyclerView);

    // Offer clicks go to onOfferClicked, and the offers carousel gets no end-of-list listener,
    // unlike the other two.
    offersAdapter = new WinningsAdapter(new ArrayList<>(), (redeemable) -> {
      getPresenter().onOfferClicked(redeemable);
    });
    offersRecyclerView.setAdapter(offersAdapter);
  }

  private void initAvailableWinningsRV() {
    availableRecyclerView.setLayoutManager(createLayoutManager());
    final LinearSnapHelper snapHelper = new LinearSnapHelper();
    snapHelper.attachToRecyclerView(availableRecyclerView);

    availableWinningsAdapter = new WinningsAdapter(new ArrayList<>(), (redeemable) -> {
      getPresenter().onWinningClicked(redeemable);
    });
    // Binding the last available winning tells the presenter this carousel reached its end.
    availableWinningsAdapter.setOnReachedEndOfListListener(() -> {
      getPresenter().onReachedEndOfAvailableWinnings();
    });
    availableRecyclerView.setAdapter(availableWinningsAdapter);
  }

  private void initRedeemedWinningsRV() {
    redeemedRecyclerView.setLayoutManager(createLayoutManager());
    final LinearSnapHelper snapHelper = new LinearSnapHelper();
    snapHelper.attachToRecyclerView(redeemedRecyclerView);

    redeemedWinningsAdapter = new WinningsAdapter(new ArrayList<>(), (redeemable) -> {
      getPresenter().onWinningClicked(redeemable);
    });
    redeemedWinningsAdapter.setOnReachedEndOfListListener(() -> {
      getPresenter().onReachedEndOfRedeemedWinnings();
    });
    redeemedRecyclerView.setAdapter(redeemedWinningsAdapter);
  }

  private LinearLayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
  }

  @NonNull
  @Override
  public WinningsContracts.PresenterViewInterface createPresenter() {
    // The fragment's arguments bundle is handed straight to the presenter.
    return new WinningsPresenter(getArguments());
  }

  @Override
  public void onResume() {
    super.onResume();
    getPresenter().onResume();
    // Every resume asks for fresh data; the spinner was already turned on in onStart.
    getPresenter().onPullToRefresh();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case WinningsRouter.REDEEM_FRAGMENT_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          // The redeem result carries the redeemable under "winning" and its is_offer flag; offers
          // also carry a "winning_id", read as 0 when absent.
          if (data.hasExtra("winning")) {
            Redeemable winning = Parcels.unwrap(data.getParcelableExtra("winning"));
            boolean isOffer = data.getBooleanExtra("is_offer", false);

            if (!isOffer) {
              getPresenter().onWinningRedeemed(winning);
            } else {
              long offerId = data.getLongExtra("winning_id", 0);
              getPresenter().onOfferRedeemed(winning, offerId);
            }
          }
        }
        break;
    }
  }

  private void setListeners() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setExitTransition(TransitionInflater.from(getActivity()).inflateTransition(android.R.transition.fade));
    }

    // A manual refresh empties every section before reloading, so stale items are not shown while
    // the request runs.
    swipeRefreshLayout.setOnRefreshListener(() -> {
      hideEverything();
      clearAllData();
      getPresenter().onPullToRefresh();
    });
  }

  private void clearAllData() {
    offersAdapter.setList(new ArrayList<>());
    availableWinningsAdapter.setList(new ArrayList<>());
    redeemedWinningsAdapter.setList(new ArrayList<>());
  }

  private boolean shouldShowOffers() {
    return offersAdapter.getItemCount() != 0;
  }


  private boolean shouldShowAvailableWinnings() {
    return availableWinningsAdapter.getItemCount() != 0;
  }

  private boolean shouldShowRedeemedWinnings() {
    return redeemedWinningsAdapter.getItemCount() != 0;
  }

  @Override
  public void showData(List<Redeemable> offers, List<Redeemable> availableWinnings, List<Redeemable> redeemedWinnings) {
    offersAdapter.setList(offers);
    availableWinningsAdapter.setList(availableWinnings);
    redeemedWinningsAdapter.setList(redeemedWinnings);

    hideWaiting();
    updateHoldersVisibilities();
  }

  @Override
  public void updateHoldersVisibilities() {
    if (shouldShowOffers()) {
      offersHolderLinearLayout.setVisibility(View.VISIBLE);
    } else {
      offersHolderLinearLayout.setVisibility(View.GONE);
    }

    if (shouldShowAvailableWinnings()) {
      availableHolderRelativeLayout.setVisibility(View.VISIBLE);
    } else {
      availableHolderRelativeLayout.setVisibility(View.GONE);
    }

    if (shouldShowRedeemedWinnings()) {
      redeemedHolderRelativeLayout.setVisibility(View.VISIBLE);
    } else {
      redeemedHolderRelativeLayout.setVisibility(View.GONE);
    }

    // The placeholder appears only when all three adapters are empty; as soon as any section has
    // an item it is hidden.
    if (!shouldShowRedeemedWinnings() && !shouldShowAvailableWinnings() && !shouldShowOffers()) {
      hideEverything();
      placeholderLinearLayout.setVisibility(View.VISIBLE);
    } else {
      placeholderLinearLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void updateAvailableWinnings(List<Redeemable> availableWinnings) {
    availableWinningsAdapter.setList(availableWinnings);
    if (shouldShowAvailableWinnings()) {
      availableHolderRelativeLayout.setVisibility(View.VISIBLE);
    } else {
      availableHolderRelativeLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void updateRedeemedWinnings(List<Redeemable> redeemedWinnings) {
    redeemedWinningsAdapter.setList(redeemedWinnings);
    if (shouldShowRedeemedWinnings()) {
      redeemedHolderRelativeLayout.setVisibility(View.VISIBLE);
    } else {
      redeemedHolderRelativeLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void updateOffers(List<Redeemable> offers) {
    offersAdapter.setList(offers);
    if (shouldShowOffers()) {
      offersHolderLinearLayout.setVisibility(View.VISIBLE);
    } else {
      offersHolderLinearLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void showError(String title, String message) {
    // Sections are hidden before the alert, and the placeholder keeps its current visibility.
    hideEverything();
    NetworkErrorsHandler.showErrorAlert(this, title, message);
  }

  private void hideEverything() {
    offersHolderLinearLayout.setVisibility(View.GONE);
    availableHolderRelativeLayout.setVisibility(View.GONE);
    redeemedHolderRelativeLayout.setVisibility(View.GONE);
  }

  @Override
  public void showWaiting() {
    swipeRefreshLayout.setEnabled(true);
  }

  @Override
  public void hideWaiting() {
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public Fragment getFragment() {
    return this;
  }

  @OnClick(R.id.toolbar_profile_close_image_view)
  void onCloseClicked() {
    getPresenter().onCloseAction();
  }

  @Override
  public boolean onBackPressed() {
    getPresenter().onBackPressed();
    return false;
  }
}
