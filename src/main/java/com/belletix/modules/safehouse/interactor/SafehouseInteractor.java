/*
 * Fetches safehouse status, deals and check-in results and uploads the user's location, handing
 * each call straight to the safehouse or user service and returning that service's Rx stream
 * unchanged. passInjectionsToInteractor must run before any other method, because each one
 * dereferences a service field at call time.
 */
package com.belletix.modules.safehouse.interactor;

import co.uk.cyvenor.snatch.model.api.ResponseGenericArrayData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.Safehouse;

import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.safehouse.SafehouseContracts;
import com.belletix.modules.safehouse.entity.SafehouseOffer;
import com.belletix.services.SafehouseService;
import com.belletix.services.user.UserService;
import com.belletix.services.user.model.LocationDataDto;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class SafehouseInteractor extends BaseRxInteractor implements SafehouseContracts.InteractorInterface {

    private SafehouseService safehouseService;
    private UserService userService;

    @Override
    public Observable<ResponseGenericSingleData<ResponseSafehouseStatus>> fetchStatus() {
        return safehouseService.getSafehouseStatus();
    }

    @Override
    public Observable<ResponseGenericArrayData<SafehouseOffer>> fetchDeals(Safehouse safehouse) {
        // Only the safehouse's id is sent; a null safehouse throws NullPointerException here,
        // before any subscription.
        return safehouseService.getSafehouseDeals(safehouse.getId());
    }

    @Override
    public Observable<ResponseGenericSingleData<ResponseStatus>> checkIn(Safehouse safehouse) {
        return safehouseService.getSafehouseCheckin(safehouse.getId());
    }

    @Override
    public Completable putLocation(LocationDataDto locationDataDto) {
        return userService.putLocation(locationDataDto);
    }

    @Override
    public void passInjectionsToInteractor(SafehouseService safehouseService, UserService userService) {
        // Both fields are replaced on every call, so a later call changes which services all
        // following requests use.
        this.safehouseService = safehouseService;
        this.userService = userService;
    }
}
