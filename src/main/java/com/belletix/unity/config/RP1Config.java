/*
 * Configures the rp1arcade scene with the base keys plus the caller's question array under
 * "questions".
 */
package com.belletix.unity.config;

import org.json.JSONArray;
import org.json.JSONException;

public class RP1Config extends UnityConfigObject {

    public RP1Config(JSONArray RP1Questions) throws JSONException {
        super("rp1arcade");
        put("questions", RP1Questions);
    }
}
