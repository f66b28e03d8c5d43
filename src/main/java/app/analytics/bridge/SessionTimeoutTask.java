/*
 * Handles session end on a worker thread through ThreadedTask. It calls g() on the controller's
 * service and then report with two false flags and the current elapsed-realtime clock. Finally it
 * passes a second clock reading to j on the n() object.
 */
package app.analytics.bridge;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzfr;

import java.util.Objects;

public final class SessionTimeoutTask extends ThreadedTask {
    public final SessionController owner;

    public SessionTimeoutTask(SessionController sessionController, TaskQueue taskQueue) {
        super(taskQueue);
        this.owner = sessionController;
    }

    @Override // analytics.ThreadedTask
    @WorkerThread
    public final void onSessionEnd() {
        SessionController sessionController = this.owner;
        sessionController.service.g();
        // requireNonNull checks the n field before each clock read. The clock is read twice, so
        // report and j can receive slightly different values.
        Objects.requireNonNull(((zzfr) sessionController.service.a).n);
        sessionController.report(false, false, SystemClock.elapsedRealtime());
        zzd monitor = ((zzfr) sessionController.service.a).n();
        Objects.requireNonNull(((zzfr) sessionController.service.a).n);
        monitor.j(SystemClock.elapsedRealtime());
    }
}
