// Stand-in for Firebase Remote Config's defaults cache (ConfigCacheClient; Firebase is not served here): holds
// the defaults container in memory. put() answers with a completed task; its onSuccessTask takes the
// continuation first and the executor second, the order App.kt calls it in.
package configstore;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class DefaultsStore {
    private volatile RemoteConfigResult container;

    public Put put(RemoteConfigResult container) {
        this.container = container;
        return new Put(Tasks.forResult(container));
    }

    public RemoteConfigResult get() {
        return container;
    }

    public static class Put {
        public final Task<RemoteConfigResult> task;

        Put(Task<RemoteConfigResult> task) {
            this.task = task;
        }

        public <R> Task<R> onSuccessTask(SuccessContinuation<RemoteConfigResult, R> continuation, Executor executor) {
            return task.onSuccessTask(executor, continuation);
        }
    }
}
