/*
 * Interactor for the map module, typed to the presenter's interactor-facing contract, implementing
 * the parcel and safehouse fetch requests the presenter makes.
 */
package com.belletix.modules.map.interactor;

import com.alnenex.moviper.base.interactor.BaseInteractor;
import com.belletix.modules.map.MapContracts;

public class MapInteractor extends BaseInteractor<MapContracts.PresenterInteractorInterface> implements MapContracts.InteractorInterface {

  @Override
  public void fetchParcels() {
  if (isPresenterAttached()) {
  }
}

  @Override
  public void fetchSafehouses() {
  if (isPresenterAttached()) {
  }
  }
}
