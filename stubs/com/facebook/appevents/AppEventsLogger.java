// Stand-in for the Facebook SDK's AppEventsLogger (not served here): keeps the logged events in
// memory instead of sending them.
package com.facebook.appevents;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";

    private static final List<String> events = new ArrayList<>();

    public static void activateApp(Application application) {
        synchronized (events) {
            events.add(EVENT_NAME_ACTIVATED_APP);
        }
    }

    /** Event names logged so far (for tests). */
    public static List<String> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
