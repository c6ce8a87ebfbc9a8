/*
 * Combines Mosby's loading-content-error view for a model type with ViperView.
 */
package com.alnenex.moviper.iface.view;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ViperLceView<Model> extends MvpLceView<Model>, ViperView {
}
