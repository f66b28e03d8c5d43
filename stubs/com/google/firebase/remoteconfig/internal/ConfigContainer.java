// Stand-in for Firebase Remote Config's ConfigContainer (Firebase is not served here): only the config values
// are kept (the fetch time, DEFAULTS_FETCH_TIME for defaults, and the experiment and personalization data
// are not used here).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    private final JSONObject configs;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalizationMetadata) throws JSONException {
        this.configs = new JSONObject(configs.toString());
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
