package com.belletix.utils;

import android.support.annotation.NonNull;

import co.uk.cyvenor.snatch.util.Utils;

/**
 * Compares dotted version strings part by part as numbers; see Utils.compareVersion.
 */
public class VersionHelper {

    /**
     * Negative when a is older than b, 0 when equal (trailing zero parts ignored), positive when
     * newer; e.g. ("2.6.0", "2.10") is negative.
     */
    public static int versionCompare(@NonNull String a, @NonNull String b) {
        // All the work is in Utils.compareVersion. Any change to the ordering belongs there, not
        // here.
        return Utils.compareVersion(a, b);
    }
}
