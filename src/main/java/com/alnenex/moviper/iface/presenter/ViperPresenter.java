package com.alnenex.moviper.iface.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Presenter as the view sees it, with a name that tells presenters apart.
 */
public interface ViperPresenter<ViewType extends MvpView> extends MvpPresenter<ViewType> {
    /**
     * The base presenters return the full class name.
     */
    String getName();
}
