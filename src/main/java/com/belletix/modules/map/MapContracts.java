/*
 * Declares the contracts of a map screen split into view, presenter, interactor and routing roles.
 * The view reports map events to the presenter, and the presenter asks the interactor for parcels
 * and safehouses. The interactor answers through paired success and failure callbacks. Each
 * interface extends the matching Mosby or Moviper base type, which ties each role to its
 * counterpart's contract.
 */
package com.belletix.modules.map;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperInteractor;
import com.alnenex.moviper.iface.presenter.interactor.ViperPresenterForInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRouting;

import java.util.List;

public interface MapContracts {

  /**
   * Bundle of marker options for the two kinds of map item, parcels and safehouses, handed to the
   * view in one updateView call.
   */
  class ViewModel {
    public List<MarkerOptions> parcels;
    public List<MarkerOptions> safehouses;
  }

  interface ViewInterface extends MvpView {
    void removeMarker(Marker marker);
    void removeAllMarkers();
    void updateView(ViewModel viewModel);
    float getCurrentZoom();
    Marker addMarker(MarkerOptions marker);
    void updateMarker(Marker mMarker);
  }

  interface PresenterViewInterface extends MvpPresenter<ViewInterface> {
    void onCameraZoom(float zoom);
    void onMapReady();
    float getMarkerIconSize(float zoom);
    boolean onMarkerClick(Marker marker);
  }

  interface InteractorInterface extends ViperInteractor<MapContracts.PresenterInteractorInterface> {
    void fetchParcels();
    void fetchSafehouses();
  }

  /**
   * Each fetch has a success callback with the fetched list and a failure callback with an error
   * and a description string.
   */
  interface PresenterInteractorInterface extends ViperPresenterForInteractor<MapContracts.InteractorInterface> {
    void didFetchParcels(List<ResponseParcel> parcel);
    void didFailFetchParcels(String error, String description);
    void didFetchSafehouses(List<ResponseParcel> parcel);
    void didFailFetchSafehouses(String error, String description);

  }

  interface RoutingPresenterInterface extends ViperPresenterForRouting<MapContracts.PresenterRoutingInterface> {

  }

  interface PresenterRoutingInterface extends ViperRouting<MainActivity, MapContracts.RoutingPresenterInterface> {

  }
}
