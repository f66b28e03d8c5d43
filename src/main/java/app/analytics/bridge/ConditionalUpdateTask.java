/*
 * Replays an event through the zzhx service on another thread. run() passes the event to service.C
 * and then to the static zzhx.K with flags, timestamp, a literal false and isFirst. zzpd.b() runs
 * next, and when g.v reports the zzdu.i0 flag as set, zzhx.J also receives the event and
 * nextEvent.
 */
package app.analytics.bridge;

import com.google.android.gms.internal.measurement.zzpd;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzhx;

public final class ConditionalUpdateTask implements Runnable {
    public final zzhx service;
    public final zzai event;
    public final int flags;
    public final long timestamp;
    public final boolean isFirst;
    public final zzai nextEvent;

    public ConditionalUpdateTask(zzhx service, zzai event, int flags, long timestamp, boolean isFirst, zzai nextEvent) {
        this.service = service;
        this.event = event;
        this.flags = flags;
        this.timestamp = timestamp;
        this.isFirst = isFirst;
        this.nextEvent = nextEvent;
    }

    @Override
    public final void run() {
        service.C(this.event);
        // The false fourth argument is what sets this task apart from MeasurementTask, which
        // passes true and calls t first.
        zzhx.K(service, this.event, this.flags, this.timestamp, false, this.isFirst);
        zzpd.b();
        if (((zzfr) this.service.a).g.v(null, zzdu.i0)) {
            zzhx.J(this.service, this.event, this.nextEvent);
        }
    }
}
