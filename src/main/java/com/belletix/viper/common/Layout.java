/*
 * Class-level annotation carrying a layout resource id, retained at runtime so it can be read
 * through reflection.
 */
package com.belletix.viper.common;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    @LayoutRes
    int id();
}
