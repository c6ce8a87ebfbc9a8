/*
 * Contract for supplying an Activity together with a Bundle of arguments.
 */
package com.alnenex.moviper.iface.view;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityHolder {
    Activity getActivity();

    Bundle getArgs();
}
