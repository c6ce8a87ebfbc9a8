/*
 * Marks an MVP view that must also supply a context and arguments.
 */
package com.alnenex.moviper.iface.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ViperView extends MvpView, ContextHolder {
}
