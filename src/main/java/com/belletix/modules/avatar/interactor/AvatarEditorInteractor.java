/*
 * Fetches and saves avatar data through an AvatarService created from the shared Rx Retrofit. The
 * register and current-avatar calls pass the service Singles straight through. The catalogue call
 * regroups the server response into one list before emitting it.
 */
package com.belletix.modules.avatar.interactor;

import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.model.api.AvatarUpdateData;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.alnenex.moviper.base.interactor.BaseRxInteractor;
import com.belletix.modules.avatar.AvatarContracts;
import com.belletix.modules.avatar.entity.ResponseAvatarItems;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher;
import com.belletix.services.AvatarService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class AvatarEditorInteractor extends BaseRxInteractor implements AvatarContracts.InteractorInterface {
    private AvatarService mAvatarService;

    /**
     * Each interactor builds its own BaseRetrofit and service instance, so every new presenter
     * creates a new service.
     */
    public AvatarEditorInteractor() {
        BaseRetrofit mBaseRetrofit = new BaseRetrofit();
        Retrofit retrofit = mBaseRetrofit.getRxRetrofit();
        mAvatarService = retrofit.create(AvatarService.class);
    }

    @Override
    public Single<ResponseGenericSingleData<ResponseStatus>> registerAvatar(List<AvatarItem> avatarItems) {
        // Wraps the items in AvatarUpdateData, the request body the service expects.
        return mAvatarService.updateAvatar(new AvatarUpdateData(avatarItems));
    }

    @Override
    public Single<ResponseGenericSingleData<AvatarItemsForSnatcher>> getCurrentlySelectedAvatarItems() {
        return mAvatarService.getCurrentAvatar();
    }

    @Override
    public Single<List<AvatarItem>> getAllAvatarItems() {
        // Flattens the per-type asset groups from the response into a single list
        return Single.create(subscriber -> {
            // The inner request runs and delivers on the io scheduler, and the outer Single
            // completes from that callback. The presenter then switches the result to the main
            // thread.
            mAvatarService.getAllAvatarItems().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                response -> {
                    List<AvatarItem> avatarItems = new ArrayList<>();
                    // With no data the emitted list is empty, and the presenter treats that as a
                    // failure to load items.
                    if (response.data != null) {
                        for (ResponseAvatarItems x : response.data) {
                            avatarItems.addAll(x.toAvatarItems());
                        }
                    }
                    subscriber.onSuccess(avatarItems);
                }, throwable -> {
                    // An error is forwarded only while the outer subscriber is still live, so a
                    // disposed screen receives nothing.
                    if(!subscriber.isDisposed()) {
                        subscriber.onError(throwable);
                    }
                });
        });
    }
}
