// Stand-in for Firebase Remote Config's config container (ConfigContainer; Firebase is not served here), under
// the name App.kt uses: only the config values are kept (the fetch time, defaultFetchTime for
// defaults, and the experiment and personalization data are not used here).
package configstore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public class RemoteConfigResult {
    public static final Date defaultFetchTime = new Date(0L);

    private final JSONObject configs;

    public RemoteConfigResult(JSONObject configs, Date fetchTime, JSONArray abtExperiments,
            JSONObject personalizationMetadata) throws JSONException {
        this.configs = new JSONObject(configs.toString());
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
