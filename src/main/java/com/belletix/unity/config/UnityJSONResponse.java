/*
 * Wraps the JSON text Unity sends back and reads its scene type, success flag and outcome.
 * Instances come only from Parse, since both constructors are private.
 */
package com.belletix.unity.config;

import org.json.JSONException;
import org.json.JSONObject;

/*
    Class used to parse JSONResponse incoming from Unity
 */
public class UnityJSONResponse extends JSONObject {
    public static final String SUCCESS_KEY = "success";
    public static final String SCENE_NAME_KEY = "sceneType";
    public static final String OUTCOME_KEY = "outcome";

    private UnityJSONResponse() { }

    // Private parser
    private UnityJSONResponse(String jsonResponse) throws JSONException {
        super(jsonResponse);
    }

    /**
     * Throws JSONException when the text is not a valid JSON object.
     */
    public static UnityJSONResponse Parse(String responseJSON) throws JSONException {
        return new UnityJSONResponse(responseJSON);
    }

    public ARType getSceneType() throws JSONException {
        // Matches the text name, not the number, so "Drones" gives DRONES while "0" or unknown
        // text gives null.
        return ARType.fromText(getString(SCENE_NAME_KEY));
    }

    public boolean getSuccess() throws JSONException {
        return getBoolean(SUCCESS_KEY);
    }

    public int getOutcome() throws JSONException {
        return getInt(OUTCOME_KEY);
    }
}
