// Stand-in for the Play Billing client 1.x (not served here): there is no Play Store, so it answers
// unpaid. The connection succeeds, SKU queries find no details, queryPurchases finds nothing and a
// purchase flow ends as USER_CANCELED through the PurchasesUpdatedListener. Only a test may make a
// flow succeed, through recordTestPurchase. Callbacks arrive on the main thread, as in the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every call through a main-thread Handler, as the real client does, but nothing is bound:
 * ready is set at once and never cleared, so onBillingServiceDisconnected is never called, unlike
 * the real client, which calls it when the service drops. Purchases live in static state shared by
 * every client in the process.
 */
public class BillingClient {
    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    // Purchases a test has set up (sku -> token), and those bought but not yet consumed.
    private static final Map<String, String> testPurchases = new HashMap<>();
    /**
     * Static, so a purchase bought through one client is owned by every client in the process
     * until it is consumed or until recordTestPurchase(null) clears it.
     */
    private static final List<Purchase> owned = new ArrayList<>();

    /**
     * Test hook, never called by app code: the next purchase flow for {@code sku} ends as bought,
     * with {@code purchaseToken}; the purchase stays owned until consumed. A null sku forgets all
     * such purchases.
     */
    public static void recordTestPurchase(String sku, String purchaseToken) {
        synchronized (owned) {
            if (sku == null) {
                testPurchases.clear();
                owned.clear();
            } else {
                testPurchases.put(sku, purchaseToken);
            }
        }
    }

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    /** No store catalogue here: answers OK with no details (or SERVICE_DISCONNECTED when not connected). */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        mainHandler.post(() -> listener.onSkuDetailsResponse(code,
                code == BillingResponse.OK ? new ArrayList<SkuDetails>() : null));
    }

    /**
     * The activity is never used and no purchase screen opens: the result is posted to the
     * listener at once, whereas the real client returns OK and reports only after the user leaves
     * its purchase screen.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            answer(BillingResponse.SERVICE_DISCONNECTED, null);
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        String sku = params.getSku();
        if (TextUtils.isEmpty(sku)) {
            answer(BillingResponse.DEVELOPER_ERROR, null);
            return BillingResponse.DEVELOPER_ERROR;
        }
        synchronized (owned) {
            for (Purchase p : owned) {
                if (sku.equals(p.getSku())) {
                    answer(BillingResponse.ITEM_ALREADY_OWNED, null);
                    return BillingResponse.ITEM_ALREADY_OWNED;
                }
            }
            String token = testPurchases.remove(sku);
            if (token == null) {
                answer(BillingResponse.USER_CANCELED, null);
                return BillingResponse.OK;
            }
            try {
                Purchase p = new Purchase(new JSONObject()
                        .put("orderId", "GPA.0000-" + token)
                        .put("packageName", context.getPackageName())
                        .put("productId", sku)
                        .put("type", params.getSkuType())
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", token)
                        .toString(), "");
                owned.add(p);
                answer(BillingResponse.OK, Collections.singletonList(p));
            } catch (JSONException e) {
                answer(BillingResponse.ERROR, null);
            }
        }
        return BillingResponse.OK;
    }

    private void answer(final int code, final List<Purchase> purchases) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(code, purchases));
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        int code = ready ? BillingResponse.ITEM_NOT_OWNED : BillingResponse.SERVICE_DISCONNECTED;
        if (ready) {
            synchronized (owned) {
                for (Purchase p : owned) {
                    if (p.getPurchaseToken().equals(purchaseToken)) {
                        owned.remove(p);
                        code = BillingResponse.OK;
                        break;
                    }
                }
            }
        }
        final int result = code;
        mainHandler.post(() -> listener.onConsumeResponse(result, purchaseToken));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> list = new ArrayList<>();
        synchronized (owned) {
            for (Purchase p : owned) {
                try {
                    if (new JSONObject(p.getOriginalJson()).optString("type", SkuType.INAPP).equals(skuType)) {
                        list.add(p);
                    }
                } catch (JSONException ignored) {
                }
            }
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, list);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }
}
