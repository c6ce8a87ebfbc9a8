// Stand-in for Helpshift 6.x Support (not served here): no support server, so there are no
// unread messages and the FAQ/conversation screens open nothing; each request is kept in memory.
package com.helpshift.support;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class Support {
    /** One shown screen: "faqs", "conversation" or "faq:<id>", with the config given. */
    public static final class Request {
        public final String screen;
        public final ApiConfig config;

        Request(String screen, ApiConfig config) {
            this.screen = screen;
            this.config = config;
        }
    }

    private static final List<Request> requests = new ArrayList<>();

    private Support() {
    }

    private static void keep(String screen, ApiConfig config) {
        synchronized (requests) {
            requests.add(new Request(screen, config));
        }
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        keep("faqs", config);
    }

    public static void showConversation(Activity activity, ApiConfig config) {
        keep("conversation", config);
    }

    public static void showSingleFAQ(Activity activity, String publishId) {
        keep("faq:" + publishId, null);
    }

    /**
     * Answers like the real call: the count goes to the success handler as a Bundle with "value"
     * (here always 0, no conversation exists) and "cache".
     */
    public static Integer getNotificationCount(Handler success, Handler failure) {
        if (success != null) {
            Bundle data = new Bundle();
            data.putInt("value", 0);
            data.putBoolean("cache", false);
            Message msg = success.obtainMessage();
            msg.obj = data;
            success.sendMessage(msg);
        }
        return 0;
    }

    /** Screens asked for so far (for tests). */
    public static List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
