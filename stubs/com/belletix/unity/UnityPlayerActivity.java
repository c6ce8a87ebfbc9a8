// Stand-in for the Unity engine's exported player activity (the engine is not available here):
// a plain screen that reads the "config" and "delay" extras, names the scene it was sent for and,
// once the loader delay has passed, lets the user pick "Collect" or "Give up". The pick is
// returned as RESULT_OK with a "jsonResult" JSON in the shape UnityJSONResponse reads:
// {"sceneType": <config's sceneType>, "success": <picked>, "outcome": 1 collected / 0 gave up}.
// Back returns RESULT_CANCELED with no data, as leaving the engine does.
package com.belletix.unity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belletix.unity.config.UnityConfigObject;
import com.belletix.unity.config.UnityJSONResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String sceneType = "";
    private Button collectButton;
    private Button giveUpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String config = getIntent().getStringExtra("config");
        int delay = getIntent().getIntExtra("delay", 0);
        String description;
        try {
            JSONObject json = new JSONObject(config != null ? config : "{}");
            sceneType = json.optString(UnityConfigObject.SCENE_TYPE, "");
            description = "Parcel scene: " + sceneType;
            if (json.has(UnityConfigObject.TIMER)) {
                description += "\nTimer: " + json.optInt(UnityConfigObject.TIMER);
            }
            if (json.has("lives")) {
                description += "\nLives: " + json.optInt("lives");
            }
        } catch (JSONException e) {
            description = "Parcel scene: unknown (bad config)";
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText(description);
        text.setGravity(Gravity.CENTER);
        collectButton = new Button(this);
        collectButton.setText("Collect");
        collectButton.setOnClickListener(v -> finishWith(true));
        giveUpButton = new Button(this);
        giveUpButton.setText("Give up");
        giveUpButton.setOnClickListener(v -> finishWith(false));
        root.addView(text);
        root.addView(collectButton);
        root.addView(giveUpButton);
        setContentView(root);

        // The engine shows its loader for "delay" ms before the scene can be played.
        setButtonsEnabled(delay <= 0);
        if (delay > 0) {
            handler.postDelayed(() -> setButtonsEnabled(true), delay);
        }
    }

    private void setButtonsEnabled(boolean enabled) {
        collectButton.setEnabled(enabled);
        giveUpButton.setEnabled(enabled);
    }

    private void finishWith(boolean collected) {
        JSONObject result = new JSONObject();
        try {
            result.put(UnityJSONResponse.SCENE_NAME_KEY, sceneType);
            result.put(UnityJSONResponse.SUCCESS_KEY, collected);
            result.put(UnityJSONResponse.OUTCOME_KEY, collected ? 1 : 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra("jsonResult", result.toString()));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
