// Stand-in for Firebase Remote Config's defaults cache (ConfigCacheClient; Firebase is not served here): holds
// the defaults container in memory. put() answers with a completed task.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DefaultsStore {
    private volatile RemoteConfigResult container;

    public Task<RemoteConfigResult> put(RemoteConfigResult container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public RemoteConfigResult get() {
        return container;
    }
}
