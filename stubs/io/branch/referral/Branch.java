// Stand-in for Branch deep linking (not served here): no Branch server, so a session reports only
// the data a long link carries in its query (https://x.app.link/?key=value, as Branch reads it);
// without a link, no referral. The listener is called back on the main thread with no error.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;

    private Uri lastData;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** Null until getAutoInstance has been called, as in the real SDK. */
    public static synchronized Branch getInstance() {
        return instance;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        lastData = data;
        final JSONObject params = new JSONObject();
        try {
            // Without link data the params stay empty, lacking the "+clicked_branch_link": false
            // and "+is_first_session" that Branch itself sends.
            if (data != null && data.isHierarchical() && !data.getQueryParameterNames().isEmpty()) {
                for (String key : data.getQueryParameterNames()) {
                    params.put(key, data.getQueryParameter(key));
                }
                params.put("+clicked_branch_link", true);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(params, null));
        }
        return true;
    }

    /** The link data the last session was started with (for tests). */
    public Uri getLastSessionData() {
        return lastData;
    }
}
