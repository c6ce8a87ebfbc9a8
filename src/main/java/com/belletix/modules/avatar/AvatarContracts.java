/*
 * Defines the contracts that tie the avatar editor together. The presenter loads items through the
 * interactor, pushes them to the view and closes the screen through the routing. The view reports
 * type selection, edits and detachment back to the presenter. Interactor calls return RxJava
 * Singles, which the presenter subscribes to and delivers on the main thread.
 */
package com.belletix.modules.avatar;

import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.alnenex.moviper.iface.interactor.ViperRxInteractor;
import com.alnenex.moviper.iface.presenter.routing.ViperPresenterForRouting;
import com.alnenex.moviper.iface.routing.ViperRxRouting;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.AvatarItemType;
import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher;

import io.reactivex.Single;

import java.util.List;

/**
 * Contracts between the view, presenter, interactor and routing of the avatar editor.
 */
public interface AvatarContracts {
    /**
     * Interface for Interactor
     */
    interface InteractorInterface extends ViperRxInteractor {
        /**
         * Sends the full chosen item list to the server; the presenter calls this only from
         * onDetach, after an edit was reported.
         */
        Single<ResponseGenericSingleData<ResponseStatus>> registerAvatar(List<AvatarItem> avatarItems);
        Single<ResponseGenericSingleData<AvatarItemsForSnatcher>> getCurrentlySelectedAvatarItems();
        /**
         * Returns every item of every type as one flat list, which is empty when the server sends
         * no data.
         */
        Single<List<AvatarItem>> getAllAvatarItems();

    }
    /**
     * Interface for Presenter
     */
    interface PresenterViewInterface extends MvpPresenter<ViewInterface> {
        void onAvatarTypeSelected(AvatarItemType avatarItemType);
        void onBackClicked();
        /**
         * The presenter uploads these items only if onAvatarChanged was called beforehand.
         */
        void onDetach(List<AvatarItem> avatarItems);
        /**
         * Marks that an edit happened so that the later onDetach uploads the avatar.
         */
        void onAvatarChanged();
    }

    interface RoutingPresenterInterface extends ViperPresenterForRouting<PresenterRoutingInterface> {
    }

    interface PresenterRoutingInterface extends ViperRxRouting<MainActivity> {
        void closeFragment();
    }

    interface ViewInterface extends MvpView {
        void showAvatarItems(List<AvatarItem> avatarItems);
        /**
         * Read by the presenter to filter the catalogue once it arrives.
         */
        AvatarItemType getSelectedType();
        void showLoadingAnimation();
        void dismissLoadingAnimation();
        /**
         * Receives the items the user currently wears, only when that list is non-empty.
         */
        void onReceivedSelectedAvatar(List<AvatarItem> avatarItems);
        void onFailedToGetSelectedAvatar();
        void onFailedToGetAvatarItems();
        void onFailedToUpdateAvatar(String s);

        /**
         * May receive null when the routing has no context attached.
         */
        void displayBaseColors(List<Integer> baseColors);
    }
}
