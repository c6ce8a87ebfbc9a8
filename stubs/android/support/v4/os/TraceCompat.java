// Stand-in for the Android support library's TraceCompat (27.1.1, not served here): hands on to android.os.Trace.
package android.support.v4.os;

import android.os.Trace;

public final class TraceCompat {

    private TraceCompat() {
    }

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
