// Stand-in for Firebase Remote Config's defaults cache, ConfigCacheClient (Firebase is not served here): holds
// the defaults container in memory. put() answers with a completed task.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private volatile ConfigContainer container;

    public Task<ConfigContainer> put(ConfigContainer container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    /**
     * Firebase's get() returns a Task; this one gives the container itself, null before put.
     */
    public ConfigContainer get() {
        return container;
    }
}
