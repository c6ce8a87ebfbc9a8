/*
 * Loading-screen fragment that inflates fragment_loading_map and pairs itself with a new
 * LoadingPresenter through the base fragment's view and presenter wiring.
 */
package com.belletix.modules.loading.view;

import co.uk.cyvenor.snatch.R;

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment;
import com.belletix.modules.loading.LoadingContracts;
import com.belletix.modules.loading.presenter.LoadingPresenter;

public class LoadingFragment extends ViperButterKnifeFragment<LoadingContracts.ViewInterface, LoadingContracts.PresenterViewInterface> implements LoadingContracts.ViewInterface {

    @Override
    public LoadingContracts.PresenterViewInterface createPresenter() {
        // A fresh presenter is created on each call.
        return new LoadingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loading_map;
    }
}
