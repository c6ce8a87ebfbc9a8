package com.alnenex.moviper.base.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alnenex.moviper.iface.view.ViperView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Fragment that owns a presenter: made in onCreate (or on first getPresenter), attached to this
 * view in onViewCreated and detached in onDestroyView. Subclasses supply the view in onCreateView.
 */
public abstract class ViperFragment<ViewType extends MvpView, Presenter extends MvpPresenter<ViewType>>
        extends Fragment implements ViperView {

    protected Presenter presenter;

    public abstract Presenter createPresenter();

    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here so the presenter exists before any view and stays for the fragment's life;
        // each new view attaches to the same instance.
        getPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached after super, once the view exists; a re-created view attaches again to the same
        // presenter.
        getPresenter().attachView((ViewType) this);
    }

    /**
     * No fragment here retains its instance, so the presenter always drops its subscriptions.
     */
    @Override
    public void onDestroyView() {
        // Detached before super, while the view is still there.
        getPresenter().detachView(false);
        super.onDestroyView();
    }

    /**
     * The hosting activity, so routings typed by an activity can use it.
     */
    @NonNull
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public Bundle getArgs() {
        // The fragment's arguments, or null if none were set.
        return getArguments();
    }
}
