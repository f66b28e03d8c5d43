// Stand-in for Firebase Remote Config's setDefaultsAsync continuation (a stateless lambda; Firebase is not served
// here), under the name App.kt uses: once the defaults are stored it completes with no result.
package tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class SuccessCallback implements SuccessContinuation<ConfigContainer, Void> {
    public static final SuccessCallback INSTANCE = new SuccessCallback();

    private SuccessCallback() {
    }

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
