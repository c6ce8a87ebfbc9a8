/*
 * Carries out the redeem screen's navigation and external actions. It opens links in a Chrome
 * Custom Tab when a Custom Tabs client is connected, and in a plain ACTION_VIEW browser intent
 * otherwise. It also sends email through a chooser, starts the video player and opens the details
 * fragment. mClient is the only shared state: it is written only by the service connection
 * callbacks, and those start only once prefetchUrlContent binds the service. So openLink can use
 * Custom Tabs only after a prefetch has connected. passInjection must run before showMyDetails,
 * because showMyDetails opens the fragment through the injected utilities.
 */
package com.belletix.modules.redeem.router;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.activity.MainActivity;

import com.alnenex.moviper.base.routing.BaseRxRouting;
import com.belletix.data.model.redeemable.Redeemable;
import com.belletix.modules.mydetails.view.MyDetailsFragment;
import com.belletix.modules.redeem.RedeemContracts;
import com.belletix.modules.redeem.view.RedeemFragment;
import com.belletix.modules.video.VideoPlayerActivity;
import com.belletix.utils.FragmentManagerUtils;

import timber.log.Timber;

public class RedeemRouter extends BaseRxRouting<MainActivity> implements RedeemContracts.PresenterRoutingInterface {

    private static final String PACKAGE_CHROME = "com.android.chrome";

    /**
     * Null until the Custom Tabs service connects, and reset to null on disconnect; getSession and
     * prefetchUrlContent check it before use.
     */
    private CustomTabsClient mClient;
    /**
     * Set only by passInjection; showMyDetails calls it without a null check, so injection has to
     * happen first.
     */
    private FragmentManagerUtils fragmentManagerUtils;

    /**
     * Passed to bindCustomTabsService in prefetchUrlContent; its two callbacks are the only
     * writers of mClient.
     */
    private CustomTabsServiceConnection mConnection = new CustomTabsServiceConnection() {
        /**
         * Called when the connection to the Custom Tabs Service is established.
         */
        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            mClient = client;
        }

        /**
         * Called when the connection to the Custom Tabs Service is lost.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mClient = null;
        }
    };

    @Override
    public void passInjection(FragmentManagerUtils fragmentManagerUtils) {
        this.fragmentManagerUtils = fragmentManagerUtils;
    }

    @Override
    public void onCloseView(Fragment fragment) {
        FragmentManager fragmentManager = getRelatedContext().getSupportFragmentManager();

        if (fragmentManager != null) {
            // The fragment is removed in its own transaction, and the back stack pop is queued
            // after it, so both the fragment and the top back stack entry go away.
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.remove(fragment);
            trans.commit();
            fragmentManager.popBackStack();
        }
    }

    /**
     * Returns null when no client is bound, which makes openLink fall back to the browser;
     * otherwise it makes a fresh session on each call, with a callback that only forwards to the
     * default.
     */
    private CustomTabsSession getSession() {
        return mClient != null
                ? mClient.newSession(new CustomTabsCallback() {
            @Override
            public void onNavigationEvent(int navigationEvent, Bundle extras) {
                super.onNavigationEvent(navigationEvent, extras);
            }
        }) : null;
    }

    @Override
    public void openLink(String url) {
        CustomTabsSession customTabsSession = getSession();

        if (customTabsSession != null) {
            openLinkInChromeTabs(url, customTabsSession);
        } else {
            openLinkInBrowser(url);
        }
    }

    private void openLinkInChromeTabs(String url, CustomTabsSession customTabsSession) {
        // Any failure while building or launching the tab is only logged; there is no fallback to
        // the browser from here.
        if (getRelatedContext() != null) {

            try {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
                builder.setToolbarColor(ContextCompat.getColor(getRelatedContext(), R.color.menuHeaderColor));
                builder.setStartAnimations(getRelatedContext(), R.anim.slide_in_right, R.anim.slide_out_left);
                builder.setExitAnimations(getRelatedContext(), R.anim.slide_in_left, R.anim.slide_out_right);
                builder.setCloseButtonIcon(BitmapFactory.decodeResource(getRelatedContext().getResources(), android.R.drawable.arrow_down_float));
                CustomTabsIntent mIntent = builder.build();
                mIntent.launchUrl(getRelatedContext(), Uri.parse(url));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private void openLinkInBrowser(String url) {
        String uriString = Uri.parse(url).toString();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));

        getRelatedContext().startActivity(browserIntent);
    }

    @Override
    public void openEmail(String email, Redeemable redeemable) {
        if (isContextAttached()) {
            Timber.i("Sending email to address = %s", email);
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK lets the chooser start even from a context that is not an activity task.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setType("vnd.android.cursor.item/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            // Both the subject and the body use the product name, so redeemable and its product
            // must be non-null.
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, redeemable.getProduct().getName());
            emailIntent.putExtra(Intent.EXTRA_TEXT, "I won the " + redeemable.getProduct().getName() + "!");

            // The chooser asks the user to pick a mail app every time instead of using a default.
            getRelatedContext().startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
        }
    }

    @Override
    public void prefetchUrlContent(String url) {
        if (!TextUtils.isEmpty(url) && isContextAttached()) {
            String packageName = PACKAGE_CHROME;
            // Binding is asynchronous, so mClient may still be null on this call; warmup and
            // mayLaunchUrl then only take effect on a later call, after the connection callback
            // has run.
            CustomTabsClient.bindCustomTabsService(getRelatedContext(), packageName, mConnection);

            if (mClient != null) {
                mClient.warmup(0L);
                CustomTabsSession customTabsSession = getSession();

                if (customTabsSession != null) {
                    // Hints the single URL with no extra bundle and no list of other likely URLs.
                    customTabsSession.mayLaunchUrl(Uri.parse(url), null, null);
                }
            }
        }
    }

    @Override
    public void playVideo(String url) {
        if (isContextAttached()) {
            Intent intent = new Intent(getRelatedContext(), VideoPlayerActivity.class);
            intent.putExtra(VideoPlayerActivity.Companion.getVIDEO_URL(), url);
            getRelatedContext().startActivity(intent);
        }
    }

    @Override
    public void showMyDetails(@Nullable RedeemFragment redeemFragment) {
        if (isContextAttached()) {
            FragmentManager fragmentManager = getRelatedContext().getSupportFragmentManager();

            if (fragmentManager != null) {
                MyDetailsFragment myDetailsFragment = MyDetailsFragment.Companion.createInstance(false, false);
                if (redeemFragment != null) {
                    // Makes the redeem fragment the target so the details fragment can reach it
                    // through getTargetFragment; the request code passed is -1.
                    myDetailsFragment.setTargetFragment(redeemFragment, -1);
                }

                fragmentManagerUtils.openFragmentWithFade(myDetailsFragment);
            }
        }
    }
}
