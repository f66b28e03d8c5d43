/*
 * Pairs a zzkc scheduler, which DelayedServiceTask reaches through holder.scheduler, with a
 * mutable DelayedServiceTask slot.
 */
package app.analytics.bridge;

import com.google.android.gms.measurement.internal.zzkc;

public final class TaskHolder {
    public final zzkc scheduler;
    public DelayedServiceTask task;

    public TaskHolder(zzkc scheduler) {
        this.scheduler = scheduler;
    }
}
