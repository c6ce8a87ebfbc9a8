/*
 * Router for the map module, bound to MainActivity and the routing-facing presenter contract,
 * adding nothing beyond BaseRouting.
 */
package com.belletix.modules.map.router;

import co.uk.cyvenor.snatch.activity.MainActivity;

import com.alnenex.moviper.base.routing.BaseRouting;
import com.belletix.modules.map.MapContracts;

public class MapRouting extends BaseRouting<MainActivity,MapContracts.RoutingPresenterInterface> implements MapContracts.PresenterRoutingInterface {
}
