/*
 * Keeps a start and end time for a TaskHolder. When run, it passes a new zzjw wrapping this task
 * to p().s, reached through the scheduler's a object, so the actual work happens in that second
 * step.
 */
package app.analytics.bridge;

import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzjw;

public final class DelayedServiceTask implements Runnable {
    public final TaskHolder holder;
    public final long startTime;
    public final long endTime;

    public DelayedServiceTask(TaskHolder taskHolder, long startTime, long endTime) {
        this.holder = taskHolder;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * zzjw receives this object, and holder, startTime and endTime are all public for it to read.
     */
    @Override // java.lang.Runnable
    public final void run() {
        ((zzfr) holder.scheduler.a).p().s(new zzjw(this));
    }
}
