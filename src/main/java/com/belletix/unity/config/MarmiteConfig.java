/*
 * Configures the marmite scene with only the base keys; sceneType is stored as the text "marmite".
 */
package com.belletix.unity.config;

import org.json.JSONException;

public class MarmiteConfig extends UnityConfigObject {
    public MarmiteConfig() throws JSONException {
        super("marmite");
    }

    private void initialiseConfig() throws JSONException {

    }
}
