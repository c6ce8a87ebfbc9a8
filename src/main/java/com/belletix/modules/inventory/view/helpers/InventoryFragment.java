/*
 * Drives a parcel inventory screen as a fragment that hands user and lifecycle events to a
 * presenter and draws what the presenter sends back. Fields are injected in onAttach. Once the
 * view exists they are passed to the presenter, and the list and pull-to-refresh are wired up.
 * displayParcels switches between the list, an empty placeholder and a secured-parcel count. Each
 * failure callback stops the refresh spinner and shows a network error alert.
 */
package com.belletix.modules.inventory.view.helpers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment;
import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.modules.inventory.InventoryContracts;
import com.belletix.modules.inventory.presenter.InventoryPresenter;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * The fragment also acts as the adapter's ParcelsListInterface, so parcel events raised inside
 * list rows come back here and go on to the presenter.
 */
public class InventoryFragment extends ViperButterKnifeFragment<InventoryContracts.ViewInterface, InventoryContracts.PresenterViewInterface> implements InventoryContracts.ViewInterface, ParcelHolder.ParcelsListInterface {
    @BindView(R.id.inventory_recycler_view) RecyclerView parcelsRecyclerView;
    @BindView(R.id.if_srl_parcels) SwipeRefreshLayout parcelsSwipeToRefreshLayout;
    @BindView(R.id.inventory_placeholder_linear_layout) View noParcelsPlaceholder;
    @BindView(R.id.if_ll_secured_parcels) LinearLayout securedParcelsLinearLayout;
    @BindView(R.id.if_tv_number_of_secured_parcels) TextView numberOfSecuredParcelsTextView;
    @BindView(R.id.inventory_reveal_button) Button revealButton;
    @Inject protected FragmentManagerUtils fragmentManagerUtils;
    @Inject protected Analytics analytics;
    @Inject protected ParcelViewModel parcelViewModel;
    /**
     * Created in setupRecyclerView, so displayParcels must not be called before onViewCreated has
     * run.
     */
    private ParcelsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the @Inject fields are filled before any later
        // lifecycle step or onViewCreated reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's onStart and onStop follow the base fragment's own transitions, so the
        // presenter sees the view only after the fragment has started.
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the dependencies here rather than through injection, so this call
        // must precede anything the presenter does with them.
        getPresenter().passInjection(fragmentManagerUtils, analytics, parcelViewModel);

        setupRecyclerView();
        setupSwipeToRefreshLayout();
    }

    private void setupRecyclerView() {
        parcelsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The assignment keeps a reference to the adapter for displayParcels, and passing this
        // lets onParcelSecured reach the presenter.
        parcelsRecyclerView.setAdapter(adapter = new ParcelsAdapter(this));
    }

    private void setupSwipeToRefreshLayout() {
        parcelsSwipeToRefreshLayout.setOnRefreshListener(() -> {
            // The spinner stays on until dismissLoadingAnim is called, which the failure callbacks
            // here do.
            parcelsSwipeToRefreshLayout.setRefreshing(true);
            getPresenter().getParcels();
        });
    }

    @NonNull
    @Override
    public InventoryContracts.PresenterViewInterface createPresenter() {
        return new InventoryPresenter();
    }

    @Override
    public void displayParcels(List<ResponseParcel> activeParcels, int numberOfSecuredParcels) {
        adapter.setParcels(activeParcels);

        // The placeholder shows only when there are neither active nor secured parcels. Each
        // branch hides the other view, so a view made visible by an earlier call does not linger.
        if (activeParcels.isEmpty() && numberOfSecuredParcels == 0) {
            noParcelsPlaceholder.setVisibility(View.VISIBLE);
            parcelsRecyclerView.setVisibility(View.GONE);
        } else {
            noParcelsPlaceholder.setVisibility(View.GONE);
            parcelsRecyclerView.setVisibility(View.VISIBLE);
        }

        // With 0 active and 3 secured parcels, the placeholder stays hidden, the list shows empty,
        // and this bar shows the count formatted through fi_x_secured.
        if (numberOfSecuredParcels > 0) {
            securedParcelsLinearLayout.setVisibility(View.VISIBLE);
            numberOfSecuredParcelsTextView.setText(getString(R.string.fi_x_secured, numberOfSecuredParcels));
        } else {
            securedParcelsLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedToGetParcels() {
        // The spinner is stopped before the alert, so it does not keep running behind the error
        // dialog.
        dismissLoadingAnim();
        NetworkErrorsHandler.showNetworkErrorAlert(this);
    }

    @Override
    public void onFailedToReveal() {
        dismissLoadingAnim();
        NetworkErrorsHandler.showNetworkErrorAlert(this);
    }

    @Override
    public void showLoadingAnim() {
        parcelsSwipeToRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoadingAnim() {
        parcelsSwipeToRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.inventory_x_image_button)
    void onCloseClicked() {
        // The close sound plays before the presenter handles the close.
        SnatchApplication.getInstance().getSfxManager().playSfxXButton();
        getPresenter().onCloseClicked();
    }

    @OnClick(R.id.inventory_reveal_button)
    void onRevealClicked() {
        getPresenter().reveal();
    }

    @Override
    public void onParcelSecured(@NotNull ResponseParcel parcel) {
        // Called from a row in the adapter, and passed to the presenter as a finished timer for
        // that parcel.
        getPresenter().onTimerFinish(parcel);
    }
}
