/*
 * Drives the avatar editor screen. On attach it shows a loading animation and starts two requests,
 * one for the user's current avatar and one for the full item catalogue. Two flags, reset on every
 * attach, let whichever response lands second hide the animation. The catalogue is kept in
 * mAllAvatarItems, so a later attach to the same presenter reuses it instead of refetching. If
 * onAvatarChanged was called, onDetach uploads the chosen items. On success it updates the shared
 * avatar helper, rebuilds the bitmap and notifies avatar listeners.
 */
package com.belletix.modules.avatar.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;

import com.alnenex.moviper.base.presenter.BaseRxPresenter;
import com.belletix.modules.avatar.AvatarContracts;
import com.belletix.modules.avatar.interactor.AvatarEditorInteractor;
import com.belletix.modules.avatar.router.AvatarEditorRouter;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.AvatarItemType;
import com.belletix.utils.avatar.AvatarChangedListener;
import com.belletix.utils.avatar.UserAvatarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AvatarEditorPresenter extends BaseRxPresenter<AvatarContracts.ViewInterface, AvatarContracts.InteractorInterface,
        AvatarContracts.PresenterRoutingInterface> implements AvatarContracts.PresenterViewInterface {
    private final static String TAG = AvatarEditorPresenter.class.getSimpleName();
    /**
     * Catalogue of items of every type; stays null until the first non-empty fetch and survives
     * detach.
     */
    private List<AvatarItem> mAllAvatarItems;
    private Date mTimeStamp;
    /**
     * Together with the next flag, this records which of the two loads has finished; the animation
     * is dismissed only when both are true.
     */
    private boolean mReceivedCurrentlySelectedItems = false;
    private boolean mReceivedAllAvatarItems = false;
    /**
     * Set by onAvatarChanged; onDetach uploads only when it is true.
     */
    private boolean avatarChanged = false;

    @NonNull
    @Override
    public AvatarContracts.InteractorInterface createInteractor() {
        return new AvatarEditorInteractor();
    }

    @NonNull
    @Override
    public AvatarContracts.PresenterRoutingInterface createRouting() {
        return new AvatarEditorRouter();
    }

    @Override
    public void attachView(AvatarContracts.ViewInterface view) {
        super.attachView(view);
        mTimeStamp = new Date();
        getView().showLoadingAnimation();
        // Flags are reset before the requests start, so a true value from an earlier attach cannot
        // dismiss the new animation early.
        mReceivedCurrentlySelectedItems = false;
        mReceivedAllAvatarItems = false;
        getCurrentAvatarItems();
        getView().displayBaseColors(getBaseColors());
        // A cached non-empty catalogue is replayed at once, which sets its flag immediately; only
        // the current-avatar request then stays outstanding.
        if(mAllAvatarItems != null && !mAllAvatarItems.isEmpty()) {
            onReceivedAllAvatarItems(mAllAvatarItems);
        }else {
            getAllAvatarItems();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    /**
     * Converts the color int array resource into a boxed list; returns null when the routing has
     * no context attached.
     */
    private List<Integer> getBaseColors() {
        List<Integer> list = null;
        if(getRouting().isContextAttached()) {
            int[] colorsArray = getRouting().getRelatedContext().getResources().getIntArray(R.array.avatar_editor_colors);
            list = new ArrayList<Integer>(colorsArray.length);
            for (int aColorsArray : colorsArray) {
                list.add(aColorsArray);
            }
        }
        return list;
    }

    private void getAllAvatarItems() {
        if(isViewAttached()) {
            addSubscription(getInteractor().getAllAvatarItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if(isViewAttached()) {
                    // An empty list means the interactor got no data, so it is reported as a
                    // failure and the animation stays on.
                    if(!response.isEmpty()) {
                        onReceivedAllAvatarItems(response);
                    }else {
                        getView().onFailedToGetAvatarItems();
                    }
                }
            }, throwable -> {
                if(isViewAttached()) {
                    getView().onFailedToGetAvatarItems();
                }
            }));
        }
    }

    private void getCurrentAvatarItems() {
        if(isViewAttached()) {
            addSubscription(getInteractor().getCurrentlySelectedAvatarItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if (isViewAttached()) {
                    // Missing or empty current items count as failure and leave the flag false.
                    // For example, if the catalogue arrived first, its handler skipped the
                    // dismiss. This handler then sees mReceivedAllAvatarItems true and dismisses.
                    if (response.data != null  && response.data.avatarItems != null && !response.data.avatarItems.isEmpty()) {
                        mReceivedCurrentlySelectedItems = true;
                        getView().onReceivedSelectedAvatar(response.data.avatarItems);
                        if(mReceivedAllAvatarItems) {
                            getView().dismissLoadingAnimation();
                        }
                    } else {
                        getView().onFailedToGetSelectedAvatar();
                    }
                }
            }, throwable -> {
                if (getView() != null) {
                    getView().onFailedToGetSelectedAvatar();
                }
            }));
        }
    }

    @Override
    public void onDetach(List<AvatarItem> avatarItems) {
        // Without a reported edit nothing is sent, so leaving the screen unchanged costs no
        // request.
        if(avatarChanged) {
            addSubscription(getInteractor().registerAvatar(avatarItems).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                // The success path does not touch the view, so the update still reaches the rest
                // of the app after the view has gone.
                if (response.status) {
                    updateAvatarThroughoutTheApp(avatarItems);
                    Log.d(TAG, "avatar successfully updated");
                } else {
                    if (isViewAttached()) {
                        getView().onFailedToUpdateAvatar(SnatchApplication.getInstance().getString(R.string.error_updating_avatar));
                    }
                }
            }, throwable -> {
                if (isViewAttached()) {
                    getView().onFailedToUpdateAvatar(SnatchApplication.getInstance().getString(R.string.error_updating_avatar));
                }
            }));
        }

    }

    @Override
    public void onAvatarChanged() {
        avatarChanged = true;
    }

    /**
     * The helper's cached items are replaced first, so the bitmap rebuild and the listeners see
     * the new avatar. This subscription is not registered through addSubscription.
     */
    private void updateAvatarThroughoutTheApp(List<AvatarItem> avatarItems) {
        UserAvatarHelper.getInstance().setThisUsersAvatarItems(avatarItems);
        UserAvatarHelper.getInstance().getUserAvatar(SnatchApplication.getInstance(), SnatchApplication.getInstance().getUser_2().getUserID(), avatarItems, -1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            AvatarChangedListener.INSTANCE.onAvatarChanged();
        }, throwable -> Log.e(TAG, "failed to rebuild avatar", throwable));
    }


    @Override
    public void onAvatarTypeSelected(AvatarItemType avatarItemType) {
        // Selection can arrive after detach, so it is ignored without a view.
        if(getView() != null) {
            getView().showAvatarItems(getAvatarItemsByType(avatarItemType));
        }
    }

    @Override
    public void onBackClicked() {
        getRouting().closeFragment();
    }

    /**
     * Called both with the cached list from attachView and with fresh fetch results. It stores the
     * items even when no view is attached, so the next attach can reuse them.
     */
    public void onReceivedAllAvatarItems(List<AvatarItem> items) {
        mAllAvatarItems = items;
        mReceivedAllAvatarItems = true;
        if(isViewAttached()) {
            // Only the items of the type currently selected in the view are shown. Other types are
            // filtered on demand through onAvatarTypeSelected.
            getView().showAvatarItems(getAvatarItemsByType(getView().getSelectedType()));
            if (mReceivedCurrentlySelectedItems) {
                getView().dismissLoadingAnimation();
            }
        }
    }

    private List<AvatarItem> getAvatarItemsByType(AvatarItemType type) {
        List<AvatarItem> itemsByType = new ArrayList<>();
        if(mAllAvatarItems != null) {
            for (AvatarItem ai : mAllAvatarItems) {
                // Matching is an exact comparison between the item's type string from the server
                // and type.toString(), so any other spelling is never shown.
                if (ai.type.equals(type.toString())) {
                    itemsByType.add(ai);
                }
            }
        }
        Log.d(TAG, "found " + itemsByType.size() + " items of type " + type);
        return itemsByType;
    }
}
