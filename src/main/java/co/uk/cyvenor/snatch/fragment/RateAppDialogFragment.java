/*
 * Offers the player a rating prompt and keeps the answer in its own private preferences file,
 * separate from the rest of the app's settings. canShow reads the two keys that the button
 * handlers write. showRateDialog does not check them, so callers should call canShow first.
 * ButterKnife connects the three click handlers to the inflated layout in onCreateView, and
 * onDestroyView disconnects them.
 */
package co.uk.cyvenor.snatch.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.uk.cyvenor.snatch.BuildConfig;
import co.uk.cyvenor.snatch.R;

import java.util.concurrent.TimeUnit;

/**
 * Asks the player to rate the app. "No" and "Rate" end the asking for good; "Later" asks again
 * after a few days.
 */
public class RateAppDialogFragment extends AppCompatDialogFragment {

    /**
     * Also used as the fragment manager tag, which lets showRateDialog find a copy that is already
     * showing.
     */
    private static final String TAG = RateAppDialogFragment.class.getSimpleName();
    private static final String PREFERENCES_NAME = "rate_app";
    private static final String KEY_NEVER_SHOW = "never_show";
    private static final String KEY_LATER_TIMESTAMP = "later_timestamp";
    /**
     * Three days, which is 259,200,000 ms.
     */
    private static final long LATER_DELAY_MS = TimeUnit.DAYS.toMillis(3);
    private static final String LINK_STORE_PAGE = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

    private Unbinder mUnbinder;

    public static boolean canShow(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // The never-show flag is checked first, so it overrides any saved Later timestamp.
        if (preferences.getBoolean(KEY_NEVER_SHOW, false)) {
            return false;
        }
        long later = preferences.getLong(KEY_LATER_TIMESTAMP, 0);
        // A stored 0 means Later was never pressed. For example, after Later at time T, a call at
        // T plus 2 days sees 172,800,000, which is less than 259,200,000, and returns false. At T
        // plus exactly 3 days it returns true.
        return later == 0 || System.currentTimeMillis() - later >= LATER_DELAY_MS;
    }

    public static void showRateDialog(FragmentActivity activity) {
        // Repeated calls while the dialog is up do nothing, so two prompts never stack.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            new RateAppDialogFragment().show(activity.getSupportFragmentManager(), TAG);
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_app, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a second call, or a call without a bound view, do nothing.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick(R.id.rate_app_dialog_no_button)
    void onNoClicked() {
        // apply updates the in-memory preferences at once, so a canShow right after this already
        // returns false.
        getPreferences(getContext()).edit().putBoolean(KEY_NEVER_SHOW, true).apply();
        dismiss();
    }

    @OnClick(R.id.rate_app_dialog_later_button)
    void onLaterClicked() {
        // Each Later overwrites the timestamp, so the three-day wait restarts from the latest
        // press.
        getPreferences(getContext()).edit().putLong(KEY_LATER_TIMESTAMP, System.currentTimeMillis()).apply();
        dismiss();
    }

    /**
     * Opens the store app on the app's page, or the web page when no store app is installed.
     */
    @OnClick(R.id.rate_app_dialog_rate_button)
    void onRateClicked() {
        // Saved before leaving the app, so the prompt stays off however the store launch goes.
        getPreferences(getContext()).edit().putBoolean(KEY_NEVER_SHOW, true).apply();
        try {
            // When no activity handles the build's market URI, the catch retries with the https
            // store page for this application id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.MARKET_URI)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_STORE_PAGE)));
        }
        dismiss();
    }
}
