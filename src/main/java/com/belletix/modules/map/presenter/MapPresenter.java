/*
 * Drives the map view. When the map is ready it asks the interactor for parcels and safehouses,
 * turns each fetched parcel into an orange parcel marker sized from the current zoom, and keeps
 * the markers it added in mMarkers. A zoom change re-renders that icon at the new size for the
 * visible tracked markers. A marker click drops the marker from both the list and the map.
 */
package com.belletix.modules.map.presenter;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alnenex.moviper.base.presenter.BasePresenter;
import com.belletix.modules.map.MapContracts;
import com.belletix.modules.map.interactor.MapInteractor;
import com.belletix.modules.map.router.MapRouting;
import com.belletix.vectors.MapStyleKit;

import java.util.ArrayList;
import java.util.List;

public class MapPresenter extends BasePresenter<MapContracts.ViewInterface, MapContracts.InteractorInterface, MapContracts.PresenterRoutingInterface> implements MapContracts.PresenterViewInterface, MapContracts.PresenterInteractorInterface {

  /**
   * Mutable static settings shared by every instance; MAX_ZOOM_IN_LEVEL is the divisor in
   * getMarkerIconSize, so changing it rescales every icon.
   */
  public static float MAX_ZOOM_OUT_LEVEL = 14;
  public static float MAX_ZOOM_IN_LEVEL = 20;
  public static float ZOOM_LEVEL = 15;
  public static float TILT_LEVEL = 40;

  /**
   * Markers returned by the view's addMarker, in insertion order; onCameraZoom re-icons them and
   * onMarkerClick removes them.
   */
  private List<Marker> mMarkers = new ArrayList<>();

  @NonNull
  @Override
  public MapContracts.InteractorInterface createInteractor() {
    return new MapInteractor();
  }

  @NonNull
  @Override
  public MapContracts.PresenterRoutingInterface createRouting() {
    return new MapRouting();
  }

  @Override
  public void onCameraZoom(float zoom) {
    // One bitmap is built per zoom event and shared by all markers; hidden markers keep their old
    // icon until a later zoom finds them visible.
    float s = getMarkerIconSize(zoom);
    Bitmap parcelBM = MapStyleKit.imageOfOrangeParcel(new PointF(s , s));
    for (Marker marker: mMarkers) {
      if(marker.isVisible()) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(parcelBM));
      }
    }
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    if(mMarkers.contains(marker)) {
      mMarkers.remove(marker);
    }

    getView().removeMarker(marker);
    return true;
  }

  @Override
  public void onMapReady() {
    getInteractor().fetchParcels();
    getInteractor().fetchSafehouses();
  }

  @Override
  public float getMarkerIconSize(float zoom) {
    // Grows with the square of zoom and reaches 100 at MAX_ZOOM_IN_LEVEL; for example zoom 15
    // gives 225 / 400 * 100 = 56.25, and zoom 14 gives 49.
    return zoom * zoom / (MAX_ZOOM_IN_LEVEL * MAX_ZOOM_IN_LEVEL) * 100;
  }

  @Override
  public void didFetchParcels(List<ResponseParcel> parcels) {
    // Results arriving while no view is attached are dropped; the icon size follows the camera
    // zoom at the moment the results arrive.
    if(isViewAttached()) {
      float currentZoom = getView().getCurrentZoom();
      float s = getMarkerIconSize(currentZoom);
      Bitmap parcelBM = MapStyleKit.imageOfOrangeParcel(new PointF(s , s));

      for (ResponseParcel parcel: parcels) {
        MarkerOptions marker = new MarkerOptions();
        marker.position(new LatLng(parcel.lat, parcel.lng)).icon(BitmapDescriptorFactory.fromBitmap(parcelBM));
        if(!mMarkers.contains(marker)) {
          mMarkers.add(getView().addMarker(marker));
        }
      }
    }
  }

  @Override
  public void didFailFetchParcels(String error, String description) {

  }

  @Override
  public void didFetchSafehouses(List<ResponseParcel> safehouses) {

  }

  @Override
  public void didFailFetchSafehouses(String error, String description) {

  }
}
