// Stand-in for Helpshift's support Log (not served here): writes to logcat.
package com.helpshift.support;

public final class Log {
    private Log() {
    }

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, msg, tr);
    }
}
