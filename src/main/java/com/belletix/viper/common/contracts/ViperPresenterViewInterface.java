/*
 * Lifecycle callbacks a presenter receives from its view, matching start, resume, pause and stop.
 */
package com.belletix.viper.common.contracts;

public interface ViperPresenterViewInterface {

    void onStart();

    void onResume();

    void onPause();

    void onStop();
}
