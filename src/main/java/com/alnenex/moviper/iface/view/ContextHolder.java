/*
 * Contract for supplying a non-null Context and a Bundle of arguments.
 */
package com.alnenex.moviper.iface.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

public interface ContextHolder {

    @NonNull
    Context getContext();
    Bundle getArgs();
}
