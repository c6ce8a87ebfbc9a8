/*
 * Base activity for the Viper view layer that acts as its own context: getContext returns the
 * activity and getArgs the launching intent's extras. The presenter is made lazily by
 * createPresenter and kept in a protected field for subclasses.
 */
package com.alnenex.moviper.base.view.activity.autoinject.butterknife;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alnenex.moviper.iface.view.ViperView;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Activity that sets getLayoutId() as its content, binds it with ButterKnife and attaches its
 * presenter, all in onCreate; onDestroy detaches the presenter and the binding.
 */
public abstract class ViperButterKnifeActivity<ViewType extends MvpView, Presenter extends MvpPresenter<ViewType>>
        extends AppCompatActivity implements ViperView {

    protected Presenter presenter;
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    public abstract Presenter createPresenter();

    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and binding comes before attachView so the presenter finds the views ready.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        getPresenter().attachView((ViewType) this);
    }

    @Override
    protected void onDestroy() {
        // Passing false tells the presenter the instance is not retained, so a BaseRxPresenter
        // drops its subscriptions; it runs before unbind so views are still bound while detaching.
        getPresenter().detachView(false);
        unbinder.unbind();
        super.onDestroy();
    }

    @NonNull
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Bundle getArgs() {
        // Null when the intent carried no extras.
        return getIntent().getExtras();
    }
}
