// Stand-in for Helpshift 6.x Core (not served here): keeps the provider, install details and
// pushes handed to it; talks to no server.
package com.helpshift;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.helpshift.exceptions.InstallException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Core {
    /** What Core.init takes (All, Support and Campaigns in the real SDK). */
    public interface ApiProvider {
    }

    private static ApiProvider provider;
    private static Application application;
    private static String apiKey;
    private static String domain;
    private static String appId;
    private static InstallConfig installConfig;
    private static final List<Map<String, String>> pushes = new ArrayList<>();

    private Core() {
    }

    public static void init(ApiProvider apiProvider) {
        provider = apiProvider;
    }

    /** Refuses empty credentials or a domain that is not a host name. */
    public static void install(Application app, String apiKey, String domainName, String appId,
                               InstallConfig config) throws InstallException {
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(domainName)
                || !domainName.matches("[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+")) {
            throw new InstallException("Install call has invalid api key, domain or app id");
        }
        application = app;
        Core.apiKey = apiKey;
        domain = domainName;
        Core.appId = appId;
        installConfig = config;
    }

    public static void handlePush(Context context, Map<String, String> data) {
        synchronized (pushes) {
            // Only a copy is kept and no notification is shown, whereas the real SDK shows one for
            // a Helpshift push.
            pushes.add(new HashMap<>(data));
        }
    }

    // Read-outs of what was handed over (for tests)

    public static boolean isInstalled() {
        return application != null;
    }

    public static ApiProvider getProvider() {
        return provider;
    }

    public static InstallConfig getInstallConfig() {
        return installConfig;
    }

    public static String getDomain() {
        return domain;
    }

    public static List<Map<String, String>> getHandledPushes() {
        synchronized (pushes) {
            return new ArrayList<>(pushes);
        }
    }
}
