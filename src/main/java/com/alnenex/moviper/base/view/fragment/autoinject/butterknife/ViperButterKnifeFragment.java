package com.alnenex.moviper.base.view.fragment.autoinject.butterknife;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alnenex.moviper.base.view.fragment.ViperFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * ViperFragment that inflates getLayoutId() and binds its views with ButterKnife before the
 * presenter is attached; the binding is undone after the presenter is detached.
 */
public abstract class ViperButterKnifeFragment<ViewType extends MvpView, Presenter extends MvpPresenter<ViewType>>
        extends ViperFragment<ViewType, Presenter> {

    private Unbinder unbinder;

    /**
     * 0 (the default) inflates nothing; such subclasses override onCreateView instead.
     */
    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // The view is inflated without being added to the container (false), since the fragment
        // manager adds it.
        return layoutId == 0
                ? super.onCreateView(inflater, container, savedInstanceState)
                : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Bound before super, so the presenter attached in ViperFragment.onViewCreated finds the
        // views bound.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // super detaches the presenter first, so the views stay bound while it detaches. The null
        // check and reset make a call with nothing bound, or a repeated call, do nothing.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
