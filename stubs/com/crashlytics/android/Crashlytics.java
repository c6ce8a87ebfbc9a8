// Stand-in for Crashlytics (not served here): a Fabric kit whose static calls go to its core,
// which keeps them in memory. Like the real one, nothing is kept before Fabric.with is called.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void log(String msg) {
        Crashlytics c = getInstance();
        if (c != null) c.core.log(msg);
    }

    /** Like the real kit, the line is also written to logcat. */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag == null ? "Crashlytics" : tag, String.valueOf(msg));
        Crashlytics c = getInstance();
        if (c != null) c.core.log(priorityName(priority) + "/" + tag + " " + msg);
    }

    public static void logException(Throwable throwable) {
        Crashlytics c = getInstance();
        if (c != null) c.core.logException(throwable);
    }

    private static String priorityName(int priority) {
        switch (priority) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            default: return "A";
        }
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
