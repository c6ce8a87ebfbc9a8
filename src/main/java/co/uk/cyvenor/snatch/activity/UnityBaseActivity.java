/*
 * Hosts a short-lived screen that launches UnityPlayerActivity with a JSON scene config and passes
 * its outcome back to whatever started this activity. onCreate picks the config: it takes the
 * "config" extra if present, or else builds a default DroneConfig. onResume schedules the launch
 * on launchHandler after one second, and onPause cancels any pending launch so that the next
 * resume schedules it again. The launched flag is set only when the launch actually fires, and it
 * stops a second launch when this activity resumes after the Unity screen. onActivityResult turns
 * the Unity JSON reply into RESULT_OK or RESULT_CANCELED and then finishes.
 */
package co.uk.cyvenor.snatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;

import co.uk.cyvenor.snatch.R;

import com.crashlytics.android.Crashlytics;
import com.belletix.unity.UnityPlayerActivity;
import com.belletix.unity.config.DroneConfig;
import com.belletix.unity.config.UnityJSONResponse;

import org.json.JSONException;

import timber.log.Timber;

public class UnityBaseActivity extends AppCompatActivity
{
    public static final int REQUEST_CODE = 12345;

    private static final String RESULT_MESSAGE = "jsonResult";

    /**
     * Stays null if building the default DroneConfig throws; the launch still goes ahead, with a
     * null "config" extra.
     */
    private String sceneConfigJSON;

    boolean launched = false;

    /**
     * Milliseconds before the launch runnable fires; loaderDelay is passed to the Unity activity
     * as its "delay" extra.
     */
    final int delay = 1000;
    final int loaderDelay = 4000;

    private final Handler launchHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_unity_base);

        // Check for an incoming config. Use the drone config as default
        if (!getIntent().hasExtra("config"))
        {
            try
            {
                DroneConfig dc = new DroneConfig();
                sceneConfigJSON = dc.toString();
            }
            catch (JSONException e)
            {
                Timber.e(e);
            }
        }
        else
        {
            sceneConfigJSON = getIntent().getStringExtra("config");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!launched)
            LaunchUnity(sceneConfigJSON);
    }

    @Override
    protected void onPause()
    {
        launchHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void LaunchUnity(final String jsonConfig)
    {
        // Posting instead of starting at once lets onPause cancel the launch during this
        // one-second window.
        launchHandler.postDelayed(() -> {
            Crashlytics.log("Starting UnityPlayerActivity");
            Intent intent = new Intent(UnityBaseActivity.this, UnityPlayerActivity.class);
            intent.putExtra("delay", loaderDelay);

            if (!intent.hasExtra("config"))
                intent.putExtra("config", jsonConfig);

            // Set inside the runnable, not when posting, so a launch cancelled in onPause is
            // retried by the next onResume.
            launched = true;

            startActivityForResult(intent, REQUEST_CODE);

        }, delay);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case REQUEST_CODE:
                // A non-OK result or a missing data intent is reported as cancelled; data may be
                // null here and is passed on unchanged.
                if (resultCode == RESULT_OK && data != null)
                {
                    // Copy over our parcel
                    data.putExtra("clicked_parcel", (Parcelable) getIntent().getParcelableExtra("clicked_parcel"));
                    // The caller's "clicked_parcel" extra has just been copied onto data so it
                    // travels back with the result. Only a reply that carries "jsonResult" can
                    // produce RESULT_OK.
                    if (data.hasExtra(RESULT_MESSAGE))
                    {
                        String message = data.getStringExtra(RESULT_MESSAGE);
                        Timber.d("Message result received: %s", message);
                        Crashlytics.log("Result from UnityPlayerActivity: " + message);
                        try
                        {
                            // The parsed success flag decides the result: a reply with success
                            // false gives RESULT_CANCELED, and JSON that fails to parse lands in
                            // the catch and is cancelled too.
                            UnityJSONResponse r = UnityJSONResponse.Parse(message);
                            Timber.d("Received JSON response: sceneType: %s, success: %s", r.getSceneType(), r.getSuccess());
                            if (r.getSuccess())
                            {
                                Timber.d("Parcel success: %b", r.getSuccess());
                                setResult(RESULT_OK, data);
                            }
                            else
                            {
                                Timber.d("Parcel success: %b", r.getSuccess());
                                setResult(RESULT_CANCELED, data);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            Timber.e(e);
                            setResult(RESULT_CANCELED, data);
                        }
                    }
                    else
                    {
                        Timber.d("Did not receive a JSON result.");
                        setResult(RESULT_CANCELED, data);
                    }
                }
                else
                {
                    setResult(RESULT_CANCELED, data);
                }
                break;
        }
        // Runs for every request code, so this activity closes after any result it receives.
        finish();
    }
}
